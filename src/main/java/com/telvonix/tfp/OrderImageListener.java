/*
 * Handles the store owners query for one accepted order. For each matching owner document it reads
 * the owner token and points the shared storage reference at Stores/<store>/<item>.jpg. It
 * downloads that picture into a new temporary file and passes the file and token to
 * ImageSuccessListener; ImageFailureListener closes the dialog if the download fails. The order's
 * values are kept in fields for the success listener to read.
 */
package com.telvonix.tfp;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.io.IOException;


public final class OrderImageListener implements OnCompleteListener<QuerySnapshot> {
    public final AcceptedOrdersListener parent;
    public final String storeName;
    public final String itemName;
    public final String uid;
    public final int price;
    public final int orderNo;

    public OrderImageListener(AcceptedOrdersListener parent, String storeName, String itemName,
                              String uid, int price, int orderNo) {
        this.parent = parent;
        this.storeName = storeName;
        this.itemName = itemName;
        this.uid = uid;
        this.price = price;
        this.orderNo = orderNo;
    }

    @Override
    public final void onComplete(@NonNull Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            for (QueryDocumentSnapshot document : task.getResult()) {

                String tokenId = document.getString("Token");
                // The reference is written into parent.storageRefs[0], the slot that all orders of
                // one AcceptedOrdersListener share, and getFile is called on it right after. For
                // example, store "A" and item "Tea" give Stores/A/Tea.jpg.
                parent.storageRefs[0] =
                        FirebaseStorage.getInstance()
                        .getReference("Stores/" + storeName + "/" + itemName + ".jpg");

                try {
                    // The item name is part of the temp-file prefix, which must be at least
                    // three characters long.
                    File file = File.createTempFile("item_" + itemName, ".jpg");
                    parent.storageRefs[0].getFile(Uri.fromFile(file)).addOnSuccessListener(
                            new ImageSuccessListener(this, file, tokenId)).addOnFailureListener(new ImageFailureListener(this));
                } catch (IOException e) {
                    // An IOException from creating the temporary file is rethrown unchecked and
                    // ends the callback.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
