package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Reads and deletes entries in the "BS" record store. Each record holds two booleans, read into
 * firstFlags and secondFlags.
 */
public final class StateStore {
    RecordStore store;
    String storeName = "BS";
    /**
     * Static, so it is shared by all StateStore instances. Entry i is the record id behind
     * firstFlags[i] and secondFlags[i].
     */
    public static int[] recordIds;
    public boolean[] firstFlags;
    public boolean[] secondFlags;

    public StateStore() {
        StateStore gameStore = this;
        boolean createOk = true;

        try {
            gameStore.store = RecordStore.openRecordStore(gameStore.storeName, createOk);
        } catch (Exception err) {
            System.out.println("Exception in Open RecordStore.");
        }

    }

    public final void load() {
        StateStore gameStore = this;

        try {
            boolean createOk = true;
            gameStore.store = RecordStore.openRecordStore(gameStore.storeName, createOk);
            // With no comparator the enumeration order is unspecified. Array positions therefore
            // follow enumeration order, not record ids.
            RecordEnumeration en = gameStore.store.enumerateRecords(null, null, createOk);
            int recordCount = gameStore.countRecords();
            gameStore.firstFlags = null;
            recordIds = null;
            gameStore.secondFlags = null;
            // Sized from getNumRecords, so an empty store gives zero-length arrays. If reading
            // fails partway, later entries stay 0 and false.
            recordIds = new int[recordCount];
            gameStore.firstFlags = new boolean[recordCount];
            gameStore.secondFlags = new boolean[recordCount];

            int i;
            ByteArrayInputStream byteStream;
            DataInputStream dis;
            for (i = 0; en.hasNextElement(); ++i) {
                int recordId = en.nextRecordId();
                byteStream = new ByteArrayInputStream(gameStore.store.getRecord(recordId));
                dis = new DataInputStream(byteStream);
                recordIds[i] = recordId;
                // Field order matters: the first boolean is the first flag, the second is the
                // second flag.
                gameStore.firstFlags[i] = dis.readBoolean();
                gameStore.secondFlags[i] = dis.readBoolean();
            }

            gameStore.store.closeRecordStore();
        } catch (Exception err) {
            System.out.println(new StringBuffer("Exception in reading record into RMS.").append(err).toString());
        }
    }

    /**
     * Deletes the record with this id if present; an unknown id changes nothing. Errors are only
     * printed.
     */
    public final void deleteRecordById(int id) {
        StateStore gameStore = this;

        try {
            boolean hasNext = true;
            gameStore.store = RecordStore.openRecordStore(gameStore.storeName, hasNext);
            RecordEnumeration en;
            int buffer;
            if ((buffer = (en = gameStore.store.enumerateRecords(null, null, hasNext)).numRecords()) > 0) {
                while (en.hasNextElement()) {
                    if (id == (buffer = en.nextRecordId())) {
                        gameStore.store.deleteRecord(buffer);
                    }
                }
            }

            gameStore.store.closeRecordStore();
        } catch (Exception err) {
            System.out.println("Exception in deleting record into RMS.");
        }

    }

    /**
     * Returns 0 if the store cannot be opened.
     */
    private int countRecords() {
        int rv = 0;

        try {
            boolean hasNext = true;
            this.store = RecordStore.openRecordStore(this.storeName, hasNext);
            rv = this.store.getNumRecords();
        } catch (Exception err) {
            ;
        }

        return rv;
    }
}
