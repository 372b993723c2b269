/*
 * Builds TextScroller instances on a 240 by 320 area and reads their private lines, widths and
 * heights through Emulator.get. The tests check how "#" markers break lines, how words wrap at the
 * text width, and where key scrolling stops.
 */
package app;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextScrollerTest {

    @BeforeClass
    public static void startEmulator() {
        Emulator.start();
    }

    private static String[] lines(TextScroller scroller) {
        return (String[]) Emulator.get(scroller, "lines");
    }

    @Test
    public void aLoneHashBreaksTheLineAndTwoMakeAnEmptyOne() {
        // A "#" between spaces ends the line; two of them with only spaces between give an empty
        // line, while a trailing "#" adds no empty line.
        TextScroller scroller = new TextScroller("alpha #    #    beta gamma", 240, 320);
        assertArrayEquals(new String[] {"alpha", "", "beta gamma"}, lines(scroller));
        scroller.setText("alpha # beta #");
        assertArrayEquals(new String[] {"alpha", "beta"}, lines(scroller));
    }

    @Test
    public void wordsWrapWithinTheTextWidthAndALongWordKeepsALineOfItsOwn() {
        StringBuffer text = new StringBuffer("Supercalifragilisticexpialidocious-and-then-some-more-letters");
        for (int i = 0; i < 40; i++) {
            text.append(" word").append(i);
        }
        TextScroller scroller = new TextScroller(text.toString(), 240, 320);
        String[] lines = lines(scroller);
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        int width = ((Integer) Emulator.get(scroller, "textWidth")).intValue();
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i].length() > 0);
            // Only lines containing a space are width-checked, because a single word wider than
            // the text area keeps a line of its own.
            if (lines[i].indexOf(' ') >= 0) {
                assertTrue(lines[i], font.stringWidth(lines[i]) <= width);
            }
            joined.append(i > 0 ? " " : "").append(lines[i]);
        }
        assertTrue(lines.length > 5);
        // Joining the lines with one space rebuilds the input exactly, so wrapping splits only at
        // single spaces and drops no characters.
        assertEquals(text.toString(), joined.toString());
        assertEquals("Supercalifragilisticexpialidocious-and-then-some-more-letters", lines[0]);
    }

    @Test
    public void scrollingStopsAtTheTopAndAtTheEndOfTheText() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < 60; i++) {
            text.append("line").append(i).append(" #    ");
        }
        TextScroller scroller = new TextScroller(text.toString(), 240, 320);
        // Key -1 scrolls up and -2 scrolls down: up at the top stays at 0, two hundred downs stop
        // at contentHeight minus textHeight, and one up from there moves 15.
        scroller.handleKey(-1);
        assertEquals(0, TextScroller.scrollOffset);
        int contentHeight = ((Integer) Emulator.get(scroller, "contentHeight")).intValue();
        for (int i = 0; i < 200; i++) {
            scroller.handleKey(-2);
        }
        assertEquals(contentHeight - scroller.textHeight, TextScroller.scrollOffset);
        scroller.handleKey(-1);
        assertEquals(contentHeight - scroller.textHeight - 15, TextScroller.scrollOffset);

        // scrollOffset is static and shared, so this checks that it reads 0 after a down key on
        // text short enough to fit.
        new TextScroller("short", 240, 320).handleKey(-2);
        assertEquals(0, TextScroller.scrollOffset);
    }
}
