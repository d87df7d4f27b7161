// Stand-in for the Realtime Database's DataSnapshot: the data at one place when it was read.
package t5;

import database.DocumentTask;

import g6.i_2;

import node.IndexedNode;

public class b_2 {
    /** The data. */
    public final i_2 a;
    /** Where it was read. */
    public final f_2 b;

    public b_2(f_2 reference, i_2 node) {
        b = reference;
        a = node;
    }

    /** The snapshot of the child at the relative path. */
    public b_2 a(String path) {
        return new DocumentTask(b.d(path), IndexedNode.from(a.a.m(new y5.j_2(path))));
    }

    /** The value: a leaf's value, a Map for an inner node, or null when nothing is here. */
    public Object c() {
        return a.a.value();
    }

    /** The children, in key order. */
    public a_2 b() {
        return new a_2(this);
    }
}
