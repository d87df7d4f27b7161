// Stand-in for Firestore's QueryDocumentSnapshot: a document in a query's result.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String key, Map<String, Object> fields) {
        super(key, fields);
    }
}
