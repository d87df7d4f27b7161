package app.shop;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import util.DocumentFields;

/**
 * Listener for the user's cart. Clears the cart list and, for every cart
 * entry, looks up the "Menu" item of that name and store; the dialog is dismissed once the
 * loaded count equals the remote count.
 */
public final class CartLoadListener implements ValueEventListener {
    public final CartFragment cartFragment;
    public final long[] remoteCount; // number of children in the cart
    public final String uid;         // "Token" value from the "name" preferences
    public final long[] localCount;  // number of items loaded so far
    public final ProgressDialog progressDialog;

    public CartLoadListener(
        final CartFragment cart,
        final long[] cartTotalCount,
        final String userUid,
        final long[] cartLoadedCount,
        final ProgressDialog pDialog
    ) {
        cartFragment = cart;
        remoteCount = cartTotalCount;
        uid = userUid;
        localCount = cartLoadedCount;
        progressDialog = pDialog;
    }

    @Override
    public void onDataChange(final DataSnapshot snapshot) {
        // Compared with localCount below, which only CartStoreLookupListener raises.
        remoteCount[0] = snapshot.getChildrenCount();
        // Cleared on every change; entries come back only as the lookups below complete.
        cartFragment.cartItems.clear();

        for (final DataSnapshot docSnap : snapshot.getChildren()) {
            final String itemName = DocumentFields.getString(docSnap, "itemName");
            // This local uid is the entry's "uid" field; this.uid, passed below, is the "Token"
            // preference.
            final String uid = DocumentFields.getString(docSnap, "uid");
            final String storeName = DocumentFields.getString(docSnap, "store_name");

            // One "Menu" query per cart entry, matched on both item name and store name.
            final Task<QuerySnapshot> query =
                FirebaseFirestore.getInstance()
                    .collection("Menu")
                    .whereEqualTo("Item_name", itemName)
                    .whereEqualTo("Store_name", storeName)
                    .get();
            query.addOnCompleteListener(
                new CartMenuLoadListener(this, docSnap, storeName, itemName, uid, this.uid)
            );
        }
        // For an empty cart both counts are 0 and the dialog closes here. With 3 entries on first
        // load, remote is 3 and local 0, so the dialog stays until a store lookup completes.
        if (remoteCount[0] == localCount[0]) {
            if(progressDialog.isShowing()) progressDialog.dismiss();
        }

        cartFragment.cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelled() {
    }
}
