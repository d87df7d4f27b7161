package app.shop;

/**
 * Immutable cart row. Quantity is a snapshot, so UI updates need a new instance.
 */
public final class CartItem {

    public final String itemName;
    public final String shortDescription;
    public final int price;
    public final int quantity;
    public final String description;
    public final String uid;
    public final String storeId;
    public final String imageUrl;

    public CartItem(String itemName, String uid, String storeId, int price, int quantity, String shortDescription, String description, String imageUrl) {
        this.itemName = itemName;
        this.description = description;
        this.uid = uid;
        this.imageUrl = imageUrl;
        this.shortDescription = shortDescription;
        this.storeId = storeId;
        this.price = price;
        this.quantity = quantity;
    }
}
