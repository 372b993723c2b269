package app;

import java.util.TimerTask;

/**
 * Forwards each timer run to update on the game canvas, on the timer thread.
 */
final class TickTask extends TimerTask {
    /** Reference to the {@link GameCanvas}. */
    private GameCanvas owner;

    /**
     * Sets the reference to the {@link GameCanvas}.
     *
     * @param o The {@link GameCanvas}.
     */
    public TickTask(final GameCanvas o) {

        owner = o;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.util.TimerTask#run()
     */
    public final void run() {
        owner.update();

    }
}
