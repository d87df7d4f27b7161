package remote;

/**
 * Stand-in for Firestore's AbstractStream, with the callback that its calls report to.
 */
public class StreamBase {
    /** Reports a call's events for its stream. */
    public static final class StreamCallback {
        public final StreamBase owner;

        public StreamCallback(StreamBase owner) {
            this.owner = owner;
        }
    }
}
