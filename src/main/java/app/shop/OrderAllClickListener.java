/*
 * Starts the order-all flow when the cart's button is clicked. It opens a progress dialog. If the
 * fragment has shown at least one item, it deletes Big Cart/{uid} and reads Cart/{uid} once,
 * handing the result to an OrderAllCartListener with a zero counter and the number of listed
 * items. Its fields are read further down that chain by OrderAllCartListener and
 * CartOrderSaveListener.
 */
package app.shop;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

/**
 * Click listener of the order-all button. If the cart has been loaded, clears
 * the user's "Big Cart" and reads the cart; otherwise asks the user to add
 * items.
 */
public final class OrderAllClickListener implements View.OnClickListener {
    public final CartFragment cartFragment;
    /**
     * CartOrderSaveListener writes under this root, keyed by uid, and stages "Amount_Cart" on the
     * editor.
     */
    public final DatabaseReference root;
    public final String uid;
    /**
     * The "Token" preference, copied into every item that gets written.
     */
    public final String token;
    public final SharedPreferences.Editor editor;

    public OrderAllClickListener(
        final CartFragment cart,
        final DatabaseReference rootRef,
        final String userUid,
        final String userToken,
        final SharedPreferences.Editor prefsEditor
    ) {
        cartFragment = cart;
        root = rootRef;
        uid = userUid;
        token = userToken;
        editor = prefsEditor;
    }

    @Override
    public void onClick(final View v) {
        final ProgressDialog progressDialog = new ProgressDialog(cartFragment.hostActivity);
        progressDialog.setTitle("Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // CartStoreLookupListener sets cartLoaded, so this checks that some item was shown, not
        // what the remote cart holds.
        if(cartFragment.cartLoaded == 1) {
            // The delete is not awaited. It is issued before any per-item write to children of
            // this same node.
            root.child("Big Cart").child(uid).setValue(null);
            final int[] fwstComplete = {0};
            // The total comes from the displayed list, which can differ from the number of
            // children in the read below.
            final int totalItems = cartFragment.cartItems.size();

            // get() reads once, unlike the persistent listener in CartFragment.
            final Task<DataSnapshot> cartLoad =
                root.child("Cart").child(uid).get();
            cartLoad.addOnCompleteListener(
                new OrderAllCartListener(
                    this,
                    progressDialog,
                    fwstComplete,
                    totalItems
                )
            );
        } else {
            // Ask the user to add items to the cart.
            if(progressDialog.isShowing()) progressDialog.dismiss();
            Toast.makeText(
                    cartFragment.hostActivity,
                    "Please Add Items In Cart...",
                    Toast.LENGTH_SHORT
            )
            .show();
        }

    }
}
