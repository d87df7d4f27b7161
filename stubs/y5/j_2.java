// Stand-in for the Realtime Database's Path: the keys of a slash-separated path.
package y5;

import java.util.ArrayList;
import java.util.List;

public final class j_2 {
    /** The keys from the first to the last; empty at the root. */
    public final List<String> keys = new ArrayList<>();

    public j_2(String path) {
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }
}
