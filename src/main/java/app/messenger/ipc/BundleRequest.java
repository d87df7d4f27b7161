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
  public BundleRequest(int paramInt, Bundle paramBundle)
  {
    // Type 1 marks a request that expects a data bundle back.
    super(paramInt, 1, paramBundle);
  }
  
  /**
   * Completes the request with the response's "data" bundle, or an empty bundle if absent.
   * @param paramBundle the response Bundle
   */
  @Override
  public final void handleResponse(Bundle paramBundle)
  {
    // A reply without "data" still succeeds, with the shared empty bundle.
    paramBundle = paramBundle.getBundle("data");
    if (paramBundle == null) {
      paramBundle = Bundle.EMPTY;
    }
    finish(paramBundle);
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
