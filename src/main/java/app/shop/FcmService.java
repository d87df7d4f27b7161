package app.shop;

/**
 * Sends an order notification as JSON to the "fcm/send" endpoint.
 */
public interface FcmService {
    @s9.k_2({"Content-Type: application/json", "Authorization:key=YOUR_FCM_SERVER_KEY"})
    @s9.o_2("fcm/send")
    q9.b_2<OrderNotification> sendPush(@s9.a_2 OrderNotification orderNotification);
}
