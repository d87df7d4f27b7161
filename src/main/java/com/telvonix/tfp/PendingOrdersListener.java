/*
 * Handles the Realtime Database read of one store's orders. It records how many children the store
 * has and counts each child as it is visited. For each child whose uid equals the signed-in
 * user's, it reads the order fields and queries the store owners collection by the order's store
 * name, handing the values to a PendingOrderItemListener. When the visited count equals the
 * recorded total, the dialog is closed.
 */
package com.telvonix.tfp;

import util.DocumentFields;

import android.app.ProgressDialog;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public final class PendingOrdersListener implements OnCompleteListener<DataSnapshot> {
    public final MyPendingOrder order;
    /**
     * Both counters are single-element arrays created in MyPendingOrder and passed to every
     * store's listener.
     */
    public final long[] totalCount;
    public final long[] loadedCount;
    public final String uid;
    public final String token;
    public final String storeName;
    public final String email;
    public final String name;
    public final ProgressDialog dialog;

    public PendingOrdersListener(MyPendingOrder order, long[] totalCount, long[] loadedCount,
                                 String uid, String token, String storeName, String email, String name,
                                 ProgressDialog dialog) {
        this.order = order;
        this.totalCount = totalCount;
        this.loadedCount = loadedCount;
        this.uid = uid;
        this.token = token;
        this.storeName = storeName;
        this.email = email;
        this.name = name;
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(@NonNull Task<DataSnapshot> task) {
        if (task.isSuccessful()) {
            DataSnapshot result = task.getResult();
            totalCount[0] = result.getChildrenCount();

            for (DataSnapshot document : result.getChildren()) {
                loadedCount[0]++;

                // getValue() is null for a missing child and toString on it then throws, so each
                // order needs uid, store_name, Store_Token and itemName children.
                String userId = document.child("uid").getValue().toString();

                if (userId.equals(uid)) {
                    String storeName = document.child("store_name").getValue().toString();
                    document.child("Store_Token").getValue().toString();
                    // String.valueOf before parseInt lets a stored Long 3 or a string "3" both
                    // give 3; a missing child gives "null" and parseInt throws.
                    int quantity = Integer.parseInt(String.valueOf(
                            document.child("quantity").getValue()));
                    String itemName1 = document.child("itemName").getValue().toString();
                    String itemName = String.valueOf(quantity) + itemName1;
                    int price = Integer.parseInt(String.valueOf(
                            document.child("price").getValue()));
                    int total = Integer.parseInt(String.valueOf(
                            document.child("Total Amount").getValue()));
                    String phoneNo = DocumentFields.getString(document, "Phone");
                    int orderNo = Integer.parseInt(String.valueOf(
                            document.child("Order No").getValue()));

                    String sellerToken = token;
                    String deliveryType = DocumentFields.getString(document, "Delivery Type");
                    String address = DocumentFields.getString(document, "Address");
                    FirebaseFirestore.getInstance().collection("Store Owners").whereEqualTo("Store Name", storeName).get()
                            .addOnCompleteListener(new PendingOrderItemListener(this, itemName1,
                                    userId, price, quantity, sellerToken, itemName, address,
                                    phoneNo, total, deliveryType, orderNo));
                }
            }

            // For example, with both counts at 0, a store with 3 children sets the total to 3 and
            // the loop raises the loaded count to 3, so the two match and the dialog closes.
            if (totalCount[0] == loadedCount[0]) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }


        }
    }
}
