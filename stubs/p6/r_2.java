// Stand-in for Firestore's QueryDocumentSnapshot: a document in a query's result.
package p6;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

public class r_2 extends f_2 implements QueryDocumentSnapshot {
    public r_2(FirebaseFirestore firestore, String key, Map<String, Object> fields) {
        super(firestore, key, fields);
    }
}
