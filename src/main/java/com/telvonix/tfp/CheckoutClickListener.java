/*
 * Starts checkout when the next-page view is tapped. With a non-empty cart and a chosen delivery
 * type, it shows a blocking progress dialog and runs one Firestore store-owner query per cart
 * item, handing every StoreStatusListener the same state; otherwise it only shows a toast.
 */
package com.telvonix.tfp;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.firestore.FirebaseFirestore;

public final class CheckoutClickListener implements View.OnClickListener {
    public final Place_Order3 order;

    public CheckoutClickListener(Place_Order3 order) {
        this.order = order;
    }

    @Override
    public void onClick(View view) {

                if (order.cartItems.size() != 0){

                    // selectedDeliveryType stays empty until an entry is picked from the dropdown,
                    // so typed text alone does not pass this check.
                    if (!order.selectedDeliveryType.equals("")){

                        ProgressDialog progressDialog = new ProgressDialog(order);
                        progressDialog.setTitle("Please Wait.....");
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        order.totalAmount = 0;

                        // These one-element arrays are handed to every listener, so all of them
                        // share the same flag, counter and offline-store slot; totalCount is the
                        // cart size at click time.
                        final int[] isAllStoreOnline = {1};
                        final int[] count = {0};
                        int totalCount = order.cartItems.size();
                        String[] offlineStore = new String[1];

                        for (int i = 0; i<order.cartItems.size(); i++){

                            String storeUid = order.cartItems.get(i).store_name;

                            // A store that appears in several cart items is queried once per item.
                            FirebaseFirestore.getInstance().collection("Store Owners").whereEqualTo("Store Name", storeUid).get().addOnCompleteListener(new StoreStatusListener(this, isAllStoreOnline, offlineStore, storeUid, count, totalCount, progressDialog));
                        }

                    }else {
                        Toast.makeText(order, "Please Enter Delivery Type...", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(order, "Please Add Some Thing...", Toast.LENGTH_SHORT).show();
                }

    }
}
