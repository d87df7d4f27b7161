package dbnode;

import java.util.TreeMap;

/**
 * Stand-in for the Realtime Database's EmptyNode: no value and no children.
 */
public final class EmptyDataNode extends DataNode {
    public static final EmptyDataNode INSTANCE = new EmptyDataNode();

    private EmptyDataNode() {
        super(null, new TreeMap<>());
    }
}
