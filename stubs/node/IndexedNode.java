// Stand-in for the Realtime Database's IndexedNode under its readable name: a g6.i_2 whose node
// is also field node.
package node;

import g6.n_2;

public class IndexedNode extends g6.i_2 {
    public final n_2 node;

    private IndexedNode(n_2 node) {
        super(node);
        this.node = node;
    }

    public static IndexedNode from(n_2 node) {
        return new IndexedNode(node);
    }
}
