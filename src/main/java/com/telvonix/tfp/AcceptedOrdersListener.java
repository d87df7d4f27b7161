/*
 * Handles the result of the query for the signed-in user's accepted orders. For each order
 * document it reads the store uid, store name, item name, price and order number. It then queries
 * the store owners collection by store name and hands those values to an OrderImageListener, which
 * fetches the owner token and the item picture. The activity, token, shared one-slot storage
 * array, loaded counter and progress dialog are kept in fields so the nested listeners reach them
 * through their parent field.
 */
package com.telvonix.tfp;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.StorageReference;



public final class AcceptedOrdersListener implements OnCompleteListener<QuerySnapshot> {
    public final MyOrders_Profile profile;
    public final String token;
    public final StorageReference[] storageRefs;
    public final long[] loadedCount;
    public final ProgressDialog dialog;

    public AcceptedOrdersListener(MyOrders_Profile profile, String token, StorageReference[] storageRefs, long[] loadedCount, ProgressDialog dialog) {
        this.profile = profile;
        this.token = token;
        this.storageRefs = storageRefs;
        this.loadedCount = loadedCount;
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(@NonNull Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            for (QueryDocumentSnapshot document : task.getResult()) {
                String storeUid = document.getString("uid");
                String storeName = document.getString("store_name");
                String itemName = document.getString("itemName");
                // Both numbers go through String.valueOf before parsing, so a stored Long 120 or a
                // string "120" both give 120; a missing field becomes "null" and parseInt throws
                // NumberFormatException.
                int price = Integer.parseInt(String.valueOf(document.get("price")));
                int orderNo = Integer.parseInt(String.valueOf(document.get("orderNo")));

                FirebaseFirestore.getInstance().collection("Store Owners").whereEqualTo("Store Name", storeName).get()
                                .addOnCompleteListener(new OrderImageListener(this, storeName,
                                        itemName, storeUid, price, orderNo));
            }

        } else {
            Toast.makeText(profile, "An Unknown Error Occurred", Toast.LENGTH_SHORT).show();
        }
        // With no order to load, no image listener closes the dialog.
        if ((!task.isSuccessful() || task.getResult().getDocuments().isEmpty()) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
