// Stand-in for Firestore's CollectionReference: a query over the whole collection that can also
// add documents and name one by id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CollectionReference extends Query {
    /** Ids of added documents: fixed width, so each sorts after the ones added before. */
    private static long lastId;

    CollectionReference(String collection) {
        super(collection, new HashMap<>(), new ArrayList<>());
    }

    /** Adds the object (a Map as it is, another object by its field names) under a new id. */
    @SuppressWarnings("unchecked")
    public Task<DocumentReference> add(Object data) {
        // Ids here are a counter, while Firestore's are 20 random characters in no order.
        DocumentReference document = document(String.format("%020d", ++lastId));
        document.set((Map<String, Object>) FirebaseFirestore.plain(data));
        return Tasks.forResult(document);
    }

    /** The document with the given id. */
    public DocumentReference document(String id) {
        return new DocumentReference(collection + "/" + id);
    }
}
