// Stand-in for Firestore's DocumentSnapshot under its readable name: implemented by p6.r_2.
package documents;

public interface DocumentSnapshot {
    Object get(String field);
}
