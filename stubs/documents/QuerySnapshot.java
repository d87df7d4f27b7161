// Stand-in for Firestore's QuerySnapshot under another readable name: the documents of p6.s_2.
package documents;

public interface QuerySnapshot extends Iterable<p6.r_2> {
}
