// Stand-in for the Realtime Database's Query: reads the data at one place in the tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.AbstractMap;

public class Query {
    /** The keys from the root joined by slashes; empty at the root. */
    final String path;

    Query(String path) {
        this.path = String.join("/", Node.keys(path));
    }

    /** Delivers the data here to the listener now and after each change to it, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
        deliver(listener);
        return listener;
    }

    /** Stops delivering to the listener. */
    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.listeners.removeIf(entry -> entry.getValue() == listener);
    }

    /** Delivers the data here once to the listener, on the main thread. */
    void deliver(ValueEventListener listener) {
        get().addOnSuccessListener(listener::onDataChange);
    }

    /** Reads the data here; the task is complete when this returns. */
    public Task<DataSnapshot> get() {
        if (FirebaseDatabase.offline) {
            return Tasks.forException(new Exception("Client is offline"));
        }
        // Unlike this, the Realtime Database's get completes later, once the server or the cache
        // answers.
        return Tasks.forResult(new DataSnapshot(new DatabaseReference(path), FirebaseDatabase.root.at(path)));
    }
}
