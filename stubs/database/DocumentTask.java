// Stand-in for the Realtime Database's DataSnapshot under its readable name: a t5.b_2 whose node
// and reference are also fields indexedNode and reference. Every snapshot the stand-in makes is
// one.
package database;

import node.IndexedNode;

public class DocumentTask extends t5.b_2 {
    public final IndexedNode indexedNode;
    public final DatabaseRef reference;

    public DocumentTask(DatabaseRef reference, IndexedNode indexedNode) {
        super(reference, indexedNode);
        this.reference = reference;
        this.indexedNode = indexedNode;
    }

    public QueryTask children() {
        return new QueryTask(this);
    }

    public DocumentTask child(String path) {
        return (DocumentTask) a(path);
    }

    public Object value() {
        return c();
    }
}
