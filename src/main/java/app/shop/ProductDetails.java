package app.shop;

/**
 * An order record. The constructor's argument order differs from the field order.
 */
public final class ProductDetails {
    public final String itemName;
    public final String storeToken;
    public final String orderId;
    public final int rating;
    public final String customerName;
    public final String storeName;
    public final String address;
    public final String fcmToken;
    public final String phone;
    public final String orderDate;
    public final String orderTime;
    public final String paymentMode;
    public final int status;
    public final String uid;
    public final int quantity;
    public final int price;

    /**
     * status and rating are ints whose meanings are not fixed by this class.
     */
    public ProductDetails(String itemName, String storeName, String uid, int quantity, int price, String fcmToken, String storeToken, String address, String phone, String customerName, String orderDate, String orderTime, String paymentMode, int status, String orderId, int rating) {
        this.itemName = itemName;
        this.storeToken = storeToken;
        this.orderId = orderId;
        this.rating = rating;
        this.customerName = customerName;
        this.storeName = storeName;
        this.address = address;
        this.fcmToken = fcmToken;
        this.phone = phone;
        this.orderDate = orderDate;
        this.orderTime = orderTime;
        this.paymentMode = paymentMode;
        this.status = status;
        this.uid = uid;
        this.quantity = quantity;
        this.price = price;
    }
}
