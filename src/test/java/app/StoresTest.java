/*
 * Exercises the two record stores directly, without screens. ItemCounter keeps one record per
 * mode, named "Mode_" plus the mode number, and mirrors it in the static levelsCleared array.
 * StateStore keeps the settings records of "BS" as parallel arrays of record ids and sound and
 * vibration flags.
 */
package app;

import static app.Emulator.*;
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class StoresTest {

    @BeforeClass
    public static void startEmulator() {
        start();
    }

    /**
     * Opening with create set to true makes a missing store count as 0 records instead of
     * throwing.
     */
    private static int records(String name) throws Exception {
        RecordStore store = RecordStore.openRecordStore(name, true);
        try {
            return store.getNumRecords();
        } finally {
            store.closeRecordStore();
        }
    }

    @Test
    public void levelsClearedAreSavedAsOneRecordPerModeLoadedAndReset() throws Exception {
        ItemCounter counter = new ItemCounter();
        // Two saves leave one record, and the later value, 9, is the one loaded back.
        counter.saveRecord((short) 1, 7);
        counter.saveRecord((short) 1, 9);
        assertEquals(1, records("Mode_1"));
        ItemCounter.levelsCleared[1] = 0;
        counter.loadRecord((short) 1);
        assertEquals(9, ItemCounter.levelsCleared[1]);
        assertEquals(9, storedLevel("Mode_1"));

        // levelsCleared holds two entries, and saving and loading mode 2 must leave its length at
        // 2.
        counter.saveRecord((short) 2, 5);
        counter.loadRecord((short) 2);
        assertEquals(2, ItemCounter.levelsCleared.length);

        // Once the reset has deleted the record, loading finds nothing and leaves the in-memory 4
        // as it is.
        counter.resetMode((byte) 1);
        assertEquals(0, ItemCounter.levelsCleared[1]);
        assertEquals(0, records("Mode_1"));
        ItemCounter.levelsCleared[1] = 4;
        counter.loadRecord((short) 1);
        assertEquals(4, ItemCounter.levelsCleared[1]);
    }

    @Test
    public void settingsRecordsAreReadInPairsAndDeletedById() throws Exception {
        StateStore settings = new StateStore();
        settings.load();
        // Deletes every id found by the first load, so the reload sees an empty store whatever
        // earlier tests left in it.
        for (int i = 0; i < StateStore.recordIds.length; i++) {
            settings.deleteRecordById(StateStore.recordIds[i]);
        }
        settings.load();
        assertEquals(0, settings.soundFlags.length);

        RecordStore store = RecordStore.openRecordStore("BS", true);
        int first = store.addRecord(new byte[] {1, 0}, 0, 2);
        int second = store.addRecord(new byte[] {0, 1}, 0, 2);
        store.closeRecordStore();
        settings.load();
        assertEquals(2, StateStore.recordIds.length);
        // The order of loaded ids is not assumed; each id is matched to the record it came from
        // before its two flags are checked.
        for (int i = 0; i < 2; i++) {
            boolean isFirst = StateStore.recordIds[i] == first;
            assertTrue(isFirst || StateStore.recordIds[i] == second);
            assertEquals(isFirst, settings.soundFlags[i]);
            assertEquals(!isFirst, settings.vibrationFlags[i]);
        }

        // An id that is not in the store deletes nothing, and both records remain.
        settings.deleteRecordById(second + 100);
        assertEquals(2, records("BS"));
        settings.deleteRecordById(first);
        settings.load();
        assertArrayEquals(new int[] {second}, StateStore.recordIds);
        assertFalse(settings.soundFlags[0]);
        assertTrue(settings.vibrationFlags[0]);
    }
}
