// Stand-in for the Realtime Database's DataSnapshot: the data at one place when it was read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    /** Where it was read. */
    private final DatabaseReference reference;
    /** The data. */
    private final Node node;

    DataSnapshot(DatabaseReference reference, Node node) {
        this.reference = reference;
        this.node = node;
    }

    /** The snapshot of the child at the relative path. */
    public DataSnapshot child(String path) {
        return new DataSnapshot(reference.child(path), node.at(path));
    }

    /** The value: a leaf's value, a Map for an inner node, or null when nothing is here. */
    public Object getValue() {
        // This is a Map even for integer keys here, while the Realtime Database may give a List.
        return node.value();
    }

    /** The snapshots of the children, in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : node.children().keySet()) {
            children.add(child(key));
        }
        return children;
    }

    /** The number of children. */
    public long getChildrenCount() {
        return node.childCount();
    }

    /** The last key of the place it was read, or null at the root. */
    public String getKey() {
        return reference.getKey();
    }
}
