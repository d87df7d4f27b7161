package executors;

import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for Firebase's DelegatingScheduledFuture: a future that its completer settles.
 */
public final class DelegatingFuture<V> extends CompletableFuture<V> {
    /** Settles a future. */
    public interface Completer {
    }

    /** Settles its own future. */
    public static final class CompleterImpl<V> implements Completer {
        public final DelegatingFuture<V> future = new DelegatingFuture<>();

        public void setException(Throwable error) {
            future.completeExceptionally(error);
        }
    }
}
