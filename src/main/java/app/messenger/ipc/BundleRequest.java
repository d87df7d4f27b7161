package app.messenger.ipc;

import android.os.Bundle;

/**
 * The Class BundleRequest is a MessengerRequest with the purpose
 * to get a Bundle result.
 */
public final class BundleRequest
  extends MessengerRequest<Bundle>
{
  /**
   * Instantiates a new bundle request.
   */
  public BundleRequest(int id, Bundle data)
  {
    // Type 1 marks a request that expects a data bundle back.
    super(id, 1, data);
  }
  
  /**
   * Completes the request with the response's "data" bundle, or an empty bundle if absent.
   * @param response the response Bundle
   */
  @Override
  public final void handleResponse(Bundle response)
  {
    // A reply without "data" still succeeds, with the shared empty bundle.
    Bundle data = response.getBundle("data");
    if (data == null) {
      data = Bundle.EMPTY;
    }
    finish(data);
  }
  
  /**
   * @return false, since this request expects data in its response
   */
  @Override
  public final boolean expectsNoData()
  {
    return false;
  }
}
