// Stand-in for the Realtime Database's Query: reads the data at one place in the tree.
package t5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import database.DatabaseRef;
import database.DocumentTask;

import node.IndexedNode;

import java.util.AbstractMap;

public class m_2 {
    /** The keys from the root joined by slashes; empty at the root. */
    final String path;

    m_2(String path) {
        this.path = String.join("/", new y5.j_2(path).keys);
    }

    /** Delivers the data here to the listener now and after each change to it, on the main thread. */
    public void a(o_2 listener) {
        h_2.listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
        deliver(listener);
    }

    /** Stops delivering to the listener. */
    public void removeEventListener(o_2 listener) {
        h_2.listeners.removeIf(entry -> entry.getValue() == listener);
    }

    /** Delivers the data here once to the listener, on the main thread. */
    void deliver(o_2 listener) {
        b().addOnSuccessListener(listener::a);
    }

    /** Reads the data here; the task is complete when this returns. */
    public Task<b_2> b() {
        if (h_2.offline) {
            return Tasks.forException(new Exception("Client is offline"));
        }
        IndexedNode node = IndexedNode.from(h_2.root.m(new y5.j_2(path)));
        return Tasks.forResult(new DocumentTask(new DatabaseRef(path), node));
    }
}
