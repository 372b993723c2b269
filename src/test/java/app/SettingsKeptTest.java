/*
 * Checks that shutting the app down writes sound and vibration as a two-byte record in the "BS"
 * store, and that starting the app reads the record back into the static flags. The settings
 * screen's toggle colours then reflect the restored values.
 */
package app;

import static app.Emulator.*;
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SettingsKeptTest {

    /**
     * Expects exactly one record, so a second destroyApp must replace the settings rather than
     * append to them; the bytes are ordered sound first, then vibration, with 1 for on.
     */
    private static byte[] settingsRecord() throws Exception {
        RecordStore store = RecordStore.openRecordStore("BS", false);
        try {
            assertEquals(1, store.getNumRecords());
            return store.getRecord(store.enumerateRecords(null, null, false).nextRecordId());
        } finally {
            store.closeRecordStore();
        }
    }

    @Test
    public void leavingWritesSoundAndVibrationAndStartingRestoresThem() throws Exception {
        MenuCanvas menu = menu();
        MenuCanvas.soundEnabled = true;
        MenuCanvas.vibrationEnabled = true;
        midlet.destroyApp(true);
        assertArrayEquals(new byte[] {1, 1}, settingsRecord());
        MenuCanvas.soundEnabled = false;
        midlet.destroyApp(true);
        assertArrayEquals(new byte[] {0, 1}, settingsRecord());

        MenuCanvas.soundEnabled = true;
        MenuCanvas.vibrationEnabled = false;
        midlet.startApp();
        assertFalse(MenuCanvas.soundEnabled);
        assertTrue(MenuCanvas.vibrationEnabled);
        // Screen 2 draws the sound toggle red 0xC04040 when off and the vibration toggle blue
        // 0x40A0E0 when on, so the pixels confirm the restored flags.
        menu.currentScreen = 2;
        assertEquals(0xC04040, pixel(screen(menu), 120, 107));
        assertEquals(0x40A0E0, pixel(screen(menu), 120, 145));
    }
}
