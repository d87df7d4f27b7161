// Stand-in for Firestore's QuerySnapshot under its readable name: the type of s_2's results.
package p6;

import java.util.List;

public interface QuerySnapshot extends documents.QuerySnapshot {
    List<f_2> a();
}
