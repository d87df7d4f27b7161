package dbnode;

/**
 * Stand-in for the Realtime Database's ChildKey: the name of a child, ordered by name.
 */
public final class NodeKey implements Comparable<NodeKey> {
    public final String name;

    public NodeKey(String name) {
        this.name = name;
    }

    @Override
    public int compareTo(NodeKey other) {
        // Plain string order here, unlike ChildKey, which sorts integer names numerically ahead of
        // other names.
        return name.compareTo(other.name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NodeKey && ((NodeKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
