package app.shop;

/**
 * Body of the notification that FcmService posts to a store: the device token it goes to and the
 * text it shows. A notification built without them goes out as an empty JSON object.
 */
public final class OrderNotification {
    public final String to;
    public final Content notification;

    /**
     * Gson leaves out null fields by default, so this gives {}.
     */
    public OrderNotification() {
        this(null, null);
    }

    public OrderNotification(String to, String body) {
        this.to = to;
        // A null body leaves notification null, so Gson writes no notification object at all.
        this.notification = body == null ? null : new Content(body);
    }

    /** The text of the notification. */
    public static final class Content {
        public final String body;

        public Content(String body) {
            this.body = body;
        }
    }
}
