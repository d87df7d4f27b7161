package local;

import auth.UserIdentity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.EntryKey;

import mutation.WriteBatch;

/**
 * Stand-in for Firestore's LocalStore over memory persistence: the current user's mutation queue
 * and the documents it knows.
 */
public final class LocalCache {
    /** Stand-in for the Persistence: each user's stored batches, and its transactions. */
    public static final class Store {
        public final Map<UserIdentity, List<WriteBatch>> batches = new HashMap<>();

        /** Runs the step; memory persistence has nothing to commit or roll back. */
        public void runTransaction(String label, Runnable step) {
            step.run();
        }
    }

    /** Stand-in for the MutationQueue of one user: the user's stored batches, loaded by start(). */
    public static final class MutationQueue {
        private final Store store;
        private final UserIdentity user;
        private List<WriteBatch> batches = Collections.emptyList();

        MutationQueue(Store store, UserIdentity user) {
            this.store = store;
            this.user = user;
        }

        public void start() {
            batches = new ArrayList<>(store.batches.getOrDefault(user, Collections.emptyList()));
        }

        public List<WriteBatch> allBatches() {
            return Collections.unmodifiableList(batches);
        }
    }

    /** Stand-in for the LocalDocumentsView: the documents by key, null where none is known. */
    public static final class Documents {
        public final Map<EntryKey, Object> stored = new HashMap<>();

        public Map<EntryKey, Object> documentsFor(Iterable<EntryKey> keys) {
            Map<EntryKey, Object> found = new LinkedHashMap<>();
            for (EntryKey key : keys) {
                found.put(key, stored.get(key));
            }
            return found;
        }
    }

    public final Store persistence = new Store();
    public final Documents documents = new Documents();
    public MutationQueue mutationQueue;

    public LocalCache(UserIdentity user) {
        switchUser(user);
    }

    /** Takes the user's queue; it holds the user's batches once started. */
    public void switchUser(UserIdentity user) {
        // The new queue is not started here, so it holds no batches until start(), unlike
        // LocalStore, whose user change starts it.
        mutationQueue = new MutationQueue(persistence, user);
    }
}
