package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AppUtil {
    public static final Font smallFont;

    static {
        // Monospace face, plain style, small size in MIDP Font constants. This is shared as the
        // app's small font.
        Font font = Font.getFont(32, 0, 8);
        smallFont = font;
        Font.getFont(32, 1, 0);
        Font.getFont(32, 0, 16);
    }

    public static final void log(String text) {
        System.out.println(text);
    }

    /**
     * Assumes a 240x320 portrait screen. Each line is centred on x=120, so a 100-pixel-wide string
     * starts at x=70. Anchor 20 is TOP|LEFT.
     */
    public static void drawLandscapeWarning(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        graphics.setColor(255, 255, 255);
        Font font = Font.getFont(32, 0, 8);
        graphics.setFont(font);
        String k = "Landscape view ";
        graphics.drawString(k, 120 - font.stringWidth(k) / 2, 120, 20);
        k = " is not supported.";
        graphics.drawString(k, 120 - font.stringWidth(k) / 2, 140, 20);
        k = "Please switch back";
        graphics.drawString(k, 120 - font.stringWidth(k) / 2, 180, 20);
        k = "to Portrait view.";
        graphics.drawString(k, 120 - font.stringWidth(k) / 2, 200, 20);
    }
}
