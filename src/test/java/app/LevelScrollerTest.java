/*
 * Tests LevelScroller's tap and drag handling on its own, calling press, drag and paint directly
 * rather than going through the emulator's events. Each tap is followed by a paint to an offscreen
 * image before selectedIndex is read, and scrollY is read by reflection.
 */
package app;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class LevelScrollerTest {

    private LevelScroller list;

    @Before
    public void aListOfAHundredLevels() {
        Emulator.start();
        ImageLoader images = ImageLoader.getInstance();
        list = new LevelScroller(images, Emulator.midlet);
        list.setup(images.unselectImage, images.lockImage, 240, 320, 60, 250, 100);
    }

    private int tapped(int x, int y) {
        list.press(x, y);
        list.paint(Image.createImage(240, 320).getGraphics());
        return list.selectedIndex;
    }

    private int scrollY() {
        return ((Integer) Emulator.get(list, "scrollY")).intValue();
    }

    @Test
    public void aTapSelectsTheCellUnderItAndNothingOutsideTheList() {
        // Cells sit 45 px apart across and 50 px down from (32, 82); (122, 132) is row 1, column
        // 2, index 6. Taps below or above the list give -1.
        assertEquals(0, tapped(32, 82));
        assertEquals(6, tapped(32 + 45 * 2, 82 + 50));
        assertEquals(15, tapped(32 + 45 * 3, 82 + 150));
        assertEquals(-1, tapped(120, 300));
        assertEquals(-1, tapped(120, 40));
    }

    @Test
    public void aMoveUnderEightPixelsIsStillATapAndALongerOneScrolls() {
        // The press at (32, 150) is row 1, column 0, index 4. A 5 px move leaves scrollY at 82 and
        // still selects it.
        list.press(32, 150);
        list.drag(155);
        assertEquals(82, scrollY());
        list.paint(Image.createImage(240, 320).getGraphics());
        assertEquals(4, list.selectedIndex);
        // Past eight pixels the list follows the finger: 82 + (100 − 150) = 32, and later 82 − 63
        // = 19. The tap is then dropped, giving -1.
        list.drag(100);
        assertEquals(32, scrollY());
        list.drag(90);
        list.drag(87);
        assertEquals(19, scrollY());
        list.paint(Image.createImage(240, 320).getGraphics());
        assertEquals(-1, list.selectedIndex);
    }

    @Test
    public void draggingStopsAtBothEndsOfTheList() {
        list.press(100, 70);
        list.drag(230);
        assertEquals(82, scrollY());
        for (int i = 0; i < 10; i++) {
            list.press(100, 235);
            list.drag(65);
        }
        // Ten upward drags pin scrollY at the far end, 172 − 1125 = −953. Dragging down holds the
        // top end at 82.
        assertEquals(172 - 25 * 45, scrollY());
        assertEquals(-1, tapped(120, 300));
        // Scrolled to the end, (167, 230) lands on the last cell, 99.
        assertEquals(99, tapped(32 + 45 * 3, 230));
    }
}
