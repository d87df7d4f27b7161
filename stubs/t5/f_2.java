// Stand-in for the Realtime Database's DatabaseReference: one place in the tree, to read or write.
package t5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.database.ServerValue;

import database.DatabaseRef;

import g6.n_2;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class f_2 extends m_2 {
    /** Counts pushed keys, so each new key sorts after the ones pushed before. */
    private static long pushed;

    protected f_2(String path) {
        super(path);
    }

    /** The reference at the relative path below this one. */
    public DatabaseRef d(String child) {
        return new DatabaseRef(path + "/" + child);
    }

    /** A child under a new unique key. */
    public DatabaseRef f() {
        return d(String.format("-%019d", ++pushed));
    }

    /**
     * Writes the value here: a Map, or an object by field names, becomes children; null removes; a
     * ServerValue is worked out from what is stored.
     */
    public Task<Void> g(Object value) {
        n_2 before = h_2.root;
        value = ServerValue.resolve(value, before.m(new y5.j_2(path)).value());
        h_2.root = before.with(new y5.j_2(path).keys, 0, n_2.of(value));
        for (Map.Entry<String, o_2> listener : new ArrayList<>(h_2.listeners)) {
            y5.j_2 place = new y5.j_2(listener.getKey());
            if (!Objects.equals(before.m(place).value(), h_2.root.m(place).value())) {
                new m_2(listener.getKey()).deliver(listener.getValue());
            }
        }
        return Tasks.forResult(null);
    }

    /** The last key of the path, or null at the root. */
    public String e() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
