/*
 * Declares a Retrofit call that POSTs an OrderNotification as JSON to fcm/send, relative to the
 * client's base URL.
 */
package app.shop;

public interface FcmService {
    @retrofit2.http.Headers({"Content-Type: application/json", "Authorization:key=YOUR_FCM_SERVER_KEY"})
    @retrofit2.http.POST("fcm/send")
    retrofit2.Call<OrderNotification> sendNotification(@retrofit2.http.Body OrderNotification orderNotification);
}
