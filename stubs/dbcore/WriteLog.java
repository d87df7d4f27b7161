package dbcore;

import dbnode.DataNode;
import dbnode.EmptyDataNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Realtime Database's WriteTree: the user's writes in order, and the visible ones
 * merged.
 */
public final class WriteLog {
    private static final class Write {
        final long id;
        final NodePath path;
        final DataNode node;
        final boolean visible;

        Write(long id, NodePath path, DataNode node, boolean visible) {
            this.id = id;
            this.path = path;
            this.node = node;
            this.visible = visible;
        }
    }

    private final List<Write> writes = new ArrayList<>();
    public PendingWrites visibleWrites = PendingWrites.EMPTY;

    /** Adds a write of the node at the path; a hidden one counts only where hidden writes are asked for. */
    public void addOverwrite(NodePath path, DataNode node, long writeId, boolean visible) {
        // Ids are not checked to increase here, unlike WriteTree, which asserts each is newer.
        writes.add(new Write(writeId, path, node, visible));
        if (visible) {
            visibleWrites = visibleWrites.addWrite(path, node);
        }
    }

    /**
     * The complete event cache at the path: the server cache with the writes over it, or null when
     * neither the server cache nor the writes are complete there.
     */
    public DataNode calcEventCache(NodePath treePath, DataNode completeServerCache, List<Long> writeIdsToExclude,
            boolean includeHiddenWrites) {
        PendingWrites merge = visibleWrites;
        if (!writeIdsToExclude.isEmpty() || includeHiddenWrites) {
            merge = PendingWrites.EMPTY;
            for (Write write : writes) {
                if ((write.visible || includeHiddenWrites) && !writeIdsToExclude.contains(write.id)) {
                    merge = merge.addWrite(write.path, write.node);
                }
            }
        }
        PendingWrites below = merge.childWrites(treePath);
        if (below.tree.isEmpty()) {
            return completeServerCache;
        }
        if (completeServerCache == null && below.completeNode(new NodePath()) == null) {
            return null;
        }
        return below.applyTo(completeServerCache != null ? completeServerCache : EmptyDataNode.INSTANCE);
    }
}
