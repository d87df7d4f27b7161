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
   * @param paramRequestManager the owner
   * @param paramString the string key
   * @param paramScheduledFuture the timeoutFuture
   */
  public TimeoutCleanupListener(RequestManager paramRequestManager, String paramString, ScheduledFuture paramScheduledFuture)
  {
    owner = paramRequestManager;
    key = paramString;
    timeoutFuture = paramScheduledFuture;
  }
  
  /**
   * Does a task event on complete.
   */
  @Override
  public final void onComplete(Task paramTask)
  {
    RequestManager localRequestManager = owner;
    String localKey = key;
    ScheduledFuture localScheduledFuture = timeoutFuture;
    // Removal locks the same map that other code guards with it, so the entry disappears once the
    // task completes, whatever the outcome.
    synchronized (localRequestManager.requests)
    {
      localRequestManager.requests.remove(localKey);
    }
    // Runs after removal and with false, so a timeout already running is not interrupted; a
    // finished task's timeout that still fires finds no entry under this key.
    localScheduledFuture.cancel(false);
  }
}
