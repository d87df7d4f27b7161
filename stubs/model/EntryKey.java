package model;

import collection.SortedKeySet;

/**
 * Stand-in for Firestore's DocumentKey: a document's path, ordered by path.
 */
public final class EntryKey implements Comparable<EntryKey> {
    public static final SortedKeySet<EntryKey> EMPTY_SET = new SortedKeySet<>();

    public final String path;

    public EntryKey(String path) {
        this.path = path;
    }

    @Override
    public int compareTo(EntryKey other) {
        // Whole-string order here; DocumentKey compares path segments, so "a/b" sorts before
        // "a.b/c" there but after it here.
        return path.compareTo(other.path);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EntryKey && ((EntryKey) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
