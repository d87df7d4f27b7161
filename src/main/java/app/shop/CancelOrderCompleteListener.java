/*
 * Finishes a cancellation once the order's copy has been added to the Firestore "Cancel Order"
 * collection. It deletes the order from the realtime "Orders" tree, opens MainActivity and sends a
 * cancellation notification to the seller. Everything it needs comes through the
 * OrdersQueryListener it was built with, which leads on to the adapter and row holder of the
 * clicked order.
 */
package app.shop;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.firestore.DocumentReference;
import com.telvonix.tfp.MainActivity;

/**
 * Runs once the order has been stored in "Cancel Order". On success removes
 * the order from "Orders", returns to MainActivity and sends a notification.
 */
public final class CancelOrderCompleteListener implements OnCompleteListener<DocumentReference> {
    /**
     * Gives the database root and, through its cancelListener, the adapter and holder of the
     * clicked row.
     */
    public final OrdersQueryListener ordersListener;
    /**
     * Key of the matching child under Orders/{category}, taken from the snapshot that
     * OrdersQueryListener matched.
     */
    public final String orderId;

    public CancelOrderCompleteListener(
        final OrdersQueryListener ordersQueryListener,
        final String orderDocId
    ) {
        ordersListener = ordersQueryListener;
        orderId = orderDocId;
    }

    @Override
    public void onComplete(final Task<DocumentReference> task) {
        // When the add fails, nothing is removed and nothing is shown, so the order stays in
        // "Orders".
        if (task.isSuccessful()) {
            final DatabaseReference rootView = ordersListener.root;
            final CancelOrderListener cancelListener = ordersListener.cancelListener;

            // The path is Orders/{category of the row's order}/{orderId}. Each lookup reads the
            // order at the holder's current adapter position, so that row must still be bound when
            // this callback runs. The removal task is not awaited, so navigation and the
            // notification below start before the delete completes.
            final DatabaseReference orderRef = rootView
                .child("Orders").child(cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).category)
                .child(orderId);
            // Remove the original order.
            final Task<Void> cancelOrderTask = orderRef.setValue(null);

            // Return to MainActivity.
            cancelListener.adapter.context
                .startActivity(new Intent(cancelListener.adapter.context, MainActivity.class));

            // The seller's uid addresses the notification and the order code goes into its text,
            // e.g. code 42 gives "Order No 42 has Been Canceled.....".
            final String sellerUid = cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).sellerUid;
            final String msg =
                "Order No " +
                cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).code +
                " has Been Canceled.....";
            final OrderNotification notification = new OrderNotification(sellerUid, msg);
            final retrofit2.Call<OrderNotification> notificationCall = ApiClient.getService().sendNotification(notification);
            // Fire-and-forget notification call.
            notificationCall.enqueue(new EmptyResponseCallback());
        }
    }
}
