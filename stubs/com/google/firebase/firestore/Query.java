// Stand-in for Firestore's Query: a collection's documents whose fields equal given values, in
// document id order or ordered by fields.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {
    /** The order of a field's values. */
    public enum Direction { ASCENDING, DESCENDING }

    final String collection;
    private final Map<String, Object> equalTo;
    private final List<Map.Entry<String, Direction>> orderBy;

    Query(String collection, Map<String, Object> equalTo, List<Map.Entry<String, Direction>> orderBy) {
        this.collection = collection;
        this.equalTo = equalTo;
        this.orderBy = orderBy;
    }

    /** Only the documents whose field equals the value. */
    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> filters = new HashMap<>(equalTo);
        filters.put(field, FirebaseFirestore.plain(value));
        return new Query(collection, filters, orderBy);
    }

    /** Ordered by the field, ascending. */
    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    /** Ordered by the field in the direction; as in Firestore, documents without the field drop out. */
    public Query orderBy(String field, Direction direction) {
        List<Map.Entry<String, Direction>> order = new ArrayList<>(orderBy);
        order.add(new AbstractMap.SimpleEntry<>(field, direction));
        return new Query(collection, equalTo, order);
    }

    /** Runs the query; the task is complete when this returns. */
    public Task<QuerySnapshot> get() {
        if (FirebaseFirestore.unavailable) {
            return Tasks.forException(FirebaseFirestore.unavailable());
        }
        List<QueryDocumentSnapshot> results = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : FirebaseFirestore.documents(collection).entrySet()) {
            Map<String, Object> fields = document.getValue();
            boolean matches = true;
            for (Map.Entry<String, Direction> order : orderBy) {
                matches &= fields.containsKey(order.getKey());
            }
            for (Map.Entry<String, Object> filter : equalTo.entrySet()) {
                matches &= fields.containsKey(filter.getKey())
                        && compare(fields.get(filter.getKey()), filter.getValue()) == 0;
            }
            if (matches) {
                results.add(new QueryDocumentSnapshot(collection + "/" + document.getKey(), fields));
            }
        }
        results.sort((x, y) -> {
            for (Map.Entry<String, Direction> field : orderBy) {
                int order = compare(x.get(field.getKey()), y.get(field.getKey()));
                if (order != 0) {
                    return field.getValue() == Direction.DESCENDING ? -order : order;
                }
            }
            return 0;
        });
        return Tasks.forResult(new QuerySnapshot(results));
    }

    /** Firestore's order of values: null, booleans, numbers (by value), strings, then the rest. */
    @SuppressWarnings("unchecked")
    static int compare(Object x, Object y) {
        int typeOrder = Integer.compare(typeRank(x), typeRank(y));
        if (typeOrder != 0 || x == null) {
            return typeOrder;
        }
        if (x instanceof Number) {
            // NaN sorts after all numbers here, unlike Firestore, which puts it first.
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        if (x instanceof Comparable) {
            // Strings compare by UTF-16 units here, but by UTF-8 bytes in Firestore.
            return ((Comparable<Object>) x).compareTo(y);
        }
        return x.equals(y) ? 0 : String.valueOf(x).compareTo(String.valueOf(y));
    }

    private static int typeRank(Object value) {
        // Timestamps, bytes and other types all rank after strings here; Firestore ranks
        // timestamps before strings.
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2
                : value instanceof String ? 3 : 4;
    }
}
