package app.shop;

/**
 * Both callbacks are empty, so the notification's result is discarded.
 */
public final class PlaceOrderCallback implements http.ResponseCallback<OrderNotification> {
    @Override
    public final void onFailure(http.RequestCall<OrderNotification> call, Throwable th) {
    }

    @Override
    public final void onResponse(http.RequestCall<OrderNotification> call, http.HttpResponse<OrderNotification> response) {
    }
}
