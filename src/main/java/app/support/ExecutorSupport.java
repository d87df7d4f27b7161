package app.support;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Executors built on other executors.
 */
public final class ExecutorSupport {

    private ExecutorSupport() {
    }

    /**
     * Runs the tasks given to it one after another on the backing executor, each wrapped in a
     * TaskRunnable of kind 0 that moves on to the next when it ends.
     */
    public static final class SerialExecutor implements Executor {
        private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        private final Executor executor;
        /**
         * The task on the backing executor, or null when the queue is empty; only then does
         * execute start one.
         */
        private Runnable active;

        public SerialExecutor(Executor executor) {
            this.executor = executor;
        }

        @Override
        public synchronized void execute(Runnable task) {
            tasks.offer(new TaskRunnable(0, this, task));
            // A task already running starts the next one itself when it ends.
            if (active == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            // The finishing task's wrapper calls this too, so only one task runs at a time and
            // tasks run in the order given.
            active = tasks.poll();
            if (active != null) {
                executor.execute(active);
            }
        }
    }
}
