/*
 * Appends a cart item with its image download URL to the owning activity's cart when the image
 * lookup succeeds, then refreshes the list and closes the loading dialog.
 */
package com.telvonix.tfp;

import app.shop.CartItem;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ItemAddSuccessListener implements OnSuccessListener<Uri> {
    public final CartLoadListener owner;

    /**
     * Each listener keeps its own copy of one item's values, because the loop variables in
     * CartLoadListener are overwritten on the next iteration.
     */
    public final String itemName;
    public final String storeName;
    public final String uid;
    public final String fcm;
    public final String storeToken;

    public final int price;
    public final int quantity;

    public ItemAddSuccessListener(CartLoadListener owner, String itemName, String storeName, String uid, int price, int quantity, String fcm, String storeToken) {
        this.owner = owner;
        this.itemName = itemName;
        this.storeName = storeName;
        this.uid = uid;
        this.price = price;
        this.quantity = quantity;
        this.fcm = fcm;
        this.storeToken = storeToken;
    }

    @Override
    public void onSuccess(Uri uri) {

        String imageUrl = uri.toString();

        CartItem cartItem = new CartItem(itemName,storeName,uid,price,quantity,fcm,storeToken,imageUrl);

        owner.order.cartItems.add(cartItem);

        owner.order.cartAdapter.notifyDataSetChanged();

        // The isShowing check means only the first finishing lookup dismisses the dialog; later
        // ones skip it.
        if (owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
    }
}
