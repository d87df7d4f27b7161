/*
 * Holds one menu item's values in final fields that are set once. MenuItemAdapter and
 * RatingAdapter display it, and CartAddClickListener copies its name, store fields, price and
 * image into a CartItem. isLive counts as live only when it equals 1.
 */
package app.shop;

public final class CartItem2 {
    public final String itemName;
    public final String description;
    public final String storeToken;
    public final int isLive;
    public final String storeName;
    public final int price;
    public final double rating;
    public final String imageUrl;

    /**
     * The parameter order differs from the field order, so callers must follow this list.
     */
    public CartItem2(String itemName, String description, int price, double rating, String storeName, String storeToken, int isLive, String imageUrl) {
        this.itemName = itemName;
        this.imageUrl = imageUrl;
        this.storeToken = storeToken;
        this.isLive = isLive;
        this.description = description;
        this.price = price;
        this.rating = rating;
        this.storeName = storeName;
    }
}
