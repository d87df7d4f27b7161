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
     * @param paramContext the context
     * @param paramScheduledExecutorService the executor
     */
    public MessengerIpcClient(Context paramContext, ScheduledExecutorService paramScheduledExecutorService)
    {
        // Only the application context is kept, so the process-wide instance does not hold a
        // shorter-lived context such as an activity.
        executor = paramScheduledExecutorService;
        appContext = paramContext.getApplicationContext();
    }
    /**
     * Returns a instance of MessengerIpcClient singleton
     * @param paramContext the context
     * @return Returns the same instance.
     */
    public static synchronized MessengerIpcClient getInstance(Context paramContext)
    {
        // The first caller's context and a single-threaded, unconfigurable scheduler fix the
        // instance; later contexts are ignored.
        if (instance == null) {
            instance = new MessengerIpcClient(paramContext, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
        }
        return instance;
    }
    /**
     * Queues a request, starting a new queue if the current one does not take it.
     * @param paramMessengerRequest the request MessengerRequest
     * @param <T> the generic parameter T
     * @return Returns the task of the request.
     */
    public final synchronized <T> Task<T> send(MessengerRequest<T> paramMessengerRequest)
    {
        if (Log.isLoggable("MessengerIpcClient", 3))
        {
            String localDescription = String.valueOf(paramMessengerRequest);
            StringBuilder localStringBuilder = new StringBuilder(localDescription.length() + 9);
            localStringBuilder.append("Queueing ");
            localStringBuilder.append(localDescription);
            Log.d("MessengerIpcClient", localStringBuilder.toString());
        }
        // A queue that refuses the request is replaced by a fresh one, and this synchronized
        // method ensures only one replacement happens at a time. The result of the second enqueue
        // is not checked.
        if (!queue.enqueue(paramMessengerRequest))
        {
            queue = new RequestQueue(this);
            queue.enqueue(paramMessengerRequest);
        }
        return paramMessengerRequest.taskSource.getTask();
    }
}
