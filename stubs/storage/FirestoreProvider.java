// Stand-in for FirebaseDatabase under another readable name: the same as
// database.FirestoreProvider.
package storage;

public class FirestoreProvider extends database.FirestoreProvider {
}
