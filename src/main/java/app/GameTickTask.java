/*
 * Timer task whose every run asks the game canvas to refresh ads.
 */
package app;

import java.util.TimerTask;

final class GameTickTask extends TimerTask {

    private GameCanvas game;

    public GameTickTask(GameCanvas g) {
        game = g;
    }

    public final void run() {
       game.refreshAds();
    }
}
