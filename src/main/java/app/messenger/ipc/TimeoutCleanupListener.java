package app.messenger.ipc;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

/**
 * Removes a pending entry and cancels its timeout once the task completes.
 */
public final class TimeoutCleanupListener
  implements OnCompleteListener
{
  public final RequestManager owner;
  public final String key;
  public final ScheduledFuture timeoutFuture;

  /**
   * Instantiates a new timeout cleanup listener.
   * @param manager the owner
   * @param requestKey the string key
   * @param future the timeoutFuture
   */
  public TimeoutCleanupListener(RequestManager manager, String requestKey, ScheduledFuture future)
  {
    owner = manager;
    key = requestKey;
    timeoutFuture = future;
  }
  
  /**
   * Does a task event on complete.
   */
  @Override
  public final void onComplete(Task task)
  {
    // Removal locks the same map that other code guards with it, so the entry disappears once the
    // task completes, whatever the outcome.
    synchronized (owner.requests)
    {
      owner.requests.remove(key);
    }
    // Runs after removal and with false, so a timeout already running is not interrupted; a
    // finished task's timeout that still fires finds no entry under this key.
    timeoutFuture.cancel(false);
  }
}
