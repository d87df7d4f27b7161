/*
 * Pickup counterpart of the home-delivery query step. Each returned document's CurrentNo is
 * incremented, and the new number plus the screen's address and phone are stored on the order
 * screen. A UPI view intent is built from the PayClickListener's URL, and the Payment document is
 * then read with a PickupOrderResultListener to continue.
 */
package com.telvonix.tfp;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Objects;


final class PickupOrderQueryListener implements OnCompleteListener<QuerySnapshot> {

    public final PayClickListener payClickListener;

    PickupOrderQueryListener(PayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        // Declared outside the loop but assigned on every iteration, so each returned document
        // yields its own number and its own Payment read.
        int newOrderNo;
        if (task.isSuccessful()) {
            for (QueryDocumentSnapshot doc2 : Objects.requireNonNull(task.getResult())) {
                int currentOrderNo1 = Integer.parseInt(Objects.requireNonNull(doc2.get("CurrentNo")).toString());
                currentOrderNo1++;
                newOrderNo = currentOrderNo1;
                payClickListener.orderScreen.savedAddress = payClickListener.orderScreen.address;
                payClickListener.orderScreen.currentOrderNo = newOrderNo;
                payClickListener.orderScreen.savedPhone = payClickListener.orderScreen.phone;

                // Build the UPI payment intent
                Intent upiPaymentIntent = new Intent(Intent.ACTION_VIEW);
                upiPaymentIntent.setData(Uri.parse(payClickListener.upiUrl));
                FirebaseFirestore.getInstance().collection("Payment").document("MYPAYMENTPROCESS").get().
                        addOnCompleteListener(new PickupOrderResultListener(this, upiPaymentIntent, newOrderNo));
            }
        } else {
            // A failed query only shows a toast; no order number, intent or payment read is
            // produced.
            Toast.makeText(payClickListener.orderScreen, "An Unknown Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }
}
