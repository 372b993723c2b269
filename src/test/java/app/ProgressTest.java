package app;

import static app.Emulator.*;
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ProgressTest {

    /** Clears the level on the screen: all but its last target kill are counted already. */
    private static void clear(GameCanvas game) {
        set(game, "bugsKilled", Integer.valueOf(game.state.getTargetHit() - 1));
        killBug(game);
        assertEquals(2, screenMode(game));
    }

    private static int stored(String name) throws Exception {
        RecordStore store = RecordStore.openRecordStore(name, true);
        try {
            int id = store.enumerateRecords(null, null, false).nextRecordId();
            byte[] record = store.getRecord(id);
            return ((record[0] & 0xFF) << 24) | ((record[1] & 0xFF) << 16) | ((record[2] & 0xFF) << 8) | (record[3] & 0xFF);
        } finally {
            store.closeRecordStore();
        }
    }

    @Test
    public void levelsClearedInARowThroughNextAreEachSavedAndAReplayChangesNothing() throws Exception {
        menu();
        tap(120, 160);
        GameCanvas game = play(0, 0, 0);
        for (int level = 1; level <= 3; level++) {
            assertEquals(level, game.state.getLevel());
            clear(game);
            assertEquals(level, stored("Mode_0"));
            if (level < 3) {
                tap(120, 180); // Next
            }
        }
        tap(120, 260); // Main Menu
        assertSame(midlet.game, current());

        tap(120, 160);
        game = play(0, 0, 3);
        assertEquals(4, midlet.defaultMode);
        assertEquals(4, game.state.getLevel());

        tap(225, 55); // pause
        tap(120, 220); // Main Menu
        tap(120, 160);
        game = play(0, 0, 0);
        clear(game);
        assertEquals(3, stored("Mode_0"));
        assertEquals(3, ItemCounter.levelsCleared[0]);
    }
}
