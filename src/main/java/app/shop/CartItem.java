package app.shop;

/**
 * Immutable cart row. Quantity is a snapshot, so UI updates need a new instance.
 * Written to the Realtime Database, its fields are the keys the cart readers use.
 */
public final class CartItem {

    public final String itemName;
    public final String store_name;
    public final String uid;
    public final int price;
    public final int quantity;
    public final String fcm;
    public final String store_Token;
    public final String imageUrl;

    public CartItem(String itemName, String storeName, String uid, int price, int quantity, String fcm, String storeToken, String imageUrl) {
        this.itemName = itemName;
        this.store_name = storeName;
        this.uid = uid;
        this.imageUrl = imageUrl;
        this.fcm = fcm;
        this.store_Token = storeToken;
        this.price = price;
        this.quantity = quantity;
    }
}
