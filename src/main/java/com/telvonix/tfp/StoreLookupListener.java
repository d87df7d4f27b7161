/*
 * Completes one menu item for the category screen from the result of a query for its store in
 * "Store Owners". It takes the item's values from MenuLoadListener and reads the store's token and
 * live flag. It builds a CartItem2 with an image address made from the store and item names,
 * appends it to the screen's list and refreshes the adapter.
 */
package com.telvonix.tfp;

import app.shop.CartItem2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;


public final class StoreLookupListener implements OnCompleteListener<QuerySnapshot>{
    public final MenuLoadListener loader;
    public final String itemName;
    public final String sdec;
    public final int price;
    public final Double rating;
    public final String store_name;

    public StoreLookupListener(MenuLoadListener loader, String itemName, String sdec, String dec, int price, Double rating, String store_name) {
        this.loader=loader;
        this.itemName=itemName;
        this.sdec=sdec;
        this.price=price;
        this.rating=rating;
        this.store_name=store_name;
    }

    @Override
    public final void onComplete(@NonNull Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            // If several store documents share the name, the item is added once per match; if none
            // match, nothing is added.
            for (QueryDocumentSnapshot document2 : task.getResult()) {
                String store_token = String.valueOf(document2.get("Token"));
                // isLive goes through its string form, so a stored 1 reads as "1" and parses to 1.
                Integer isopen = Integer.parseInt(String.valueOf(document2.get("isLive")));
                loader.categories.ArrayMenu.add(new CartItem2(itemName,sdec,price,rating,store_name,store_token,isopen, "https://media-host.example/assets/"+store_name+"/"+itemName+".jpg"));
                loader.categories.adapter.notifyDataSetChanged();
                // The first item added closes the dialog; later items find it already dismissed.
                if (loader.progressDialog.isShowing()) {
                    loader.progressDialog.dismiss();
                }
            }
        }
    }
}
