/*
 * Holds one product's sixteen values in final fields that the constructor sets once, with no logic
 * of its own. The constructor's parameter order differs from the field order, so callers must
 * follow the parameter list rather than the declarations.
 */
package app.shop;

public final class ProductDetails {
    public final String productName;
    public final String sellerUid;
    public final String details;
    public final int code;
    public final String brand;
    public final String category;
    public final String imageUrl;
    public final String fcmToken;
    public final String subtitle;
    public final String label;
    public final String tags;
    public final String extraInfo;
    public final int quantity;
    public final String sellerName;
    public final int count;
    public final int rank;

    /**
     * quantity and code are ints whose meanings are not fixed by this class.
     */
    public ProductDetails(String productName, String category, String sellerName, int count, int rank, String fcmToken, String sellerUid, String imageUrl, String subtitle, String brand, String label, String tags, String extraInfo, int quantity, String details, int code) {
        this.productName = productName;
        this.sellerUid = sellerUid;
        this.details = details;
        this.code = code;
        this.brand = brand;
        this.category = category;
        this.imageUrl = imageUrl;
        this.fcmToken = fcmToken;
        this.subtitle = subtitle;
        this.label = label;
        this.tags = tags;
        this.extraInfo = extraInfo;
        this.quantity = quantity;
        this.sellerName = sellerName;
        // count and rank are the fourth and fifth constructor arguments, right after sellerName.
        this.count = count;
        this.rank = rank;
    }
}
