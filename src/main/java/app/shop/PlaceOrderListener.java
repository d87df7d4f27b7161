/*
 * Turns a one-shot cart read into orders. For each cart child it copies the item, store, user and
 * token fields, adds the delivery type, address, phone, amount and order number held by the
 * Place_Order4 activity, and pushes the map as a new child of Orders/{store_name}. Per-item write
 * callbacks share a counter of successful writes. When the counter reaches the cart's child count,
 * the dialog closes, MainActivity opens, a toast confirms the order and a notification is
 * enqueued. A failed write or a failed read closes the dialog and shows an error instead.
 */
package app.shop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.telvonix.tfp.MainActivity;
import com.telvonix.tfp.Place_Order4;

import java.util.HashMap;

import util.DocumentFields;

/**
 * Handles the cart read of Place_Order4. Every cart item is written as a new
 * order under Orders/{store_name}; once all are written the user returns to
 * MainActivity and a notification is sent.
 */
public final class PlaceOrderListener implements OnCompleteListener<DataSnapshot> {
    /**
     * Supplies the context and the order-wide values copied into each order.
     */
    public final Place_Order4 activity;
    public final ProgressDialog progressDialog;
    /**
     * Always the empty string, stored as each order's "Payment ID".
     */
    public final String paymentId;

    public PlaceOrderListener(
        final Place_Order4 commitOrder,
        final ProgressDialog loadingDialog
    ) {
        activity = commitOrder;
        paymentId = "";
        progressDialog = loadingDialog;
    }

    @Override
    public void onComplete(Task<DataSnapshot> task) {
        if(task.isSuccessful()) {
            // The order is placed once the last item is written.
            final long itemCount = task.getResult().getChildrenCount();
            // written is a one-element array so that the anonymous write callbacks, which can only
            // capture effectively final locals, can bump the shared count.
            final long[] written = {0};
            // With zero children, the loop starts no write, so the dialog stays open and nothing
            // else follows.
            for (final DataSnapshot docSnap : task.getResult().getChildren()) {

                // The "fcm" field is stored back under "fcm". The store token is read from
                // "store_Token" but stored under "Store_Token".
                final String name = DocumentFields.getString(docSnap, "fcm");
                final String itemName = DocumentFields.getString(docSnap, "itemName");
                // A missing price or quantity becomes "null" and throws NumberFormatException,
                // which ends the loop after only the earlier writes have started.
                final int price = Integer.parseInt(String.valueOf(docSnap.child("price").getValue()));
                final int quantity = Integer.parseInt(String.valueOf(docSnap.child("quantity").getValue()));
                final String storeToken = DocumentFields.getString(docSnap, "store_Token");
                final String storeName = DocumentFields.getString(docSnap, "store_name");
                final String uid = DocumentFields.getString(docSnap, "uid");

                final HashMap<String, Object> order = new HashMap<>();
                order.put("itemName", itemName);
                order.put("store_name", storeName);
                order.put("uid", uid);
                order.put("price", price);
                order.put("quantity", quantity);
                order.put("fcm", name);
                order.put("Store_Token", storeToken);
                order.put("Total Amount", activity.totalAmount);
                order.put("Delivery Type", activity.deliveryType);
                order.put("Address", activity.savedAddress);
                order.put("Phone", activity.savedPhone);
                order.put("Order No", activity.currentOrderNo);
                order.put("Payment ID", paymentId);

                // push() creates a new unique key, so placing the same cart twice gives two
                // separate orders.
                final Task<Void> orderTask =
                    FirebaseDatabase.getInstance().getReference()
                        .child("Orders")
                        .child(storeName)
                        .push()
                        .setValue(order);
                orderTask.addOnCompleteListener(
                    new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                // Only the write that brings the count to itemCount continues past
                                // this line. For example, with 3 items the first two successes
                                // return here and the third finishes the flow. Task listeners
                                // added without an executor run on the main thread, so the
                                // increments happen one at a time.
                                if (++written[0] < itemCount) return;
                                if (progressDialog.isShowing()) progressDialog.dismiss();
                                activity.startActivity(new Intent(activity, MainActivity.class));
                                Toast.makeText(activity,
                                    "Your Order Has Been Placed....",
                                    Toast.LENGTH_SHORT
                                )
                                .show();

                                // Built with the no-argument constructor, unlike the cancel flow,
                                // which passes a seller uid and a message.
                                final OrderNotification notification = new OrderNotification();
                                final retrofit2.Call<OrderNotification> notificationCall = ApiClient.getService().sendNotification(notification);
                                // Enqueued asynchronously, and its outcome goes to
                                // PlaceOrderCallback.
                                notificationCall.enqueue(new PlaceOrderCallback());

                            } else {
                                // Failed writes are not counted, so if any write fails the success
                                // branch's final step never runs, and each failure shows its own
                                // toast.
                                if (progressDialog.isShowing()) progressDialog.dismiss();
                                Toast.makeText(activity,
                                    "Can't Place Your Order...",
                                    Toast.LENGTH_SHORT
                                )
                                .show();
                            }
                        }
                    }
                );
            }

        } else {
            // A failed read starts no writes.
            if (progressDialog.isShowing()) progressDialog.dismiss();
            Toast.makeText(activity, "Can't Place Your Order...", Toast.LENGTH_SHORT).show();
        }
    }
}
