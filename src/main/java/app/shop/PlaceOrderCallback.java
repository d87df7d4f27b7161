package app.shop;

/**
 * Callback for the order-placed notification; response and failure are ignored.
 * Both callbacks are empty, so the notification's result is discarded.
 */
public final class PlaceOrderCallback implements retrofit2.Callback<OrderNotification> {
    @Override
    public final void onFailure(retrofit2.Call<OrderNotification> call, Throwable th) {
    }

    @Override
    public final void onResponse(retrofit2.Call<OrderNotification> call, retrofit2.Response<OrderNotification> response) {
    }
}
