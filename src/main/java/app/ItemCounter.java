package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Stores how many levels are cleared in each mode, in one record store per mode named Mode_0,
 * Mode_1 and so on. Each store holds a single record containing a four-byte int.
 */
public final class ItemCounter {

    /**
     * Shared by all instances and indexed by mode; only modes below modeCount have an entry.
     */
    public static int[] levelsCleared;
    public static short modeCount = 2;
    /** Represents the names of RecordStores. */
    private String[] recordNames;
    /** Represents the RecordStore object for open and access the stored records. */
    private RecordStore[] recordStores;


    public ItemCounter() {
        // With modeCount zero or below, no stores are opened and levelsCleared stays null.
        if (modeCount > 0) {
            createRecordNames();
            openRecordStores();
            System.out.println("****########*****RMS loaded successfully******######****");
        } else {
            System.out.println("******########***RMS loading Unsuccessfully*******########***");
        }
    }

    /*
    * Used to create a records of specified Mode types.
    * Also used to create a namespace for records by naming it.
    */
    private void createRecordNames() {
        if (recordNames == null) {
            recordNames = new String[modeCount];
        }

        for (int i = 0; i < modeCount; i++) {
            recordNames[i] = "Mode_" + i;
            AppUtil.log("rs_name=" + recordNames[i]);
        }
        // Created once and kept, so values loaded earlier survive a second instance.
        if (levelsCleared == null) {
            levelsCleared = new int[modeCount];
        }
    }


    /**
     * Open Record Stores to access the stored records.
     * If the store does not exist,then create a new record Store.<br>
     * In specified code, open the stores which have recordName.
     */
    private void openRecordStores() {
        if (recordStores == null) {
            recordStores = new RecordStore[modeCount];
        }

        try {
            for (int count = 0; count < recordNames.length; count++) {

                // true creates the store if it is missing. An exception ends the loop and leaves
                // later entries null. The other methods reopen each store by name before use, so
                // each is closed again at once.
                recordStores[count] = RecordStore.openRecordStore(recordNames[count], true);
                recordStores[count].closeRecordStore();

            }

        } catch (final Exception e) {
            System.out.println("Exception in creation of  RecordStore."+e);
        }
    }
    /**
     * Replaces the stored record of a mode with the given level. <br>
     * The old records are deleted, the RecordStore is opened again <br>
     * and the level is written with a DataOutputStream and added as a record.
     *
     * @param mode The index of the RecordStore.
     * @param currentLevel The Sub-level that has to be stored in the record Store.
     */
    public final void saveRecord(final short mode, final int currentLevel) {
        try {
            // Out-of-range modes are logged and ignored. Any other failure is caught and logged,
            // so callers never see an error.
            if (mode < recordNames.length && mode >= 0) {
                // Deleting first keeps a single record in the store. deleteRecords closes the
                // store, so it is reopened before adding.
                deleteRecords(mode);
                recordStores[mode] = RecordStore.openRecordStore(recordNames[mode], true);
                final ByteArrayOutputStream bs = new ByteArrayOutputStream();
                final DataOutputStream dps = new DataOutputStream(bs);
                // writeInt stores the level as four big-endian bytes, the form loadRecord reads
                // back.
                dps.writeInt(currentLevel);
                dps.flush();

                final byte[] record = bs.toByteArray();
                System.out.println("Record Added in Mode !!!! " + recordStores[mode].addRecord(record, 0, record.length));
                bs.reset();
                bs.close();
                dps.close();
                recordStores[mode].closeRecordStore();
            } else {
                System.out.println("Index is less than length");
            }
        } catch (final Exception e) {
            System.out.println("Exception in saving SUB-LEVEL record into RMS."+e);
        }
    }

    /**
     * The method is used to Retrieve the Record stored to particular RecordStore. <br>
     * Create the input Stream to read the record.<br>
     * The read method has used to read records from the ByteArray.<br>
     * The RecordStore is closed with closeRecordStore() afterwards.
     *
     * @param mode The index is used to specify the record Store.
     */
    public final void	loadRecord(final short mode) {
        try {

            if (mode < recordNames.length && mode >= 0) {
                recordStores[mode] = RecordStore.openRecordStore(recordNames[mode], true);
                final RecordEnumeration en = recordStores[mode].enumerateRecords(null, null, true);
                recordStores[mode].getNumRecords();

                // Reads every record; with more than one, the last read wins. An empty store
                // leaves levelsCleared[mode] unchanged.
                while (en.hasNextElement()) {
                    final int rec = en.nextRecordId();
                    final ByteArrayInputStream bs = new ByteArrayInputStream(recordStores[mode].getRecord(rec));
                    final DataInputStream str = new DataInputStream(bs);

                    levelsCleared[mode] = str.readInt();
                    System.out.println("Level Clear in  Mode _" + mode + "  is =/" + levelsCleared[mode]);
                }

                recordStores[mode].closeRecordStore();
            } else {
                System.out.println("Index is less than length");
            }
        } catch (final Exception e) {
            System.out.println("Exception in reading record into RMS."+e);
        }
    }

    /**
     * The method is used to reset the particular mode.
     *
     * @param mode : The index is used to specify the record Store.
     */
    public final void resetMode(final byte mode) {
        try {
            // The in-memory count is cleared before the store, so it reads 0 even if deletion
            // fails. An out-of-range mode throws here and is caught.
            levelsCleared[mode] = 0;
            deleteRecords(mode);
            System.out.println("Rms Resetted");
        } catch (final Exception e) {
            System.out.println("Exceoption in Rms Deletion"+e);
        }
    }

    /**
     * Opens, empties and closes the store for one mode. Failures are logged and swallowed.
     */
    private void deleteRecords(final short mode) {
        try {
            recordStores[mode] = RecordStore.openRecordStore(recordNames[mode], true);

            RecordEnumeration en = recordStores[mode].enumerateRecords(null, null, false);

            while (en.hasNextElement()) {
                final int rec = en.nextRecordId();
                recordStores[mode].deleteRecord(rec);
            }

            recordStores[mode].closeRecordStore();

        } catch (final Exception e) {
            System.out.println("Exception in deleting record into RMS.");
        }
    }
}
