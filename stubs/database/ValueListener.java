// Stand-in for the Realtime Database's ValueEventListener under its readable name.
package database;

public interface ValueListener extends t5.o_2 {
    void onDataChange(DocumentTask snapshot);

    void onCancelled();

    @Override
    default void a(t5.b_2 snapshot) {
        onDataChange((DocumentTask) snapshot);
    }

    @Override
    default void b() {
        onCancelled();
    }
}
