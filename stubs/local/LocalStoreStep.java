package local;

/**
 * Stand-in for a step of Firestore's LocalStore run in a transaction; kind 8 starts the index
 * manager, which over memory persistence keeps no indexes and so has nothing to load.
 */
public final class LocalStoreStep implements Runnable {
    public final Object target;
    public final int kind;

    public LocalStoreStep(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Every step does nothing here, whatever its kind, unlike LocalStore, whose steps do their
     * work.
     */
    @Override
    public void run() {
    }
}
