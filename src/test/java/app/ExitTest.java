/*
 * Walks the menu's exit screen through the emulator: Back returns to the menu, and Exit ends the
 * MIDlet after the settings are written to the BS record store.
 */
package app;

import static app.Emulator.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitScreenSavesTheSettingsAndEndsTheGame() throws Exception {
        menu();
        tap(187, 260);
        assertTrue(current() instanceof Form);
        command("Back");
        assertSame(midlet.menu, current());

        tap(187, 260);
        // Vibration goes off before Exit, so the record read below is expected to hold the bytes 1
        // and 0.
        MenuCanvas.vibrationEnabled = false;
        // Uses fire without the settle that command adds; the wait below polls for the MIDlet to
        // change instead.
        fire("Exit");
        waitUntil(new Condition() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() != midlet;
            }
        });
        RecordStore store = RecordStore.openRecordStore("BS", false);
        assertEquals(1, store.getNumRecords());
        assertArrayEquals(new byte[] {1, 0}, store.getRecord(store.enumerateRecords(null, null, false).nextRecordId()));
        store.closeRecordStore();
    }
}
