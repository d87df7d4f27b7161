// Stand-in for the Realtime Database's Node: an unchangeable tree of values, either a leaf
// holding one value or children by key in the database's key order.
package com.google.firebase.database;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

final class Node {
    /** Keys that are 32-bit integers come first, by value; the others follow as strings. */
    private static final Comparator<String> KEY_ORDER = (x, y) -> {
        Integer i = asInt(x);
        Integer j = asInt(y);
        return i != null && j != null ? Integer.compare(i, j)
                : i != null ? -1 : j != null ? 1 : x.compareTo(y);
    };
    /** The node with no value and no children. */
    static final Node EMPTY = new Node(null, new TreeMap<>(KEY_ORDER));

    private final Object value;
    private final TreeMap<String, Node> children;

    private Node(Object value, TreeMap<String, Node> children) {
        this.value = value;
        this.children = children;
    }

    /** The node for a written value: a Map, or an object by its field names, becomes children. */
    static Node of(Object value) {
        Object plain = FirebaseFirestore.plain(value);
        if (!(plain instanceof Map)) {
            return plain == null ? EMPTY : new Node(plain, new TreeMap<>(KEY_ORDER));
        }
        TreeMap<String, Node> children = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) plain).entrySet()) {
            Node child = of(entry.getValue());
            if (child != EMPTY) {
                children.put((String) entry.getKey(), child);
            }
        }
        return children.isEmpty() ? EMPTY : new Node(null, children);
    }

    /** The keys of a slash-separated path, from the first to the last; none at the root. */
    static List<String> keys(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** The node at the slash-separated path below this one; the empty node when nothing is there. */
    Node at(String path) {
        Node node = this;
        for (String key : keys(path)) {
            node = node.children.getOrDefault(key, EMPTY);
        }
        return node;
    }

    /** The number of children. */
    int childCount() {
        return children.size();
    }

    /** The children by key, in key order. */
    SortedMap<String, Node> children() {
        return Collections.unmodifiableSortedMap(children);
    }

    /** A leaf's value, the children's values as a Map, or null for the empty node. */
    Object value() {
        if (children.isEmpty()) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Node> child : children.entrySet()) {
            map.put(child.getKey(), child.getValue().value());
        }
        return map;
    }

    /** This tree with the node put at the keys from the given index on; the empty node removes. */
    Node with(List<String> keys, int index, Node node) {
        if (index == keys.size()) {
            return node;
        }
        TreeMap<String, Node> copy = new TreeMap<>(children);
        Node child = children.getOrDefault(keys.get(index), EMPTY).with(keys, index + 1, node);
        if (child == EMPTY) {
            copy.remove(keys.get(index));
        } else {
            copy.put(keys.get(index), child);
        }
        return copy.isEmpty() ? EMPTY : new Node(null, copy);
    }

    private static Integer asInt(String key) {
        try {
            int number = Integer.parseInt(key);
            return String.valueOf(number).equals(key) ? number : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
