// Stand-in for Firestore's DocumentReference: one document, by its key "collection/id".
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

import p6.f_2;

public final class a_2 {
    private final String key;
    private final FirebaseFirestore firestore;

    public a_2(String key, FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
    }

    /** Replaces the document's fields. */
    @SuppressWarnings("unchecked")
    public Task<Void> b(Map<String, Object> fields) {
        documents().put(id(), (Map<String, Object>) FirebaseFirestore.plain(fields));
        return Tasks.forResult(null);
    }

    /** Reads the document; a missing one reads as a snapshot without fields. */
    public Task<f_2> a() {
        if (FirebaseFirestore.unavailable) {
            return Tasks.forException(FirebaseFirestore.unavailable());
        }
        return Tasks.forResult(new f_2(firestore, key, documents().get(id())));
    }

    /** Sets one field; as in Firestore, this fails when the document does not exist. */
    public Task<Void> c(Object value, String field) {
        Map<String, Object> fields = documents().get(id());
        if (fields == null) {
            return Tasks.forException(new c_2("No document to update: " + key, c_2.a_2.NOT_FOUND));
        }
        fields = new HashMap<>(fields);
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
