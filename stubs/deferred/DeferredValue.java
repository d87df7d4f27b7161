package deferred;

/**
 * Stand-in for Firebase's Deferred: a value whose provider comes later.
 */
public interface DeferredValue<T> {
    /** Receives the provider once it is there. */
    interface Handler<T> {
        void handle(ValueProvider<T> provider);
    }
}
