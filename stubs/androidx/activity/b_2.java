package androidx.activity;

/**
 * Stand-in for a step of Firestore's LocalStore run in a transaction; kind 8 starts the index
 * manager, which over memory persistence keeps no indexes and so has nothing to load.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
