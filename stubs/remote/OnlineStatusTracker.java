package remote;

import core.OnlineStatus;

/**
 * Stand-in for Firestore's OnlineStateTracker: the online state last reported.
 */
public final class OnlineStatusTracker {
    public OnlineStatus status = OnlineStatus.UNKNOWN;
}
