// Stand-in for a snapshot's children under their readable name: a t5.a_2 whose iterator and
// parent are also fields iterator and parent.
package database;

import java.util.Iterator;

import g6.m_2;

public class QueryTask extends t5.a_2 {
    public final Iterator<m_2> iterator;
    public final DocumentTask parent;

    public QueryTask(DocumentTask parent) {
        super(parent);
        iterator = a;
        this.parent = parent;
    }
}
