package core;

/**
 * Stand-in for Firestore's FirestoreClient: holds the sync engine once it is set up.
 */
public final class ClientRuntime {
    public SyncCoordinator syncEngine;
}
