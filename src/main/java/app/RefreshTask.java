package app;

import java.util.TimerTask;

/**
 * Periodically ticks the menu canvas.
 */
final class RefreshTask extends TimerTask {
    /** Reference to the {@link MenuCanvas}. */
    private MenuCanvas owner;

    /**
     * Sets the reference to the {@link MenuCanvas}.
     *
     * @param o The {@link MenuCanvas}.
     */
    public RefreshTask(final MenuCanvas o) {

        owner = o;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.util.TimerTask#run()
     */
    public final void run() {
        // Each timer run calls tick on the timer thread, not the event thread.
        owner.tick();

    }
}
