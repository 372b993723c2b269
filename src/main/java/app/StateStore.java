/*
 * Loads per-record sound and vibration flags from a MIDP record store into three parallel arrays,
 * and deletes records by id. The constructor opens the store, creating it if absent; load and
 * deleteRecordById reopen it and close it when done. countRecords sizes load's arrays. The arrays
 * stay null until load runs.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Reads and deletes entries in the "BS" record store. Each record holds two booleans, read into
 * soundFlags and vibrationFlags.
 */
public final class StateStore {
    RecordStore store;
    String storeName = "BS";
    /**
     * Static, so it is shared by all StateStore instances. Entry i is the record id behind
     * soundFlags[i] and vibrationFlags[i].
     */
    public static int[] recordIds;
    public boolean[] soundFlags;
    public boolean[] vibrationFlags;

    public StateStore() {
        try {
            store = RecordStore.openRecordStore(storeName, true);
        } catch (Exception err) {
            System.out.println("Exception in Open RecordStore.");
        }

    }

    public final void load() {
        try {
            store = RecordStore.openRecordStore(storeName, true);
            // Null filter and comparator enumerate every record in no set order; entry i of each
            // array still refers to the same record.
            RecordEnumeration en = store.enumerateRecords(null, null, true);
            // countRecords gives 0 if the store cannot be opened.
            int recordCount = countRecords();
            soundFlags = null;
            recordIds = null;
            vibrationFlags = null;
            recordIds = new int[recordCount];
            soundFlags = new boolean[recordCount];
            vibrationFlags = new boolean[recordCount];

            int i;
            ByteArrayInputStream byteStream;
            DataInputStream dis;
            for (i = 0; en.hasNextElement(); ++i) {
                int recordId = en.nextRecordId();
                byteStream = new ByteArrayInputStream(store.getRecord(recordId));
                dis = new DataInputStream(byteStream);
                recordIds[i] = recordId;
                // Field order matters: the first boolean is sound, the second is vibration.
                soundFlags[i] = dis.readBoolean();
                vibrationFlags[i] = dis.readBoolean();
            }

            // Any failure, such as a record shorter than two booleans, is only printed; arrays
            // already replaced keep what was read so far.
            store.closeRecordStore();
        } catch (Exception err) {
            System.out.println("Exception in reading record into RMS." + err);
        }
    }

    /**
     * Walks every record id and deletes the one equal to id; an unknown id deletes nothing.
     */
    public final void deleteRecordById(int id) {
        try {
            store = RecordStore.openRecordStore(storeName, true);
            RecordEnumeration en = store.enumerateRecords(null, null, true);
            if (en.numRecords() > 0) {
                while (en.hasNextElement()) {
                    int recordId = en.nextRecordId();
                    if (id == recordId) {
                        store.deleteRecord(recordId);
                    }
                }
            }

            store.closeRecordStore();
        } catch (Exception err) {
            System.out.println("Exception in deleting record into RMS.");
        }

    }

    private int countRecords() {
        int rv = 0;

        try {
            this.store = RecordStore.openRecordStore(this.storeName, true);
            rv = this.store.getNumRecords();
        } catch (Exception err) {
            ;
        }

        return rv;
    }
}
