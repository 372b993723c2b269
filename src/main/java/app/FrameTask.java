package app;

import java.util.TimerTask;

/**
 * Forwards each timer run to tick on the splash canvas, on the timer thread.
 */
final class FrameTask extends TimerTask {
    /** Reference to the {@link MainCanvas}. */
    private MainCanvas owner;

    /**
     * Sets the reference to the {@link MainCanvas}.
     *
     * @param o The {@link MainCanvas}.
     */
    public FrameTask(final MainCanvas o) {
        owner = o;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.util.TimerTask#run()
     */
    public final void run() {
        owner.tick();
    }
}
