package dbnode;

/**
 * Stand-in for the Realtime Database's NamedNode: a child with its key.
 */
public final class KeyedNode {
    public final NodeKey key;
    public final DataNode node;

    /**
     * No equals or hashCode here, so two instances with the same key and node are unequal, unlike
     * NamedNode.
     */
    public KeyedNode(NodeKey key, DataNode node) {
        this.key = key;
        this.node = node;
    }
}
