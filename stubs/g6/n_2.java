// Stand-in for the Realtime Database's Node: an unchangeable tree of values, either a leaf
// holding one value or children by key in the database's key order.
package g6;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class n_2 {
    /** Keys that are 32-bit integers come first, by value; the others follow as strings. */
    private static final Comparator<String> KEY_ORDER = (x, y) -> {
        Integer i = asInt(x);
        Integer j = asInt(y);
        return i != null && j != null ? Integer.compare(i, j)
                : i != null ? -1 : j != null ? 1 : x.compareTo(y);
    };
    /** The node with no value and no children. */
    public static final n_2 EMPTY = new n_2(null, new TreeMap<>(KEY_ORDER));

    private final Object value;
    private final TreeMap<String, n_2> children;

    private n_2(Object value, TreeMap<String, n_2> children) {
        this.value = value;
        this.children = children;
    }

    /** The node for a written value: a Map, or an object by its field names, becomes children. */
    public static n_2 of(Object value) {
        Object plain = FirebaseFirestore.plain(value);
        if (!(plain instanceof Map)) {
            return plain == null ? EMPTY : new n_2(plain, new TreeMap<>(KEY_ORDER));
        }
        TreeMap<String, n_2> children = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) plain).entrySet()) {
            n_2 child = of(entry.getValue());
            if (child != EMPTY) {
                children.put((String) entry.getKey(), child);
            }
        }
        return children.isEmpty() ? EMPTY : new n_2(null, children);
    }

    /** The node at the path below this one; the empty node when nothing is there. */
    public n_2 m(y5.j_2 path) {
        n_2 node = this;
        for (String key : path.keys) {
            node = node.children.getOrDefault(key, EMPTY);
        }
        return node;
    }

    /** The number of children. */
    public int q() {
        return children.size();
    }

    /** The same as q(). */
    public int childCount() {
        return q();
    }

    /** The children by key, in key order. */
    public SortedMap<String, n_2> children() {
        return Collections.unmodifiableSortedMap(children);
    }

    /** A leaf's value, the children's values as a Map, or null for the empty node. */
    public Object value() {
        if (children.isEmpty()) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, n_2> child : children.entrySet()) {
            map.put(child.getKey(), child.getValue().value());
        }
        return map;
    }

    /** This tree with the node put at the keys from the given index on; the empty node removes. */
    public n_2 with(List<String> keys, int index, n_2 node) {
        if (index == keys.size()) {
            return node;
        }
        TreeMap<String, n_2> copy = new TreeMap<>(children);
        n_2 child = children.getOrDefault(keys.get(index), EMPTY).with(keys, index + 1, node);
        if (child == EMPTY) {
            copy.remove(keys.get(index));
        } else {
            copy.put(keys.get(index), child);
        }
        return copy.isEmpty() ? EMPTY : new n_2(null, copy);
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
