package app.messenger.ipc;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the pending requests by key until they complete or time out.
 */
public final class RequestManager {
    /** The pending requests; guarded by itself. */
    public final Map<String, TaskCompletionSource<?>> requests = new HashMap<>();
}
