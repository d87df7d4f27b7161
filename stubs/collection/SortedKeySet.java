package collection;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Stand-in for Firestore's ImmutableSortedSet: a sorted set that insert copies, leaving this one as
 * it was.
 */
public final class SortedKeySet<K extends Comparable<K>> implements Iterable<K> {
    private final TreeSet<K> keys;

    public SortedKeySet() {
        this(new TreeSet<>());
    }

    private SortedKeySet(TreeSet<K> keys) {
        this.keys = keys;
    }

    /** A set with the key added. */
    public SortedKeySet<K> insert(K key) {
        TreeSet<K> copy = new TreeSet<>(keys);
        copy.add(key);
        return new SortedKeySet<>(copy);
    }

    @Override
    public Iterator<K> iterator() {
        return Collections.unmodifiableSet(keys).iterator();
    }
}
