package dbcore;

import dbnode.DataNode;
import dbnode.NodeKey;

/**
 * Stand-in for the Realtime Database's CacheNode: a cached node and whether all of it is known.
 */
public final class CacheNode {
    private final DataNode node;
    private final boolean complete;

    public CacheNode(DataNode node, boolean complete) {
        this.node = node;
        this.complete = complete;
    }

    public DataNode getNode() {
        return node;
    }

    /** Whether the child is known: any child of a complete node, else only those it holds. */
    public boolean isCompleteForChild(NodeKey key) {
        return complete || !node.immediateChild(key).isEmpty();
    }
}
