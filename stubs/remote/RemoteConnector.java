package remote;

import core.OnlineStatus;

/**
 * Stand-in for Firestore's RemoteStore: whether the network is enabled, and the online state of
 * its streams.
 */
public final class RemoteConnector {
    public boolean networkEnabled;
    public final OnlineStatusTracker onlineTracker = new OnlineStatusTracker();

    /** Stops the streams and starts them anew; their online state is unknown until they report. */
    public void restartNetwork() {
        // Only the state is reset here; RemoteStore also stops and restarts its streams.
        onlineTracker.status = OnlineStatus.UNKNOWN;
    }
}
