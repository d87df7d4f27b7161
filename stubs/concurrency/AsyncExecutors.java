// Stand-in for Firebase's executor that runs storage requests.
package concurrency;

import java.util.concurrent.Executor;

/**
 * Runs each request at once on the calling thread, so the stand-in Tasks complete at once.
 */
public final class AsyncExecutors {
    public static final Executor executor = Runnable::run;
}
