package core;

/**
 * Stand-in for Firestore's OnlineState.
 */
public enum OnlineStatus {
    UNKNOWN,
    ONLINE,
    OFFLINE
}
