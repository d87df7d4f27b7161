package service;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for a Play services binder callback: completes the task with the service's answer.
 */
public final class TaskCallback {
    private final TaskCompletionSource source;

    public TaskCallback(TaskCompletionSource source) {
        this.source = source;
    }

    /** The result on a successful status, else an ApiException of the status. */
    public void onResult(Status status, Object result) {
        TaskUtil.setResultOrApiException(status, result, source);
    }
}
