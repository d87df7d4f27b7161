// Stand-in for Firestore's DocumentSnapshot: the fields a document held when it was read.
package p6;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

public class f_2 {
    /** The Firestore the document was read from. */
    public final FirebaseFirestore a;
    /** The document's key, "collection/id". */
    public final String b;
    /** The fields, or null when the document does not exist. */
    private final Map<String, Object> fields;

    public f_2(FirebaseFirestore firestore, String key, Map<String, Object> fields) {
        a = firestore;
        b = key;
        this.fields = fields;
    }

    /** The field's value, or null when it is missing. */
    public Object a(String field) {
        return fields == null ? null : fields.get(field);
    }

    /** The field as a String, or null when it is missing; as in Firestore, another type throws. */
    public String c(String field) {
        return (String) a(field);
    }

    /** The same as a(field). */
    public Object get(String field) {
        return a(field);
    }
}
