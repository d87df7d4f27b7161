package remote;

/**
 * Stand-in for Firestore's ConnectivityMonitor.
 */
public interface ReachabilityMonitor {
    /** Whether the network can be reached. */
    enum Reachability {
        REACHABLE,
        UNREACHABLE
    }
}
