package deferred;

/**
 * Stand-in for Firebase's Provider: hands out a value.
 */
public interface ValueProvider<T> {
    T get();
}
