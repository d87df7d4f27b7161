package app.shop;

/**
 * One chat entry, a text and the id of whoever sent it.
 */
public final class ChatMessage {
    // name holds the message text, uid the sender's user id
    public final String name, uid;

    public ChatMessage(String name, String uid) {
        this.name = name;
        this.uid = uid;
    }
}
