/*
 * Receives the one-shot read of Cart/{uid} started by OrderAllClickListener. On an empty cart it
 * closes the dialog and warns the user. Otherwise it parses each entry's item, price, quantity and
 * store, queries "Store Owners" by store name and hands each entry to a CartOrderSaveListener. The
 * shared counter and the total are passed along, so those listeners can tell together when the
 * last entry is done. A failed read closes the dialog, shows an error and applies the preferences
 * editor.
 */
package app.shop;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;


import util.DocumentFields;

/**
 * Handles the cart read of the order-all flow. Warns on an empty cart and,
 * for every cart entry, looks up the store owner.
 */
public final class OrderAllCartListener implements OnCompleteListener<DataSnapshot> {
    public final OrderAllClickListener clickListener;
    public final ProgressDialog progressDialog;
    /**
     * One-element array shared by every CartOrderSaveListener started from one click; it starts at
     * 0.
     */
    public final int[] counter;
    /**
     * Size of the fragment's cartItems at click time, and the number of successful lookups needed
     * before Place_Order3 opens.
     */
    public final int total;

    public OrderAllCartListener(
        final OrderAllClickListener listener,
        final ProgressDialog pDialog,
        final int[] counterSlot,
        final int totalCart
    ) {
        clickListener = listener;
        progressDialog = pDialog;
        counter = counterSlot;
        total = totalCart;
    }

    @Override
    public void onComplete(Task<DataSnapshot> task) {
        // True only for a successful read with zero children; a failed read is handled after the
        // loop.
        final boolean taskEmpty =
            task.isSuccessful() && !(task.getResult().getChildrenCount() > 0);     // no children in the cart
        // The warning depends on the dialog still showing, so it appears at most once.
        if(taskEmpty && progressDialog.isShowing()) {
            progressDialog.dismiss();
            Toast.makeText(
                clickListener.cartFragment.hostActivity,
                "Please Add Items In Cart...",
                Toast.LENGTH_SHORT
            )
            .show();
        }

        // An empty successful read also gets here, and the loop then runs zero times before
        // returning.
        if(task.isSuccessful()) {
            for (final DataSnapshot commitCart : task.getResult().getChildren()) {
                // The same token is used for every entry: the "Token" preference from
                // CartFragment.
                final String cartToken = clickListener.token;
                final String itemName = DocumentFields.getString(commitCart, "itemName");
                // Price and quantity go through String.valueOf, so a stored 50 or "50" both parse
                // to 50. A missing child becomes "null" and throws NumberFormatException.
                final int price = Integer.parseInt(
                    String.valueOf(commitCart.child("price").getValue())
                );
                final int quantity = Integer.parseInt(
                    String.valueOf(commitCart.child("quantity").getValue())
                );
                final String storeName = DocumentFields.getString(commitCart, "store_name");

                final Task<QuerySnapshot> query =
                    FirebaseFirestore.getInstance()
                        .collection("Store Owners")
                        .whereEqualTo("Store Name", storeName)
                        .get();
                query.addOnCompleteListener(
                    new CartOrderSaveListener(
                        this,
                        commitCart,
                        itemName,
                        storeName,
                        price,
                        quantity,
                        cartToken
                    )
                );

            }
            // Returning here keeps the error branch below for failed reads only.
            return;
        }

        if(progressDialog.isShowing()) progressDialog.dismiss();
        Toast.makeText(clickListener.cartFragment.hostActivity, "An Unknown Error Occurred", Toast.LENGTH_SHORT).show();
        // apply writes any values staged on the shared editor to the preferences in the
        // background.
        clickListener.editor.apply();

    }
}
