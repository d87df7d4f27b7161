package app.messenger.ipc;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Process-wide client that queues messenger requests for delivery.
 */
public final class MessengerIpcClient {
    /**
     * The application context.
     */
    public final Context appContext;
    /**
     * The executor of ScheduledExecutorService.
     */
    public final ScheduledExecutorService executor;
    /**
     * The instance of MessengerIpcClient
     */
    public static MessengerIpcClient instance;
    /**
     * The queue that currently accepts requests.
     */
    public RequestQueue queue = new RequestQueue(this);

    /**
     * Not read or changed in this class; its value starts at 1.
     */
    public int nextId = 1;

    /**
     * Instantiates a new messenger ipc client.
     * @param context the context
     * @param scheduler the executor
     */
    public MessengerIpcClient(Context context, ScheduledExecutorService scheduler)
    {
        // Only the application context is kept, so the process-wide instance does not hold a
        // shorter-lived context such as an activity.
        executor = scheduler;
        appContext = context.getApplicationContext();
    }
    /**
     * Returns a instance of MessengerIpcClient singleton
     * @param context the context
     * @return Returns the same instance.
     */
    public static synchronized MessengerIpcClient getInstance(Context context)
    {
        // The first caller's context and a single-threaded, unconfigurable scheduler fix the
        // instance; later contexts are ignored.
        if (instance == null) {
            instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
        }
        return instance;
    }
    /**
     * Queues a request, starting a new queue if the current one does not take it.
     * @param request the request MessengerRequest
     * @param <T> the generic parameter T
     * @return Returns the task of the request.
     */
    public final synchronized <T> Task<T> send(MessengerRequest<T> request)
    {
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG))
        {
            Log.d("MessengerIpcClient", "Queueing " + request);
        }
        // A queue that refuses the request is replaced by a fresh one, and this synchronized
        // method ensures only one replacement happens at a time. The result of the second enqueue
        // is not checked.
        if (!queue.enqueue(request))
        {
            queue = new RequestQueue(this);
            queue.enqueue(request);
        }
        return request.taskSource.getTask();
    }
}
