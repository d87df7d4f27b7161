/*
 * Last step of the order-all flow for one cart entry. Given the "Store Owners" results for the
 * entry's store, it builds a CartItem from the entry and each owner's token and writes it to Big
 * Cart/{uid}/{itemName}. A counter shared with OrderAllCartListener counts finished lookups. When
 * the counter reaches the total taken from the displayed list, it opens Place_Order3 and stages a
 * zero "Amount_Cart" on the preferences editor.
 */
package app.shop;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telvonix.tfp.Place_Order3;

import util.DocumentFields;

/**
 * Handles the store owner lookup of one cart entry in the order-all flow:
 * writes the item to the user's "Big Cart" and, after the last item, opens
 * Place_Order3.
 */
public final class CartOrderSaveListener implements OnCompleteListener<QuerySnapshot> {
    public final OrderAllCartListener cartListener;
    public final DataSnapshot cartItem;
    public final String itemName;
    public final String storeName;
    public final int price;
    public final int quantity;
    /**
     * The user's "Token" preference, passed to CartItem just before the owner's token.
     */
    public final String token;

    public CartOrderSaveListener(
        final OrderAllCartListener listener,
        final DataSnapshot commitCart,
        final String commitItemName,
        final String commitStoreName,
        final int commitPrice,
        final int commitQuantity,
        final String cartToken
    ) {
        cartListener = listener;
        cartItem = commitCart;
        itemName = commitItemName;
        storeName = commitStoreName;
        price = commitPrice;
        quantity = commitQuantity;
        token = cartToken;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if(task.isSuccessful()) {
            // Every owner writes to the same child, keyed by item name, so with several matching
            // owners the last write to complete wins. Two cart entries with the same item name
            // also share one child.
            for( final QueryDocumentSnapshot storeOwner :
                task.getResult()
            ) {
                final String cartToken =
                    storeOwner.getString("Token");

                String uid = DocumentFields.getString(
                    cartItem,
                    "uid"
                );

                // The image field is left as an empty string for these items.
                CartItem cartItemModel = new CartItem(
                    itemName,
                    storeName,
                    uid,
                    price,
                    quantity,
                    token,
                    cartToken,
                    ""
                );

                // Each write gets its own CartClearListener, which dismisses the shared dialog
                // when the write completes.
                cartListener.clickListener.root
                    .child("Big Cart")
                    .child(cartListener.clickListener.uid)
                    .child(itemName)
                    .setValue(cartItemModel)
                    .addOnCompleteListener(new CartClearListener(this));

            }
            // After the last cart entry, continue to Place_Order3.
            if(++cartListener.counter[0] == cartListener.total) {
                // The counter is bumped once per successful lookup, after the writes start but
                // before they finish, so Place_Order3 can open while writes are still pending;
                // e.g. with a total of 3, the third successful lookup opens it. The total is the
                // displayed list size, not the number of children read.
                CartFragment cartFragment = cartListener.clickListener.cartFragment;
                cartFragment.startActivity(new Intent(cartFragment.hostActivity, Place_Order3.class));
                // putInt only stages the value on the editor; it reaches the preferences when
                // apply or commit is called on that editor.
                cartListener.clickListener.editor.putInt("Amount_Cart", 0);
            }
        } else {
            // A failed lookup only closes the dialog and does not count toward the total.
            if(cartListener.progressDialog.isShowing()) cartListener.progressDialog.dismiss();
        }
    }
}
