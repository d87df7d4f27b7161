package components;

import deferred.DeferredValue;
import deferred.ValueProvider;

/**
 * Stand-in for Firebase's OptionalProvider: a provider of nothing until the real provider is
 * given, which then goes to the waiting handler.
 */
public final class OptionalValueProvider<T> implements ValueProvider<T>, DeferredValue<T> {
    public static final ValueProvider NOT_PROVIDED = () -> null;

    public DeferredValue.Handler<T> handler;
    public volatile ValueProvider<T> delegate = NOT_PROVIDED;

    public OptionalValueProvider(DeferredValue.Handler<T> handler) {
        this.handler = handler;
    }

    @Override
    public T get() {
        return delegate.get();
    }
}
