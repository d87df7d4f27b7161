package util;

import com.google.firebase.database.DataSnapshot;

/**
 * Reads string fields of Realtime Database snapshots.
 */
public final class DocumentFields {

    private DocumentFields() {
    }

    /**
     * The child's value as a string, or null when the child is missing.
     */
    public static String getString(DataSnapshot snapshot, String key) {
        // Throws ClassCastException when the child holds a number, boolean or map instead of text.
        return (String) snapshot.child(key).getValue();
    }
}
