package app.shop;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the messaging service that notifies stores. The base URL is the setting "tfp.fcm.url"
 * (a Java system property), by default the Cloud Messaging endpoint that FcmService posts to.
 */
public final class ApiClient {
    public static final String BASE_URL = "https://fcm.googleapis.com/";

    /**
     * Builds a new Retrofit on each call and reads the property then. A tfp.fcm.url value must end
     * in '/', or Retrofit rejects it.
     */
    public static FcmService getService() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("tfp.fcm.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FcmService.class);
    }
}
