package dbcore;

import dbnode.DataNode;
import dbnode.NodeKey;

import dbutil.ValueTree;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Realtime Database's CompoundWrite: writes merged into one tree of nodes by path,
 * where a write replaces all below its path and a write below a written node changes that node.
 */
public final class PendingWrites implements core.CompoundWrite {
    public static final PendingWrites EMPTY = new PendingWrites(ValueTree.EMPTY);

    public final ValueTree tree;

    private PendingWrites(ValueTree tree) {
        this.tree = tree;
    }

    /** These writes with the node written at the path. */
    public PendingWrites addWrite(NodePath path, DataNode node) {
        List<NodeKey> keys = path.keys;
        int depth = tree.valueDepth(keys);
        if (depth < 0) {
            return new PendingWrites(tree.with(keys, new ValueTree(node)));
        }
        DataNode written = tree.subtree(keys.subList(0, depth)).value;
        DataNode merged = written.withChildAtPath(new NodePath(keys.subList(depth, keys.size())), node);
        return new PendingWrites(tree.with(keys.subList(0, depth), new ValueTree(merged)));
    }

    /** The node that the writes give completely at the path, or null. */
    public DataNode completeNode(NodePath path) {
        List<NodeKey> keys = path.keys;
        int depth = tree.valueDepth(keys);
        return depth < 0 ? null
                : tree.subtree(keys.subList(0, depth)).value.childAtPath(new NodePath(keys.subList(depth, keys.size())));
    }

    /** The writes below the path, relative to it. */
    public PendingWrites childWrites(NodePath path) {
        if (path.keys.isEmpty()) {
            return this;
        }
        DataNode complete = completeNode(path);
        return new PendingWrites(complete != null ? new ValueTree(complete) : tree.subtree(path.keys));
    }

    /** The node with these writes over it. */
    public DataNode applyTo(DataNode node) {
        return apply(new NodePath(), tree, node);
    }

    private static DataNode apply(NodePath at, ValueTree tree, DataNode node) {
        if (tree.value != null) {
            return node.withChildAtPath(at, tree.value);
        }
        for (Map.Entry<NodeKey, ValueTree> child : tree.children) {
            node = apply(at.child(child.getKey()), child.getValue(), node);
        }
        return node;
    }
}
