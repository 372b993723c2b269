/*
 * Plays levels 1 to 3 in a row using Next and checks that each clear is written to the "Mode_0"
 * store at once. It then reopens the mode, where three saved clears make level 4 the first locked
 * level and the one play starts on. Finally it replays level 1 and shows that clearing it leaves
 * both the stored value and the in-memory value at 3.
 */
package app;

import static app.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class ProgressTest {

    @Test
    public void levelsClearedInARowThroughNextAreEachSavedAndAReplayChangesNothing() throws Exception {
        menu();
        tap(120, 160);
        GameCanvas game = play(0, 0, 0);
        for (int level = 1; level <= 3; level++) {
            assertEquals(level, game.state.getLevel());
            clear(game);
            assertEquals(2, screenMode(game));
            assertEquals(level, storedLevel("Mode_0"));
            if (level < 3) {
                tap(120, 180); // Next
            }
        }
        tap(120, 260); // Main Menu
        assertSame(midlet.menu, current());

        tap(120, 160);
        // With three levels saved, the third argument lands on level 4, the first one still
        // locked.
        game = play(0, 0, 3);
        assertEquals(4, midlet.firstLockedLevel);
        assertEquals(4, game.state.getLevel());

        tap(225, 55); // pause
        tap(120, 220); // Main Menu
        tap(120, 160);
        // Clearing level 1 again must not lower the saved progress from 3 back to 1.
        game = play(0, 0, 0);
        clear(game);
        assertEquals(3, storedLevel("Mode_0"));
        assertEquals(3, ItemCounter.levelsCleared[0]);
    }
}
