// Stand-in for the Realtime Database's IndexedNode: a node as a snapshot holds it.
package g6;

public class i_2 {
    /** The node. */
    public final n_2 a;

    protected i_2(n_2 node) {
        a = node;
    }

    public static i_2 c(n_2 node) {
        return new i_2(node);
    }
}
