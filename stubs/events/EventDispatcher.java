package events;

/**
 * Stand-in for Firebase's event publisher, with the listener that events are delivered to.
 */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    /** Receives an event. */
    public interface Listener {
        void onEvent(String event);
    }
}
