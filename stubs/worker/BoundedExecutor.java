package worker;

import app.support.TaskRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

/**
 * Stand-in for Firestore's ThrottledForwardingExecutor: forwards a task to the delegate while it
 * has a permit, else runs it at once on the caller's thread.
 */
public final class BoundedExecutor implements Executor {
    public final Semaphore permits;
    private final Executor delegate;

    public BoundedExecutor(Executor delegate, int permits) {
        this.delegate = delegate;
        this.permits = new Semaphore(permits);
    }

    @Override
    public void execute(Runnable command) {
        if (permits.tryAcquire()) {
            delegate.execute(new TaskRunnable(11, this, command));
        } else {
            command.run();
        }
    }
}
