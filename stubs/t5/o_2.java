// Stand-in for the Realtime Database's ValueEventListener.
package t5;

public interface o_2 {
    /** The data has been read. */
    void a(b_2 snapshot);

    /** The read was cancelled. */
    void b();
}
