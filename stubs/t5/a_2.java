// Stand-in for the children of a Realtime Database snapshot: their keys and nodes in key order.
package t5;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import g6.m_2;
import g6.n_2;

import node.ChildKey;
import node.NamedNode;

public class a_2 {
    /** The children, as NamedNodes. */
    public final Iterator<m_2> a;
    /** The snapshot they belong to. */
    public final b_2 b;

    public a_2(b_2 parent) {
        List<m_2> children = new ArrayList<>();
        for (Map.Entry<String, n_2> child : parent.a.a.children().entrySet()) {
            children.add(new NamedNode(new ChildKey(child.getKey()), child.getValue()));
        }
        a = children.iterator();
        b = parent;
    }
}
