// Stand-in for Firebase's executor holder under its shrunk name.
package b8;

import java.util.concurrent.Executor;

import concurrency.AsyncExecutors;

/**
 * Holds the executor that runs storage requests.
 */
public final class w {
    public static final Executor n = AsyncExecutors.executor;
}
