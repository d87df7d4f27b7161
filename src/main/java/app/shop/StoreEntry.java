package app.shop;

/**
 * A store row on the home screen, with its owner's token, uid and live flag (1 = open).
 */
public final class StoreEntry {
    /**
     * An int, as carried by the "IsLive" extra; 1 means open.
     */
    public final int isLive;
    public final String imageUrl;
    public final String storeName;
    /**
     * The owner's device token.
     */
    public final String storeToken;
    public final String storeUid;
    public final String storeNumber;

    public StoreEntry(int isLive, String imageUrl, String storeName, String storeToken, String storeUid, String storeNumber) {
        this.isLive = isLive;
        this.imageUrl = imageUrl;
        this.storeName = storeName;
        this.storeToken = storeToken;
        this.storeUid = storeUid;
        this.storeNumber = storeNumber;
    }
}
