package dbutil;

import dbnode.DataNode;
import dbnode.NodeKey;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the Realtime Database's ImmutableTree of nodes: nodes put at paths of a tree.
 */
public final class ValueTree {
    public static final ValueTree EMPTY = new ValueTree(null, new TreeMap<>());

    /** The node put here, or null. */
    public final DataNode value;
    public final Set<Map.Entry<NodeKey, ValueTree>> children;
    private final TreeMap<NodeKey, ValueTree> map;

    public ValueTree(DataNode value) {
        this(value, new TreeMap<>());
    }

    private ValueTree(DataNode value, TreeMap<NodeKey, ValueTree> map) {
        this.value = value;
        this.map = map;
        this.children = Collections.unmodifiableMap(map).entrySet();
    }

    public boolean isEmpty() {
        return value == null && map.isEmpty();
    }

    /** The tree at the keys; empty where there is none. */
    public ValueTree subtree(List<NodeKey> keys) {
        ValueTree tree = this;
        for (NodeKey key : keys) {
            tree = tree.map.getOrDefault(key, EMPTY);
        }
        return tree;
    }

    /** How many of the keys lead down to the first node on their way, or -1 when there is none. */
    public int valueDepth(List<NodeKey> keys) {
        ValueTree tree = this;
        for (int depth = 0; tree != null; depth++) {
            if (tree.value != null) {
                return depth;
            }
            tree = depth < keys.size() ? tree.map.get(keys.get(depth)) : null;
        }
        return -1;
    }

    /** This tree with the tree put at the keys in place of what was there. */
    public ValueTree with(List<NodeKey> keys, ValueTree tree) {
        if (keys.isEmpty()) {
            return tree;
        }
        TreeMap<NodeKey, ValueTree> copy = new TreeMap<>(map);
        ValueTree child = map.getOrDefault(keys.get(0), EMPTY).with(keys.subList(1, keys.size()), tree);
        if (child.isEmpty()) {
            copy.remove(keys.get(0));
        } else {
            copy.put(keys.get(0), child);
        }
        return new ValueTree(value, copy);
    }
}
