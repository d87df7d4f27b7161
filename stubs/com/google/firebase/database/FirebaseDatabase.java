// Stand-in for the Firebase Realtime Database: one tree of values, kept in memory.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    /** The whole tree. */
    static Node root = Node.EMPTY;
    /** The listeners that stay, each with its path. */
    static final List<Map.Entry<String, ValueEventListener>> listeners = new ArrayList<>();
    /** While true, reads fail as they do when the client is offline. */
    static boolean offline;
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    protected FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    /** Removes all data and listeners. They are static, so tests call this in @Before. */
    public static void clearAll() {
        root = Node.EMPTY;
        listeners.clear();
        offline = false;
    }

    /** Makes reads fail (true) as when the client is offline, or work again (false). */
    public static void setOffline(boolean value) {
        offline = value;
    }

    /** The reference at the root. */
    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    /** The reference at the slash-separated path. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
