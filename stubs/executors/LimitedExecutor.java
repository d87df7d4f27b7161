package executors;

import app.support.TaskRunnable;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

/**
 * Stand-in for Firebase's LimitedConcurrencyExecutor: runs queued tasks on a delegate, no more at
 * once than it has permits.
 */
public final class LimitedExecutor implements Executor {
    public final Semaphore permits;
    private final Executor delegate;
    private final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public LimitedExecutor(Executor delegate, int concurrency) {
        this.delegate = delegate;
        this.permits = new Semaphore(concurrency);
    }

    @Override
    public void execute(Runnable task) {
        queue.offer(task);
        scheduleNext();
    }

    /** Hands queued tasks to the delegate while permits are free. */
    public void scheduleNext() {
        while (permits.tryAcquire()) {
            Runnable next = queue.poll();
            if (next == null) {
                permits.release();
                return;
            }
            delegate.execute(new TaskRunnable(5, this, next));
        }
    }
}
