// Stand-in for the Realtime Database's DatabaseReference: one place in the tree, to read or write.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class DatabaseReference extends Query {
    /** Counts pushed keys, so each new key sorts after the ones pushed before. */
    private static long pushed;

    DatabaseReference(String path) {
        super(path);
    }

    /** The reference at the relative path below this one. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    /** A child under a new unique key. */
    public DatabaseReference push() {
        // Keys here are a padded counter, unlike the Realtime Database's time-based push ids with
        // random characters.
        return child(String.format("-%019d", ++pushed));
    }

    /**
     * Writes the value here: a Map, or an object by field names, becomes children; null removes; a
     * ServerValue is worked out from what is stored.
     */
    public Task<Void> setValue(Object value) {
        Node before = FirebaseDatabase.root;
        value = ServerValue.resolve(value, before.at(path).value());
        FirebaseDatabase.root = before.with(Node.keys(path), 0, Node.of(value));
        for (Map.Entry<String, ValueEventListener> listener : new ArrayList<>(FirebaseDatabase.listeners)) {
            String place = listener.getKey();
            if (!Objects.equals(before.at(place).value(), FirebaseDatabase.root.at(place).value())) {
                new Query(place).deliver(listener.getValue());
            }
        }
        return Tasks.forResult(null);
    }

    /** The last key of the path, or null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
