/*
 * Finds the clicked order among the children of Orders/{category} and copies it to Firestore. For
 * each child whose "Order No" equals the row's code and whose "itemName" equals its product name,
 * it builds a ProductDetails and adds it to the "Cancel Order" collection. The child's key goes to
 * CancelOrderCompleteListener, which deletes that child. CancelOrderListener registers this
 * listener with addValueEventListener, so it runs again whenever the category node changes,
 * including after that delete.
 */
package app.shop;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Receives the orders stored under the selected order's key. The child whose
 * "Order No" and "itemName" match the selected order is copied to the
 * "Cancel Order" collection.
 */
public final class OrdersQueryListener implements ValueEventListener {
    /**
     * Leads to the adapter list and the holder that identify the clicked order; they are re-read
     * at each use.
     */
    public final CancelOrderListener cancelListener;
    /**
     * Database root, used by CancelOrderCompleteListener to build the delete path.
     */
    public final DatabaseReference root;

    public OrdersQueryListener(
        final CancelOrderListener listener,
        final DatabaseReference rootRef
    ) {
        cancelListener = listener;
        root = rootRef;
    }

    @Override
    public void onDataChange(final DataSnapshot snapshot) {
        for (final DataSnapshot order : snapshot.getChildren()) {
            // Read the "Order No" child of this order.
            final String gotOrderNo = String.valueOf(order.child("Order No").getValue());
            final int gotOrderNo_ = Integer.parseInt(gotOrderNo);

            // Read the "itemName" child of this order.
            final String order_productName = String.valueOf(order.child("itemName").getValue());
            // The child's key becomes the delete target once the Firestore add finishes.
            final String path = String.valueOf(order.getKey());

            // Both fields must match. For example, row code 1007 with product "Tea" matches only a
            // child with Order No 1007 and itemName "Tea", so items of one order are told apart by
            // name.
            if((gotOrderNo_ == cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).code)
            && (order_productName.equals(cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).productName))
            ) {
                // All sixteen values come from the row's own ProductDetails, not from the matched
                // snapshot; the snapshot only supplies the key.
                final ProductDetails cancelOrder = new ProductDetails(
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).productName,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).category,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).sellerName,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).count,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).rank,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).fcmToken,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).sellerUid,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).imageUrl,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).subtitle,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).brand,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).label,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).tags,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).extraInfo,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).quantity,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).details,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).code
                );
                // add creates a new document with a generated id on each call, so each run that
                // finds a match adds another copy.
                final Task<DocumentReference> cancelOrderTask =
                    FirebaseFirestore.getInstance()
                        .collection("Cancel Order")
                        .add(cancelOrder);
                cancelOrderTask.addOnCompleteListener(
                    new CancelOrderCompleteListener(this, path)
                );
            }
        }
    }

    @Override
    public void onCancelled() {

    }
}
