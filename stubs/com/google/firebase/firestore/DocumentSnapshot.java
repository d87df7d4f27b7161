// Stand-in for Firestore's DocumentSnapshot: the fields a document held when it was read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    /** The document's key, "collection/id". */
    private final String key;
    /** The fields, or null when the document does not exist. */
    private final Map<String, Object> fields;

    DocumentSnapshot(String key, Map<String, Object> fields) {
        this.key = key;
        this.fields = fields;
    }

    /** The document that was read. */
    public DocumentReference getReference() {
        return new DocumentReference(key);
    }

    /** The field's value, or null when it is missing. */
    public Object get(String field) {
        // Dots do not reach nested fields here, unlike Firestore.
        return fields == null ? null : fields.get(field);
    }

    /** The field as a String, or null when it is missing; as in Firestore, another type throws. */
    public String getString(String field) {
        return (String) get(field);
    }
}
