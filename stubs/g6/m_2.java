// Stand-in for the Realtime Database's NamedNode: a child's key with its node.
package g6;

import node.ChildKey;

public class m_2 {
    /** The key. */
    public final ChildKey a;
    /** The node. */
    public final n_2 b;

    protected m_2(ChildKey key, n_2 node) {
        a = key;
        b = node;
    }
}
