/*
 * Second step of loading one cart entry. It receives the Firestore "Menu" documents that match the
 * entry's item and store name, reads each document's price and the entry's quantity, and queries
 * "Store Owners" by store name. It hands those numbers to a CartStoreLookupListener, which reads
 * the remaining entry data from this object's fields.
 */
package app.shop;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

/**
 * Handles the "Menu" lookup of one cart entry: reads the price and the cart
 * quantity, then looks up the store owner.
 */
public final class CartMenuLoadListener implements OnCompleteListener<QuerySnapshot> {
    public final CartLoadListener loadListener;
    public final DataSnapshot cartItem;
    public final String storeName;
    public final String itemName;
    /**
     * uid is the cart entry's own "uid" field, while token is the "Token" preference passed down
     * from CartFragment.
     */
    public final String uid;
    public final String token;

    public CartMenuLoadListener(
        final CartLoadListener listener,
        final DataSnapshot item,
        final String cartStoreName,
        final String cartItemName,
        final String cartUid,
        final String cartToken
    ) {
        loadListener = listener;
        cartItem = item;
        storeName = cartStoreName;
        itemName = cartItemName;
        uid = cartUid;
        token = cartToken;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        // A failed query adds nothing and leaves the progress dialog as it is.
        if(task.isSuccessful()) {
            // Each matching menu document starts its own owner lookup, so two matches for one item
            // can give two cart rows, and zero matches give none.
            for( final DocumentSnapshot item :
                task.getResult().getDocuments()
            ) {
                // The price goes through toString, so a stored 120 or "120" both parse to 120. A
                // missing field throws NullPointerException, and a non-integer one throws
                // NumberFormatException.
                final int cartPrice = Integer.parseInt(
                    item.get("Price").toString()
                );
                // String.valueOf turns a missing quantity into "null", which then fails to parse.
                final int cartQuantity = Integer.parseInt(
                    String.valueOf(cartItem.child("quantity").getValue())
                );
                final Task<QuerySnapshot> query =
                    FirebaseFirestore.getInstance()
                        .collection("Store Owners")
                        .whereEqualTo("Store Name", storeName)
                        .get();
                query.addOnCompleteListener(
                    new CartStoreLookupListener(
                        this,
                        cartPrice,
                        cartQuantity
                    )
                );
            }
        }
    }
}
