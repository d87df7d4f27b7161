package dbcore;

import dbnode.NodeKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Realtime Database's Path: the keys from the root down.
 */
public final class NodePath implements core.Path {
    public final List<NodeKey> keys;

    public NodePath(NodeKey... keys) {
        this(Arrays.asList(keys));
    }

    public NodePath(List<NodeKey> keys) {
        this.keys = Collections.unmodifiableList(new ArrayList<>(keys));
    }

    public NodePath child(NodeKey key) {
        List<NodeKey> longer = new ArrayList<>(keys);
        longer.add(key);
        return new NodePath(longer);
    }

    public NodePath append(NodePath path) {
        List<NodeKey> longer = new ArrayList<>(keys);
        longer.addAll(path.keys);
        return new NodePath(longer);
    }

    @Override
    public String toString() {
        // Prints [a, b] here; the database's Path prints /a/b.
        return keys.toString();
    }
}
