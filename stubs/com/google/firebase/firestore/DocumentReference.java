// Stand-in for Firestore's DocumentReference: one document, by its key "collection/id".
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class DocumentReference {
    private final String key;

    DocumentReference(String key) {
        this.key = key;
    }

    /** Replaces the document's fields. */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Map<String, Object> fields) {
        documents().put(id(), (Map<String, Object>) FirebaseFirestore.plain(fields));
        return Tasks.forResult(null);
    }

    /** Reads the document; a missing one reads as a snapshot without fields. */
    public Task<DocumentSnapshot> get() {
        if (FirebaseFirestore.unavailable) {
            return Tasks.forException(FirebaseFirestore.unavailable());
        }
        return Tasks.forResult(new DocumentSnapshot(key, documents().get(id())));
    }

    /** Sets one field; as in Firestore, this fails when the document does not exist. */
    public Task<Void> update(String field, Object value) {
        Map<String, Object> fields = documents().get(id());
        if (fields == null) {
            return Tasks.forException(new FirebaseFirestoreException("No document to update: " + key,
                    FirebaseFirestoreException.Code.NOT_FOUND));
        }
        fields = new HashMap<>(fields);
        // A dotted field name is stored as one literal key here, unlike Firestore, which updates
        // the nested field.
        fields.put(field, FirebaseFirestore.plain(value));
        documents().put(id(), fields);
        return Tasks.forResult(null);
    }

    private Map<String, Map<String, Object>> documents() {
        return FirebaseFirestore.documents(key.substring(0, key.lastIndexOf('/')));
    }

    private String id() {
        return key.substring(key.lastIndexOf('/') + 1);
    }
}
