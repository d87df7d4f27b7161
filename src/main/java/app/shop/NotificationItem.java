/*
 * Holds an immutable title and body pair, shown as one row by NotificationAdapter.
 */
package app.shop;

public final class NotificationItem {
    public final String title;
    public final String body;

    public NotificationItem(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
