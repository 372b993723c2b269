package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AppUtil {
    public static final Font smallFont;

    static {
        // This is shared as the app's small font.
        smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    public static final void log(String text) {
        System.out.println(text);
    }

    /**
     * Assumes a 240x320 portrait screen. Each line is centred on x=120, so a 100-pixel-wide string
     * starts at x=70.
     */
    public static void drawLandscapeWarning(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        graphics.setColor(255, 255, 255);
        Font font = smallFont;
        graphics.setFont(font);
        String k = "Landscape view ";
        graphics.drawString(k, 120 - font.stringWidth(k) / 2, 120, Graphics.TOP | Graphics.LEFT);
        k = " is not supported.";
        graphics.drawString(k, 120 - font.stringWidth(k) / 2, 140, Graphics.TOP | Graphics.LEFT);
        k = "Please switch back";
        graphics.drawString(k, 120 - font.stringWidth(k) / 2, 180, Graphics.TOP | Graphics.LEFT);
        k = "to Portrait view.";
        graphics.drawString(k, 120 - font.stringWidth(k) / 2, 200, Graphics.TOP | Graphics.LEFT);
    }
}
