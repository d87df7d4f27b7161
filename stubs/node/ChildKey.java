// Stand-in for the Realtime Database's ChildKey: a child's key, as field a (g6.m_2's readers)
// and as field key (NamedNode's readers).
package node;

public final class ChildKey {
    public final String a;
    public final String key;

    public ChildKey(String key) {
        a = key;
        this.key = key;
    }
}
