package app.shop;

/**
 * Body of the notification that FcmService posts to a store. Its callers give it no values,
 * so it goes out as an empty JSON object.
 */
public final class OrderNotification {
}
