// Stand-in for Firebase Firestore: named collections of documents, kept in memory.
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public final class FirebaseFirestore {
    /** Collection name to its documents, by id in id order. */
    private static final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    /** While true, reads fail as they do when the server can't be reached. */
    static boolean unavailable;

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    /** Removes every document. The data is static, so tests call this in @Before. */
    public static void clearAll() {
        collections.clear();
        unavailable = false;
    }

    /** Makes reads fail (true) as when the server can't be reached, or work again (false). */
    public static void setUnavailable(boolean value) {
        unavailable = value;
    }

    /** The failure of a read while the server can't be reached. */
    static FirebaseFirestoreException unavailable() {
        return new FirebaseFirestoreException("Failed to get documents: the client is offline.",
                FirebaseFirestoreException.Code.UNAVAILABLE);
    }

    /** The collection with the given name. */
    public CollectionReference collection(String collectionPath) {
        // Firestore rejects a path with an even number of segments; here any name is taken.
        return new CollectionReference(collectionPath);
    }

    /** The documents of a collection, by id. */
    static TreeMap<String, Map<String, Object>> documents(String collection) {
        return collections.computeIfAbsent(collection, name -> new TreeMap<>());
    }

    /**
     * A value as the Firebase stores keep it: whole numbers as Long, Float as Double, a Map with
     * its values converted, and any other object as a Map of its fields by name.
     */
    public static Object plain(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), plain(entry.getValue()));
            }
            return map;
        }
        // Every instance field, private ones too, becomes an entry here, unlike Firestore, which
        // maps only public fields and getters.
        for (Class<?> type = value.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    try {
                        field.setAccessible(true);
                        map.put(field.getName(), plain(field.get(value)));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return map;
    }
}
