/*
 * Keeps string settings in one record store, each record holding a key and then its value as two
 * UTF strings. Every get and put opens the store, creating it when missing, finds the key's record
 * with find, and closes the store again. Both are synchronized, so one thread's open, search and
 * write finish before another's begin. Failures are swallowed: get then answers "", the same as
 * for a missing key, and put stores nothing.
 */
package DrateRio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * A key/value store kept in the record store: one record a key, holding the key and its value.
 */
public final class Preferences {
    private static final String STORE = "preferences";

    /**
     * Returns the value stored under key, or "" when there is none.
     */
    public static synchronized String get(String key) {
        try {
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            try {
                // find answers 0 for no match; record ids start at 1, so any id above 0 is a hit.
                int id = find(rs, key);
                if (id > 0) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(id)));
                    // Skips the stored key; the value is the second string in the record.
                    in.readUTF();
                    return in.readUTF();
                }
            } finally {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static synchronized void put(String key, String value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(key);
            out.writeUTF(value);
            // The bytes are built before the store is opened, so a failed encoding never touches
            // it.
            byte[] data = bytes.toByteArray();
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            try {
                int id = find(rs, key);
                // Overwriting the found record keeps one record per key, so put never adds a
                // duplicate.
                if (id > 0) {
                    rs.setRecord(id, data, 0, data.length);
                } else {
                    rs.addRecord(data, 0, data.length);
                }
            } finally {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }

    private static int find(RecordStore rs, String key) throws Exception {
        RecordEnumeration records = rs.enumerateRecords(null, null, false);
        try {
            while (records.hasNextElement()) {
                int id = records.nextRecordId();
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(id)));
                // Only the leading key string is read; the first record in enumeration order whose
                // key matches wins.
                if (in.readUTF().equals(key)) {
                    return id;
                }
            }
        } finally {
            // Releases the enumeration even when a read throws.
            records.destroy();
        }
        return 0;
    }
}
