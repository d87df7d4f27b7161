package app.shop;

/**
 * Callback for the cancel notification; response and failure are ignored.
 */
public final class EmptyResponseCallback implements retrofit2.Callback<OrderNotification> {
    /**
     * Both callbacks ignore their arguments, so a failed notification never affects the cancel
     * flow.
     */
    @Override
    public void onResponse(final retrofit2.Call<OrderNotification> call, final retrofit2.Response<OrderNotification> response) {}

    @Override
    public void onFailure(final retrofit2.Call<OrderNotification> call, final Throwable t) {}
}
