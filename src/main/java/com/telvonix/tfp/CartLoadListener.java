/*
 * Rebuilds the activity's cart from a Realtime Database snapshot each time the user's cart node
 * changes. For every child it parses price and quantity and files them into one of three
 * price-band lists right away. It then starts an image download-URL lookup whose success or
 * failure listener later appends the CartItem, so cartItems fills asynchronously. The activity, a
 * count array and the progress dialog reach those item listeners through this object.
 */
package com.telvonix.tfp;

import util.DocumentFields;

import android.app.ProgressDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;

public final class CartLoadListener implements ValueEventListener {
    public final Place_Order3 order;

    /**
     * One-element array shared with the activity, so the child count written here is visible
     * through the same array.
     */
    public final long[] docCount;

    public final StorageReference imageStorageRef;

    /**
     * Closed by whichever item listener finishes first, or here when the cart is empty.
     */
    public final ProgressDialog progressDialog;

    public CartLoadListener(Place_Order3 order, long[] docCount, StorageReference imageStorageRef, ProgressDialog progressDialog) {
        this.order = order;
        this.docCount = docCount;
        this.imageStorageRef = imageStorageRef;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {

        String itemName;
        String storeName;
        String uid;
        String fcm;
        String storeToken;
        int price;
        int quantity;


        docCount[0] = snapshot.getChildrenCount();

        // Clearing everything first keeps a repeated change event from duplicating bands or items;
        // the old cartItems vanish until the new lookups answer.
        order.totalAmount = 0;
        order.smallPriceList.clear();
        order.mediumPriceList.clear();
        order.largePriceList.clear();
        order.smallQuantityList.clear();
        order.mediumQuantityList.clear();
        order.largeQuantityList.clear();
        order.cartItems.clear();

        for (DataSnapshot cartItem : snapshot.getChildren()) {

            fcm = DocumentFields.getString(cartItem, "fcm");

            itemName = DocumentFields.getString(cartItem, "itemName");

            // A missing or non-numeric value yields a string that Integer.parseInt rejects with
            // NumberFormatException.
            price = Integer.parseInt(String.valueOf(cartItem.child("price").getValue()));

            quantity = Integer.parseInt(String.valueOf(cartItem.child("quantity").getValue()));

            storeToken = DocumentFields.getString(cartItem, "store_Token");

            storeName = DocumentFields.getString(cartItem, "store_name");

            uid = DocumentFields.getString(cartItem, "uid");

            // The price band decides the per-unit delivery charge at checkout
            if (price <= 100){
                // Bands are 100 or less small, 101 to 199 medium, and 200 and up large, so a price
                // of 150 lands in medium and every int falls in exactly one band.
                order.smallPriceList.add(price);
                order.smallQuantityList.add(quantity);
            }else if (price < 200 && price > 100){
                order.mediumPriceList.add(price);
                order.mediumQuantityList.add(quantity);
            }else if (price >= 200){
                order.largePriceList.add(price);
                order.largeQuantityList.add(quantity);
            }

            String imagePath = "Stores/"+storeName+"/"+itemName+".jpg";

            StorageReference itemNameCheckReference = imageStorageRef.child(imagePath);

            // Items reach cartItems in the order their lookups finish, which may differ from
            // snapshot order.
            itemNameCheckReference.getDownloadUrl()
                    .addOnSuccessListener(new ItemAddSuccessListener(this,itemName, storeName, uid, price, quantity, fcm, storeToken))
                    .addOnFailureListener(new ItemFallbackListener(this,itemName,storeName,uid,price,quantity,fcm,storeToken));

        }

        order.cartAdapter.notifyDataSetChanged();

        // With an empty cart no item listener runs, so the dialog is closed here
        if (docCount[0] == 0 && progressDialog.isShowing())
            progressDialog.dismiss();

    }

    @Override
    public void onCancelled() {

    }
}
