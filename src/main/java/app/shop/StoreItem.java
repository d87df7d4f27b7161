package app.shop;

import android.graphics.Bitmap;

/**
 * An accepted order, with its item's decoded image.
 */
public final class StoreItem {

    public final String itemName;
    public final String storeToken;
    public final String fcm;
    public final int orderNo;
    public final Bitmap image;

    public final String storeName;
    public final String uid;

    public final int quantity;

    public final int price;


    public StoreItem(String itemName, String storeName, String uid, int price, String fcm, String storeToken, int orderNo, Bitmap image) {
        this.itemName = itemName;
        this.storeToken = storeToken;
        this.orderNo = orderNo;
        this.storeName = storeName;
        this.fcm = fcm;
        this.image = image;
        this.uid = uid;
        this.price = price;
        // The quantity is always 1. The constructor does not set this, and the field is
        // final.
        quantity = 1;
    }
}
