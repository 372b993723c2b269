package app;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.Platform;

// a scrollable text window on the screen
public final class TextScroller {

    //Width of the scroll-bar 
    private int scrollBarWidth = 4;
    // Height of the thumb 
    private int thumbHeight = 0;
    // Top of the thumb 
    public static int thumbY = 0;
    private int baseOffset = 0;
    // Height of a line of text 
    private int fontHeight = 1;
    private Font font;

    private int padding = 1;
    private int lineSpacing = 2;
    private int contentY = 40;

    private int width = 0, height = 0;

    // Width of the scrolling area 
    private int textWidth = 0;
    // Height of the scrolling area 
    int textHeight = 0;
    // Current scrolling position 
    public static int scrollOffset = 0;
    // The height of the text to be displayed 
    private int contentHeight = 0;
    // We'll display the text an array of Strings, one for each line 
    private String[] lines = null;

    /** Creates a new instance of TextScroller */
    public TextScroller(String text, int width, int height) {

        // The width and height arguments are not used; the area is always sized for 240 x 320.
        this.width = 240;
        this.height = 320;

        font = Font.getFont(
                Font.FACE_MONOSPACE,
                Font.STYLE_PLAIN,
                Font.SIZE_SMALL);

        // Initialize the height of a line of text (based on the selected font) 
        fontHeight = font.getHeight();

        // Determine the initial size of the scrolling area 
        textWidth = this.width - (2 * fontHeight) - (2 * padding) - this.scrollBarWidth;
        // With a 14 px font: textWidth = 240 - 28 - 2 - 4 = 206 and textHeight = 320 - 28 - 2 =
        // 290.
        textHeight = this.height - (2 * fontHeight) - (2 * padding);
        System.out.println("innerWidth >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + textWidth);
        System.out.println("innerHeight >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + textHeight);
        // Initialize the text to be displayed 
        try {
            setText(text);
        } catch (Exception ex) {
            System.out.println("Exception in SetText = " + ex);
        }
    }

    // Set new text that needs to be rendered in the text display area 
    public final void setText(String str) {

        // Make a note of the current font that is being used ... 
        Font f = font;
        // ... and the width that we shall use to wrap the text 
        int width = textWidth;

        // Use a vector to collect the processed lines of text 
        Vector stringVector = new Vector();

        // A buffer to collect portions of text before they are added 
        // to the Vector 
        StringBuffer buf = new StringBuffer();
        // Metric variables 
        int s = 0;
        // With no space, the whole string is treated as a single word.
        int e = str.indexOf(' ');
        if (e == -1) {
            e = str.length();
        }
        int width_so_far = 0;
        int length;
        String substring = null;
        int spaceWidth = f.stringWidth(" ");

        while (e != -1) {
            // String is a sequence of words. Split the string at 
            //"blank" space boundaries and get the next word. 
            substring = str.substring(s, e);
            length = f.stringWidth(substring);

            // A word that is exactly "#" pushes the current line, even an empty one, and starts a
            // new one.
            if (substring.equals("#")) {
                s++;
                substring = str.substring(s, e);

                {
                    // '#' marks a line break: finish the current line 

                    stringVector.addElement(buf.toString());
                    buf.delete(0, buf.length());
                    buf.setLength(0);
                    width_so_far = 0;

                }

            }

            // width_so_far is the pixel width of the current line, including the spaces between
            // its words.
            width_so_far += length;

            if (buf.length() > 0) {
                // Add one space between the previous word and this word 
                width_so_far += spaceWidth;
            }

            // The buf.length() guard keeps a word wider than the area on a line of its own instead
            // of emitting an empty line.
            if (buf.length() > 0 && width_so_far > width) {
                // If the current word would exceed the desired width, add the 
                // current line to the vector. Start 
                // a new line that has this word on it. 
                stringVector.addElement(buf.toString());

                buf.setLength(0);
                buf.append(substring);
                width_so_far = length;

            } else {
                // Got space on the current line, append a blank to the current 
                // line followed by the current word 

                if (buf.length() > 0) {
                    buf.append(' ');
                }

                buf.append(substring);
            }

            // If the end-of-the-string has been reached, we need to terminate 
            // the loop... 
            if (e == str.length()) {
                // The loop ends only here, after the last word; e never becomes -1 because it is
                // reset to the string length below.
                break;
            }

            // Prepare again for the next word ... 
            s = e + 1;
            e = str.indexOf(' ', s);

            if (e == -1) {
                // If no more "blank space" has been found, 'e' must be set 
                // to the end of the string so that the loop is terminated 
                // *after* processing the current word 
                e = str.length();
            }
        }

        // Push the last, partly filled line.
        if (buf.length() > 0) {
            stringVector.addElement(buf.toString());
        }

        // Now transfer the resulting vector to a String array that shall be 
        // displayed from now on, in paint() 
        lines = new String[stringVector.size()];
        // contentHeight = lines x (font height + 2) + 100; e.g. 30 lines at 14 px give 580, and a
        // 290 px area gives a thumb of 290 * 290 / 580 = 145 px. The extra 100 keeps contentHeight
        // above zero, so the thumb and scroll divisions never divide by zero.
        stringVector.copyInto(lines);
        // Calculate the resulting text height 
        contentHeight = lines.length * (lineSpacing + font.getHeight()) + 100;

        // Calculate the thumb height of the thumb, based on the 
        // height of the scrolled text area 
        thumbHeight = Math.min(textHeight, (textHeight
                * textHeight) / contentHeight);

        // Scroll to the top of the text 
        thumbY = 0;
        // The offsets are static, so new text resets the scroll position for every scroller.
        scrollOffset = 0;
    }

    // Scroll by the given number of pixels; negative values scroll up 
    private void scrollBy(int direction) {

        // Move the scrolling position in the specified direction. 
        scrollOffset += direction;

        // Scrolling up? 
        if (scrollOffset < 0) {
            scrollOffset = 0;
        } // Scrolling down? 
        else if (scrollOffset > contentHeight - textHeight) {
            // The offset is clamped to contentHeight - textHeight, or to 0 when the text is
            // shorter than the area.
            scrollOffset = Math.max(0, contentHeight - textHeight);
        }

        // Adjust the position of the thumb accordingly 
        thumbY = textHeight * scrollOffset / contentHeight;
    }

    // Method to draw the text scroll window on the canvas 

    public final void paintText(Graphics g) {

        // The translate below must be undone at the end because the Graphics object is shared with
        // the calling canvas.
        g.setFont(font);
        // Translate to the origin of the text scroll-window so that the 
        // subsequent rendering is "fixed-up" on the screen ... 
        g.translate(
                fontHeight + padding,
                fontHeight + padding);

        // ... and restrict text to the inner area of the scroll window 
        g.setClip(0, 0 + contentY, textWidth, textHeight - 120);

        
        if (lines != null) {
            for (int i = 0; i < lines.length; i++) {
                    int index;
                    // Lines with a colon are drawn in two pieces; the second starts at the pixel
                    // width of the text up to and including the first colon.
                    if ((index = lines[i].indexOf(":")) != -1) {
                        // text up to and including the colon
                        String label = lines[i].substring(0, index + 1);
                        int restX = font.stringWidth(label);
                        // rest of the line
                        String rest = lines[i].substring(index + 1, lines[i].length());
                        g.drawString(label, 0, i * (font.getHeight() + lineSpacing) - scrollOffset + contentY, Graphics.TOP | Graphics.LEFT);
                        g.drawString(rest, 0 + restX, i * (font.getHeight() + lineSpacing) - scrollOffset + contentY, Graphics.TOP | Graphics.LEFT);
                    } else {
                        g.drawString(lines[i], 0 , i * (font.getHeight() + lineSpacing) - scrollOffset + contentY, Graphics.TOP  | Graphics.LEFT);
                    }
            }
        }

        // Replace the clipping rectangle that was set before 
        g.setClip(0, contentY, width, height);

        // Draw the scroll bar in BLACK 
        if (contentHeight > height) {
            // Draw the scroll bar 
            g.setColor(0x00000000);
            // Drawn only when contentHeight exceeds the 320 px height; the thumb sits 10 px right
            // of the text area.
            g.fillRect(textWidth+10, thumbY, scrollBarWidth, thumbHeight - 60);
        }

        // Finally, restore the original (x,y)-origin of the game graphics context 
        g.translate(
                -(fontHeight + padding),
                -(fontHeight + padding));

        // As a processing guard, leave the translated and limited scrolling 
        // area 
        g.setClip(0, 0, this.width, this.height);
    }

    // set a selected key to this scroller object 
    public final void handleKey(int keyCode) {

        // The negative codes are handset-specific key codes.
        switch (keyCode) {
            case -6:
            case -5:
            case Canvas.KEY_NUM5:

                // A select key fires a bar's action only when its zone and its hit state are both
                // set.
                if (Platform.isRunning()) {
                    if (Platform.isTopZone()) {
                        if (Platform.isTopHit()) {
                            Platform.fireTop();
                        }
                    } else if (Platform.isBottomZone()) {
                        if (Platform.isBottomHit()) {
                            System.out.println("----------BOTTOM HIT---");
                            Platform.fireBottom();
                        }
                    }
                }
                break;

            case -2:
            case Canvas.KEY_NUM8:
                // Scrolling down first clears both pressed states if the bottom bar is hit, then
                // moves 15 px.
                if (Platform.isRunning()) {
                    if (Platform.isBottomHit()) {
                        Platform.setTopPressed(false);
                        Platform.setBottomPressed(false);
                    }
                }
                scrollBy(15);
                break;

            case -1:
            case Canvas.KEY_NUM2:
                if (Platform.isRunning()) {
                    if (Platform.isTopHit()) {
                        Platform.setTopPressed(false);
                        Platform.setBottomPressed(false);
                    }
                }
                // Scrolling up first clears both pressed states if the top bar is hit, then moves
                // 15 px.
                scrollBy(-15);
                break;

            default:
                break;
        }

    }
}
