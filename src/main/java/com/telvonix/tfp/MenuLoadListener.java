/*
 * Handles the Firestore query for the menu items of one category. For each item document it reads
 * the name, descriptions, store name, price and rating, then starts a second query for the
 * matching store in "Store Owners". StoreLookupListener then adds the finished item to the
 * category screen's list. The progress dialog is closed here only when the query returns no
 * documents; otherwise closing it is left to the store lookups.
 */
package com.telvonix.tfp;

import android.app.ProgressDialog;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;


public final class MenuLoadListener implements OnCompleteListener<QuerySnapshot>{
    public final Search_by_Categories categories;
    public final ProgressDialog progressDialog;

    public MenuLoadListener(Search_by_Categories categories, ProgressDialog progressDialog) {
        this.categories=categories;
        this.progressDialog=progressDialog;
    }

    @Override
    public final void onComplete(@NonNull Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            if (task.getResult().getDocuments().isEmpty()) {
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
            for (QueryDocumentSnapshot document1 : task.getResult()) {
                 String itemName = document1.getString("Item_name");
                 String sdec = document1.getString("Sdec");
                 String dec = document1.getString("Ldec");
                 String store_name = document1.getString("Store_name");
                 // Price and Rating are parsed from their string form, so a stored number 120
                 // becomes "120" and then 120.
                 int price = Integer.parseInt(document1.get("Price").toString());
                 Double rating = Double.parseDouble(document1.get("Rating").toString());
                FirebaseFirestore db = FirebaseFirestore.getInstance();
                // One store query is issued per menu item, each with its own listener holding that
                // item's values, so items appear in whatever order their lookups finish.
                db.collection("Store Owners").whereEqualTo("Store Name", store_name).get().addOnCompleteListener(
                        new StoreLookupListener(this, itemName, sdec, dec, price, rating, store_name));
            }
        }
    }
}
