/*
 * Handles the Next button of Place_Order. It reads the quantity the user typed and, when it is at
 * least 1, shows a progress dialog that cannot be cancelled. It then asks Firestore for the Store
 * Owners documents whose Store Name matches this item's store. StoreStatusListener takes the
 * result and decides from the store's live flag whether to open Place_Order2.
 */
package com.telvonix.tfp;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.firestore.FirebaseFirestore;

public final class OrderClickListener implements View.OnClickListener{
    /**
     * The item details are fixed at construction from Place_Order's intent extras;
     * StoreStatusListener reads them later to fill Place_Order2's extras.
     */
    public final Place_Order activity;
    public final String storeName;
    public final String itemName;
    public final String uid;
    public final int price;
    public final String fcm;
    public final String storeToken;

    public OrderClickListener(Place_Order activity, String storeName, String itemName, String uid, int price, String fcm, String storeToken) {
        this.activity = activity;
        this.storeName = storeName;
        this.itemName = itemName;
        this.uid = uid;
        this.price = price;
        this.fcm = fcm;
        this.storeToken = storeToken;
    }

    @Override
    public void onClick(View view) {
        Place_Order order = activity;
        int quantity;
        try {
            quantity = Integer.parseInt(order.quantityInput.getText().toString());
        } catch (NumberFormatException e) {
            // an empty or non-numeric quantity counts as invalid
            quantity = 0;
        }
        // Zero and negative values, including the 0 used for unparseable text, get the toast and
        // no query.
        if(quantity >= 1) {
            ProgressDialog progressDialog = new ProgressDialog(order);
            progressDialog.setTitle("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The dialog cannot be cancelled by the user, so only StoreStatusListener closes it,
            // once a matching store document or a failed query comes back.
            FirebaseFirestore.getInstance().collection("Store Owners").whereEqualTo("Store Name", storeName).get().addOnCompleteListener(new StoreStatusListener(this, quantity, progressDialog));
        }
        else{
            Toast.makeText(order, "Quantity can't be less then 0", Toast.LENGTH_SHORT).show();
        }
    }

}
