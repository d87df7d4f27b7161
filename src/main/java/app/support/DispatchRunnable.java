package app.support;

import local.LocalCache;

// kind selects which step run() takes on target
public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 4 has a step; any other kind does nothing.
        switch (kind) {
            case 4:
                // Loads the current user's batches into the local cache's mutation queue.
                ((LocalCache) target).mutationQueue.start();
                break;
        }
    }
}
