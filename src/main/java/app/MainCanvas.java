/*
 * Splash screen that counts timer ticks and hands over to the main menu. showNotify starts a Timer
 * running a FrameTask 100 ms after showing and then every second, and tick bumps splashCount and
 * repaints. paint draws nothing at count 0 and the splash and logo for counts 1 to 4. From 5 on it
 * draws them once more, stops the timer and calls Platform.showMainMenu.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Platform;

public final class MainCanvas extends Canvas {
    private Timer repaintTimer;
    private ImageLoader images;
    /**
     * Not reset on hideNotify, so showing the canvas again resumes the count.
     */
    private int splashCount = 0;

    public MainCanvas(StartMidlet midlet) {
        this.images = ImageLoader.getInstance();
        this.setFullScreenMode(true);
    }

    public final void paint(Graphics graphics) {
        AppUtil.log("count==/" + this.splashCount);
        if (this.splashCount > 0 && this.splashCount < 5) {
            graphics.drawImage(this.images.splashImage, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            graphics.drawImage(this.images.logoImage, this.getWidth() / 2, this.getHeight() - this.getHeight() / 8, Graphics.HCENTER | Graphics.VCENTER);
        } else if (this.splashCount >= 5) {
            graphics.drawImage(this.images.splashImage, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            graphics.drawImage(this.images.logoImage, this.getWidth() / 2, this.getHeight() - this.getHeight() / 8, Graphics.HCENTER | Graphics.VCENTER);
            this.stopTimer();
            Platform.showMainMenu();
            System.out.println("=-------------main menu------------------");
        }
    }

    protected final void showNotify() {
        // The null check keeps a repeated showNotify from starting a second timer.
        if (this.repaintTimer == null) {
            this.repaintTimer = new Timer();
            this.repaintTimer.schedule(new FrameTask(this), 100L, 1000L);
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
