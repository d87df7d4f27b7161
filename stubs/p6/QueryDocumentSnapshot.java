// Stand-in for Firestore's QueryDocumentSnapshot under its readable name: implemented by r_2.
package p6;

public interface QueryDocumentSnapshot extends documents.DocumentSnapshot {
    Object a(String field);

    String c(String field);
}
