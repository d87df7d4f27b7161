// Stand-in for the Realtime Database's NamedNode under its readable name: a g6.m_2 whose key and
// node are also fields name and node. The children of a snapshot are all NamedNodes.
package node;

import g6.n_2;

public class NamedNode extends g6.m_2 {
    public final ChildKey name;
    public final n_2 node;

    public NamedNode(ChildKey name, n_2 node) {
        super(name, node);
        this.name = name;
        this.node = node;
    }
}
