package app.shop;

/**
 * Callback for the cancel notification; response and failure are ignored.
 */
public final class EmptyResponseCallback implements q9.d_2<OrderNotification> {
    @Override
    public void a(final q9.b_2<OrderNotification> call, final q9.a0_2<OrderNotification> response) {}

    @Override
    public void b(final q9.b_2<OrderNotification> call, final Throwable t) {}
}
