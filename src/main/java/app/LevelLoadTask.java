package app;

import unnamed.Platform;

/**
 * An independent thread that prepares the game canvas for a level and shows it.
 */
final class LevelLoadTask implements Runnable {

    /** Instance of {@link GameApp}. */
    private GameApp owner;

    /** The index of the level to load. */
    private final byte level;

    /**
     * Constructor saves the level index and the owning canvas.
     *
     * @param c The owning canvas.
     * @param l The index of the level.
     */
    LevelLoadTask(final GameApp c, final byte l) {

        this.owner = c;
        this.level = l;

    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    public final void run() {
        // The stored level is one-based: index 0 becomes level 1.
        owner.game.state.setLevel((short)(level + 1));
        owner.game.reset();

        // With ads or interstitials on, the game canvas is handed to showInterstitial instead of
        // being shown directly.
        if (Platform.isAdEnabled() || Platform.isInterstitialEnabled()) {
            Platform.showInterstitial(owner.game);
        } else {
            // Show the game canvas.
            MenuCanvas.midlet.display.setCurrent(owner.game);
        }
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
