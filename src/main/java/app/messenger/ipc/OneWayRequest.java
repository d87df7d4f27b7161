package app.messenger.ipc;

import android.os.Bundle;

import ipcerrors.RemoteCallException;

public final class OneWayRequest
  extends MessengerRequest<Void>
{
  public OneWayRequest(int paramInt, Bundle paramBundle)
  {
    // Type 2 marks a request that expects only an acknowledgement.
    super(paramInt, 2, paramBundle);
  }
  
  @Override
  public final void handleResponse(Bundle paramBundle)
  {
    // A missing "ack" key counts as false, so any reply without an explicit acknowledgement fails
    // the task.
    if (paramBundle.getBoolean("ack", false))
    {
      finish(null);
      return;
    }
    fail(new RemoteCallException("Invalid response to one way request", null));
  }
  
  @Override
  public final boolean expectsNoData()
  {
    return true;
  }
}
