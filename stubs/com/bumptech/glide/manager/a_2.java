package com.bumptech.glide.manager;

import dbnode.DataNode;
import dbnode.NodeKey;

/**
 * Stand-in for the Realtime Database's CacheNode (a shrunk name, not Glide's): a cached node and
 * whether all of it is known.
 */
public final class a_2 {
    private final DataNode node;
    private final boolean complete;

    public a_2(DataNode node, boolean complete) {
        this.node = node;
        this.complete = complete;
    }

    public DataNode a() {
        return node;
    }

    /** Whether the child is known: any child of a complete node, else only those it holds. */
    public boolean b(NodeKey key) {
        return complete || !node.immediateChild(key).isEmpty();
    }
}
