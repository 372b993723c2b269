/*
 * Walks the menus by tapping fixed screen points and checks the resulting GameApp screen number,
 * pixel colours or the Alert shown. Screen 0 lists the modes, screen 1 the themes, and screen 2
 * shows a theme's level list. Progress saved through midlet.progress controls which levels are
 * open, and the reset test goes through both answers of the confirmation alert.
 */
package app;

import static app.Emulator.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class PlayMenuTest {

    private MenuCanvas menu;
    private GameApp modes;

    @Before
    public void atTheMainMenu() {
        menu = mainMenu();
        modes = menu.modeScreen;
    }

    /**
     * Compares the blue, green and red bytes one at a time and allows up to 8 of difference in
     * each: 0x8B6A3E against 0x8E6A3E passes, because red differs by 3.
     */
    private static boolean near(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs(((expected >> shift) & 0xFF) - ((actual >> shift) & 0xFF)) > 8) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void playOffersChallengerSurvivalAndBonusAndBackReturnsToTheMenu() {
        tap(120, 160);
        assertSame(modes, current());
        // The mode buttons are 40 px apart from y 138, and (210,265) is Back; each mode must set
        // the game's mode before the theme screen opens.
        for (int mode = 0; mode < 3; mode++) {
            assertEquals(0, modes.screen);
            tap(120, 138 + 40 * mode);
            assertEquals(1, modes.screen);
            assertEquals(mode, modes.game.state.getMode());
            tap(210, 265);
        }
        assertEquals(0, modes.screen);
        tap(210, 265);
        assertSame(menu, current());
    }

    @Test
    public void eachThemeBacksTheLevelScreenAndBonusGoesStraightToItsGame() {
        tap(120, 160);
        tap(120, 138);
        int[] colours = {0x8B6A3E, 0x7A7A7A, 0xC8B070, 0x4A8A3A};
        // Pressing the first theme button changes its colour from 0x6A4824 to 0xA0703C before
        // release.
        assertEquals(0x6A4824, pixel(screen(modes), 120, 100));
        press(120, 100);
        assertEquals(0xA0703C, pixel(screen(modes), 120, 100));
        for (int theme = 0; theme < 4; theme++) {
            // The theme buttons are 38 px apart from y 111. Each one leads to screen 2 drawn over
            // its own background colour, and Back at (210,305) returns to screen 1.
            tap(120, 111 + 38 * theme);
            assertEquals(2, modes.screen);
            int shown = pixel(screen(modes), 5, 250);
            assertTrue(Integer.toHexString(shown), near(colours[theme], shown));
            tap(210, 305);
            assertEquals(1, modes.screen);
        }
        tap(210, 265);
        assertEquals(0, modes.screen);
        // The third mode at y 218 followed by a theme tap at y 187 starts the game at once at
        // level 1, with no level list in between.
        tap(120, 218);
        tap(120, 187);
        assertSame(modes.game, started());
        assertEquals(2, modes.game.state.getMode());
        assertEquals(1, modes.game.state.getLevel());
    }

    @Test
    public void onlyOpenLevelsStartAndTheListScrollsWithinItsEnds() {
        tap(120, 160);
        tap(120, 138);
        tap(120, 111);
        // With nothing saved only level 1 is open, drawn blue 0x3070C0; the next cell is dark
        // 0x202020 and ignores taps.
        assertEquals(1, midlet.firstLockedLevel);
        assertEquals(0x3070C0, pixel(screen(modes), 46, 96));
        assertEquals(0x202020, pixel(screen(modes), 91, 96));
        tapLevel(1);
        assertSame(modes, current());
        assertEquals(2, modes.screen);

        // A 100 px drag up stops at scrollY -18 and a 160 px drag down stops at 82, so the scroll
        // is held within the list's ends.
        press(100, 230);
        drag(100, 130);
        release(100, 130);
        assertEquals(-18, get(modes.scroller, "scrollY"));
        press(100, 70);
        drag(100, 230);
        release(100, 230);
        assertEquals(82, get(modes.scroller, "scrollY"));

        tapLevel(0);
        assertSame(modes.game, started());
        assertEquals(0, modes.game.state.getMode());
        assertEquals(1, modes.game.state.getLevel());
    }

    @Test
    public void resetAsksFirstThenClearsTheModeOrSaysItIsAlreadyReset() throws Exception {
        tap(120, 160);
        tap(120, 138);
        tap(120, 111);
        // (30,305) is the reset button; with nothing cleared there is nothing to reset, so no
        // question is asked.
        tap(30, 305);
        assertEquals("Already Reset !", ((Alert) current()).getString());

        midlet.progress.saveRecord((short) 0, 3);
        show(menu);
        tap(120, 160);
        tap(120, 138);
        tap(120, 111);
        assertEquals(4, midlet.firstLockedLevel);
        tap(30, 305);
        assertEquals("Do you want to reset game ?", ((Alert) current()).getString());
        // "No" leaves the three cleared levels in place; "Yes" then zeroes the count, locks
        // everything but level 1 and deletes every record of "Mode_0".
        command("No");
        assertSame(modes, current());
        assertEquals(3, ItemCounter.levelsCleared[0]);

        tap(30, 305);
        command("Yes");
        assertEquals(0, ItemCounter.levelsCleared[0]);
        assertEquals(1, midlet.firstLockedLevel);
        RecordStore store = RecordStore.openRecordStore("Mode_0", true);
        assertEquals(0, store.getNumRecords());
        store.closeRecordStore();
        assertEquals("Game reset successfully!", ((Alert) current()).getString());
    }
}
