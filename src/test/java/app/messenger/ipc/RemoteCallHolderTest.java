package app.messenger.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.RemoteException;

import com.razorpay.CheckoutCodeHolder;
import com.razorpay.HttpResponse;

import dbcore.CacheNode;
import dbcore.NodePath;
import dbcore.WriteLog;
import dbnode.DataNode;
import dbnode.EmptyDataNode;
import dbnode.NodeKey;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class RemoteCallHolderTest {

    private static NodePath path(String... names) {
        List<NodeKey> keys = new ArrayList<>();
        for (String name : names) {
            keys.add(new NodeKey(name));
        }
        return new NodePath(keys);
    }

    /** A node of the given keys and children, or a leaf when given one value. */
    private static DataNode node(Object... keysAndChildren) {
        // A single argument makes a leaf. Otherwise arguments alternate key and child, and a child
        // that is not a DataNode becomes a leaf. An odd count above one fails on the last key.
        if (keysAndChildren.length == 1) {
            return new DataNode(keysAndChildren[0]);
        }
        DataNode node = EmptyDataNode.INSTANCE;
        for (int i = 0; i < keysAndChildren.length; i += 2) {
            Object child = keysAndChildren[i + 1];
            node = node.withChild(new NodeKey((String) keysAndChildren[i]), child instanceof DataNode ? (DataNode) child : node(child));
        }
        return node;
    }

    /** The users on the server: alice, bob and erin. */
    private static final DataNode SERVER_USERS = node("alice", node("name", "A", "age", 1),
            "bob", node("name", "B", "age", 2), "erin", node("name", "E"));

    /** Local writes: alice's name, all of bob, and a new carol. */
    private static RemoteCallHolder usersView(String... below) {
        WriteLog writes = new WriteLog();
        writes.addOverwrite(path("users", "alice", "name"), node("Alice"), 1, true);
        writes.addOverwrite(path("users", "bob"), node("name", "Bobby"), 2, true);
        writes.addOverwrite(path("users", "carol"), node("name", "C"), 3, true);
        // The view sits at users plus the optional deeper path, so usersView("carol") looks at
        // users/carol.
        return new RemoteCallHolder(path("users").append(path(below)), writes);
    }

    @Test
    public void transportIsPickedByTheBindersDescriptor() throws RemoteException {
        // A plain Messenger binder fills primary and leaves secondary null.
        RemoteCallHolder messenger = new RemoteCallHolder(new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        assertTrue(messenger.primary instanceof Messenger);
        assertNull(messenger.secondary);

        Binder compat = new Binder();
        // Only the descriptor decides the transport; a null owner just sets it.
        compat.attachInterface(null, "com.google.android.gms.iid.IMessengerCompat");
        RemoteCallHolder holder = new RemoteCallHolder(compat);
        assertTrue(holder.secondary instanceof MessengerCompat);
        assertNull(holder.primary);

        Binder other = new Binder();
        other.attachInterface(null, "com.example.IOther");
        // A binder with any other descriptor is refused with RemoteException.
        assertThrows(RemoteException.class, () -> new RemoteCallHolder(other));
    }

    @Test
    public void completeChildComesFromWritesOrFromACompleteCachedChild() {
        CacheNode cache = new CacheNode(SERVER_USERS, false);
        // carol exists only in the writes. alice merges the written name with the cached age of 1.
        // dave is in neither, so the result is null.
        assertEquals(node("name", "C"), usersView().completeChild(new NodeKey("carol"), cache));
        assertEquals(node("name", "Alice", "age", 1), usersView().completeChild(new NodeKey("alice"), cache));
        assertNull(usersView().completeChild(new NodeKey("dave"), cache));
    }

    @Test
    public void eventCacheIsTheServerCacheWithTheWritesOverIt() {
        // Written children win. bob loses his age because the write replaced all of bob; alice
        // keeps hers because only her name was written.
        assertEquals(node("alice", node("name", "Alice", "age", 1), "bob", node("name", "Bobby"),
                "carol", node("name", "C"), "erin", node("name", "E")), usersView().completeEventCache(SERVER_USERS));
    }

    @Test
    public void eventChildrenOfALeafAreNoneAndWrittenChildrenReplaceTheNodes() {
        // At users/carol the write supplies the children. At users/carol/name the node is the leaf
        // "C", which has no children.
        assertEquals(node("name", "C"), usersView("carol").completeEventChildren(EmptyDataNode.INSTANCE));
        assertTrue(usersView("carol", "name").completeEventChildren(EmptyDataNode.INSTANCE).isEmpty());
        assertEquals(node("alice", node("name", "Alice", "age", 1), "bob", node("name", "Bobby"),
                "carol", node("name", "C"), "erin", node("name", "E")), usersView().completeEventChildren(SERVER_USERS));
    }

    @Test
    public void serverOverwriteIsShadowedByACompleteWrite() {
        // carol is wholly written, so a server change there is hidden. alice's partial write shows
        // over the server's age. erin has no write and shows the server node.
        assertNull(usersView().eventCacheAfterServerOverwrite(path("carol"), null, SERVER_USERS));
        assertEquals(node("name", "Alice", "age", 1), usersView().eventCacheAfterServerOverwrite(path("alice"), null, SERVER_USERS));
        assertEquals(node("name", "E"), usersView().eventCacheAfterServerOverwrite(path("erin"), null, SERVER_USERS));
        // A null server cache with no write covering the path is refused with AssertionError.
        assertThrows(AssertionError.class, () -> usersView().eventCacheAfterServerOverwrite(path("erin"), null, null));
    }

    @Test
    public void shadowingWriteIsTheWriteThatCoversThePath() {
        // Only a write at or above the path shadows it. alice has only a child written, so alice
        // itself gives null.
        assertEquals(node("C"), usersView().shadowingWrite(path("carol", "name")));
        assertEquals(node("Alice"), usersView().shadowingWrite(path("alice", "name")));
        assertNull(usersView().shadowingWrite(path("alice")));
    }

    @Test
    public void storedVersionChangesOnlyWhenThePayloadVerifies() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(PrefStore.FILE, 0);
        CheckoutCodeHolder checkout = new CheckoutCodeHolder(app);
        // A payload that fails base64 decoding leaves both the code and the stored version
        // untouched.
        new RemoteCallHolder("1.2", checkout).onResponse(new HttpResponse("not base64!"));
        assertNull(checkout.code);
        assertFalse(prefs.contains("magic_version"));

        // A valid payload is decoded into the code. Only then is the version saved under
        // magic_version.
        String code = Base64.getEncoder().encodeToString("start()".getBytes(StandardCharsets.UTF_8));
        new RemoteCallHolder("1.2", checkout).onResponse(new HttpResponse(code));
        assertEquals("start()", checkout.code);
        assertEquals("1.2", prefs.getString("magic_version", null));
    }
}
