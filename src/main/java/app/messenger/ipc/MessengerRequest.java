package app.messenger.ipc;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

import ipcerrors.RemoteCallException;

/**
 * A request sent to the service through a Messenger; its reply completes the task.
 * @param <T> the type of the result
 */
public abstract class MessengerRequest<T> {
    /** The id that the reply names the request by. */
    public final int id;
    /** The message's what. */
    public final int type;
    /** The data sent with the request. */
    public final Bundle data;
    /**
     * Completed once, by finish or fail; TaskCompletionSource's set methods throw if the task is
     * already complete.
     */
    public final TaskCompletionSource<T> taskSource = new TaskCompletionSource<>();

    /**
     * Package-private, so requests are made only within this package.
     */
    MessengerRequest(int id, int type, Bundle data) {
        this.id = id;
        this.type = type;
        this.data = data;
    }

    /** Completes the task with the result. */
    public final void finish(T result) {
        taskSource.setResult(result);
    }

    /** Fails the task. */
    public final void fail(RemoteCallException error) {
        taskSource.setException(error);
    }

    /** Completes the request from the reply's data. */
    public abstract void handleResponse(Bundle response);

    /** Whether the reply carries only an acknowledgement. */
    public abstract boolean expectsNoData();

    @Override
    public String toString() {
        return "Request { what=" + type + " id=" + id + " oneWay=" + expectsNoData() + "}";
    }
}
