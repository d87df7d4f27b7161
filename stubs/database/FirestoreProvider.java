// Stand-in for FirebaseDatabase under a readable name: getReference() is the root reference.
package database;

public class FirestoreProvider extends t5.h_2 {
    public static FirestoreProvider getInstance() {
        return new FirestoreProvider();
    }

    public DatabaseRef getReference() {
        return b();
    }
}
