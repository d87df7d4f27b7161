// Stand-in for Firestore's QuerySnapshot: the documents a query returned, in order.
package p6;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class s_2 implements QuerySnapshot {
    private final List<r_2> documents;

    public s_2(List<r_2> documents) {
        this.documents = documents;
    }

    @Override
    public Iterator<r_2> iterator() {
        return documents.iterator();
    }

    /** The documents as a list. */
    @Override
    public List<f_2> a() {
        return new ArrayList<>(documents);
    }
}
