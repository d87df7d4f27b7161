/*
 * Type-2 request that completes with null when the reply's "ack" flag is set, and fails with
 * RemoteCallException otherwise.
 */
package app.messenger.ipc;

import android.os.Bundle;

import ipcerrors.RemoteCallException;

public final class OneWayRequest
  extends MessengerRequest<Void>
{
  public OneWayRequest(int id, Bundle data)
  {
    super(id, 2, data);
  }
  
  @Override
  public final void handleResponse(Bundle response)
  {
    // A missing "ack" key defaults to false, so the request fails.
    if (response.getBoolean("ack", false))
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
