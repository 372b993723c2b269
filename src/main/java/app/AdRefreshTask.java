package app;

import java.util.TimerTask;

/**
 * Periodically refreshes the mode selection canvas.
 */
final class AdRefreshTask extends TimerTask {
    /** Reference to the {@link GameApp}. */
    private GameApp owner;

    /**
     * Sets the reference to the {@link GameApp}.
     *
     * @param o The {@link GameApp}.
     */
    public AdRefreshTask(final GameApp o) {
        owner = o;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.util.TimerTask#run()
     */
    public final void run() {
        // Runs on the Timer thread every 100 ms, as scheduled by GameApp.showNotify.
        owner.refresh();
    }
}
