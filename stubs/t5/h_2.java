// Stand-in for the Firebase Realtime Database: one tree of values, kept in memory.
package t5;

import database.DatabaseRef;

import g6.n_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class h_2 {
    /** The whole tree. */
    static n_2 root = n_2.EMPTY;
    /** The listeners that stay, each with its path. */
    static final List<Map.Entry<String, o_2>> listeners = new ArrayList<>();
    /** While true, reads fail as they do when the client is offline. */
    static boolean offline;
    private static final h_2 instance = new h_2();

    protected h_2() {
    }

    public static h_2 a() {
        return instance;
    }

    /** Removes all data and listeners. They are static, so tests call this in @Before. */
    public static void clearAll() {
        root = n_2.EMPTY;
        listeners.clear();
        offline = false;
    }

    /** Makes reads fail (true) as when the client is offline, or work again (false). */
    public static void setOffline(boolean value) {
        offline = value;
    }

    /** The reference at the root. */
    public DatabaseRef b() {
        return new DatabaseRef("");
    }

    /** The reference at the slash-separated path. */
    public DatabaseRef c(String path) {
        return new DatabaseRef(path);
    }
}
