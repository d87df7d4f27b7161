package core;

import auth.UserIdentity;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import local.LocalCache;

import model.EntryKey;

import remote.RemoteConnector;

/**
 * Stand-in for Firestore's SyncEngine: the current user, the waitForPendingWrites tasks by batch
 * id, and the listener that changed documents are emitted to.
 */
public final class SyncCoordinator {
    /** Receives the documents that changed. */
    public interface Listener {
        void onChanges(Map<EntryKey, Object> documents);
    }

    public UserIdentity currentUser;
    public final HashMap<Integer, List<TaskCompletionSource<Void>>> pendingWriteTasks = new HashMap<>();
    public final LocalCache localCache;
    public final RemoteConnector remoteConnector;
    public Listener listener;

    public SyncCoordinator(UserIdentity currentUser, LocalCache localCache, RemoteConnector remoteConnector) {
        this.currentUser = currentUser;
        this.localCache = localCache;
        this.remoteConnector = remoteConnector;
    }

    /** Emits the changed documents; remoteEvent is the server event they came with, or null. */
    public void emitChanges(Map<EntryKey, Object> changes, Object remoteEvent) {
        // remoteEvent is ignored here; Firestore's SyncEngine reads its target changes.
        if (listener != null) {
            listener.onChanges(changes);
        }
    }
}
