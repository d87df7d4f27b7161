/*
 * Acts on the Payment setting for a single-item pickup order after PickupOrderListener has fixed
 * the order number. A setting of 1 launches the prepared UPI intent through Place_Order2's
 * paymentLauncher, and any other value writes the order straight away. In both cases the new
 * counter value is saved to the OrderNo document. When the read fails nothing happens: no payment,
 * no order and no counter update.
 */
package com.telvonix.tfp;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;


public final class PaymentTypeListener implements OnCompleteListener<DocumentSnapshot> {
    public final PickupOrderListener outer;
    public final Intent paymentIntent;
    /**
     * The order number already stored on the activity; it is saved back as CurrentNo.
     */
    public final int newNumber;

    public PaymentTypeListener(PickupOrderListener pickupOrderListener, Intent intent, int i) {
        outer = pickupOrderListener;
        paymentIntent = intent;
        newNumber = i;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            // The Payment field must be present with text that parses as an int; only 1 leads to
            // the UPI app.
            int paymentSetting = Integer.parseInt(Objects.requireNonNull(task.getResult().get("Payment")).toString());
            if (paymentSetting == 1) {
                if (paymentIntent.resolveActivity(outer.payClick.activity.getPackageManager()) != null) {
                    outer.payClick.activity.paymentLauncher.launch(paymentIntent);
                } else {
                    Toast.makeText(outer.payClick.activity, "No UPI app found on your device.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Place_Order2.placeOrder(outer.payClick.activity);
            }
            Map<String, Object> map = new HashMap<>();
            map.put("CurrentNo", newNumber);
            FirebaseFirestore.getInstance().collection("OrderNo").document("hqxm1CMrdNBimOeVx7ph").set(map);
        }
    }
}
