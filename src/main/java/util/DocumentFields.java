package util;

/**
 * Reads string fields of Realtime Database snapshots.
 */
public final class DocumentFields {

    private DocumentFields() {
    }

    /**
     * The child's value as a string, or null when the child is missing. Serves t5.b_2 and its
     * readable form database.DocumentTask.
     */
    public static String getString(t5.b_2 snapshot, String key) {
        return (String) snapshot.a(key).c();
    }

    /**
     * The same as getString.
     */
    public static String readString(t5.b_2 snapshot, String key) {
        return getString(snapshot, key);
    }
}
