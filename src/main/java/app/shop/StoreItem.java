package app.shop;

import android.graphics.Bitmap;

/**
 * Menu item with a decoded image bitmap. Rating here is an integer.
 */
public final class StoreItem {

    public final String itemName;
    public final String shortDescription;
    public final String longDescription;
    public final int price;
    public final Bitmap image;

    public final String storeName;
    public final String storeId;

    public final int available;

    public final int rating;


    public StoreItem(String itemName, String storeName, String storeId, int rating, String longDescription, String shortDescription, int price, Bitmap image) {
        this.itemName = itemName;
        this.shortDescription = shortDescription;
        this.price = price;
        this.storeName = storeName;
        this.longDescription = longDescription;
        this.image = image;
        this.storeId = storeId;
        this.rating = rating;
        // Every item starts as available (1). The constructor does not set this, and the field is
        // final.
        available = 1;
    }
}
