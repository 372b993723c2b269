package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Platform;

/**
 * Full-screen splash that counts ticks and hands over to the main menu.
 */
public final class MainCanvas extends Canvas {
    private Timer repaintTimer;
    private ImageLoader game;
    private int splashCount = 0;

    public MainCanvas(StartMidlet midlet) {
        this.game = ImageLoader.getInstance();
        this.setFullScreenMode(true);
    }

    public final void paint(Graphics graphics) {
        AppUtil.log(new StringBuffer("count==/").append(this.splashCount).toString());
        // Count 0 draws nothing. Counts 1 to 4 show the splash images.
        if (this.splashCount > 0 && this.splashCount < 5) {
            graphics.drawImage(this.game.splashImage, this.getWidth() / 2, this.getHeight() / 2, 3);
            graphics.drawImage(this.game.logoImage, this.getWidth() / 2, this.getHeight() - this.getHeight() / 8, 3);
        } else if (this.splashCount >= 5) {
            graphics.drawImage(this.game.splashImage, this.getWidth() / 2, this.getHeight() / 2, 3);
            graphics.drawImage(this.game.logoImage, this.getWidth() / 2, this.getHeight() - this.getHeight() / 8, 3);
            // From count 5, the timer stops before the switch to the main menu, so no more ticks
            // arrive.
            this.stopTimer();
            Platform.showMainMenu();
            System.out.println("=-------------main menu------------------");
        }
    }

    protected final void showNotify() {
        MainCanvas canvas = this;
        if (canvas.repaintTimer == null) {
            canvas.repaintTimer = new Timer();
            // First run after 100 ms, then every 1000 ms. splashCount is not reset, so after a
            // hide and show the count continues.
            canvas.repaintTimer.schedule(new FrameTask(canvas), 100L, 1000L);
        }

    }

    protected final void hideNotify() {
        this.stopTimer();
    }

    private void stopTimer() {
        if (this.repaintTimer != null) {
            this.repaintTimer.cancel();
            this.repaintTimer = null;
        }

    }

    public final void tick() {
        ++this.splashCount;
        this.repaint();
    }
}
