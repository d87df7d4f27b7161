package dbnode;

import dbcore.NodePath;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import snapshot.Node;

/**
 * Stand-in for the Realtime Database's Node: an unchangeable tree, either a leaf with a value or
 * children by key.
 */
public class DataNode implements Node, Iterable<KeyedNode> {
    private final Object value;
    private final TreeMap<NodeKey, DataNode> children;

    /** A leaf. */
    public DataNode(Object value) {
        this(value, new TreeMap<>());
    }

    DataNode(Object value, TreeMap<NodeKey, DataNode> children) {
        this.value = value;
        this.children = children;
    }

    public boolean isLeaf() {
        return value != null;
    }

    public boolean isEmpty() {
        return value == null && children.isEmpty();
    }

    /** The child, or the empty node. */
    public DataNode immediateChild(NodeKey key) {
        // No priorities here: a ".priority" key is an ordinary child, unlike the Realtime
        // Database, where that key reads the node's priority.
        return children.getOrDefault(key, EmptyDataNode.INSTANCE);
    }

    public DataNode childAtPath(NodePath path) {
        DataNode node = this;
        for (NodeKey key : path.keys) {
            node = node.immediateChild(key);
        }
        return node;
    }

    /** This node with the child put at the key; a leaf gives up its value, an empty child removes. */
    public DataNode withChild(NodeKey key, DataNode child) {
        if (isLeaf() && child.isEmpty()) {
            return this;
        }
        TreeMap<NodeKey, DataNode> copy = new TreeMap<>(children);
        if (child.isEmpty()) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? EmptyDataNode.INSTANCE : new DataNode(null, copy);
    }

    /** This node with the node put at the path below it. */
    public DataNode withChildAtPath(NodePath path, DataNode node) {
        return withChildAt(path.keys, 0, node);
    }

    private DataNode withChildAt(List<NodeKey> keys, int index, DataNode node) {
        if (index == keys.size()) {
            return node;
        }
        NodeKey key = keys.get(index);
        return withChild(key, immediateChild(key).withChildAt(keys, index + 1, node));
    }

    @Override
    public Iterator<KeyedNode> iterator() {
        Iterator<Map.Entry<NodeKey, DataNode>> entries = children.entrySet().iterator();
        return new Iterator<KeyedNode>() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public KeyedNode next() {
                Map.Entry<NodeKey, DataNode> entry = entries.next();
                return new KeyedNode(entry.getKey(), entry.getValue());
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataNode && (isLeaf() ? value.equals(((DataNode) other).value)
                : ((DataNode) other).value == null && children.equals(((DataNode) other).children));
    }

    @Override
    public int hashCode() {
        return isLeaf() ? value.hashCode() : children.hashCode();
    }

    @Override
    public String toString() {
        return isLeaf() ? String.valueOf(value) : children.toString();
    }
}
