/*
 * Continues a home-delivery checkout once an order-number query returns. For each returned
 * document it reads CurrentNo, adds one, and stores the new number on the order screen held by the
 * PayClickListener, along with that screen's address and phone. It then builds a UPI view intent
 * from the listener's URL and reads the Payment document. HomeOrderResultListener receives that
 * read together with the intent and the new number.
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

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;


final class HomeOrderQueryListener implements OnCompleteListener<QuerySnapshot> {

    public final PayClickListener payClickListener;

    HomeOrderQueryListener(PayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            for (QueryDocumentSnapshot doc : Objects.requireNonNull(task.getResult())) {
                // CurrentNo must exist and read as a whole number: a missing field throws from
                // requireNonNull, and other text throws from parseInt. For a stored 41, the new
                // order number is 42.
                int currentOrderNo = Integer.parseInt(Objects.requireNonNull(doc.get("CurrentNo")).toString());
                Map<String, Object> cart = new HashMap<>();
                currentOrderNo++;
                int newOrderNo = currentOrderNo;
                // The address and phone entered on the screen are captured here into savedAddress
                // and savedPhone, next to the order number they belong to.
                payClickListener.orderScreen.savedAddress = payClickListener.orderScreen.address;
                payClickListener.orderScreen.currentOrderNo = newOrderNo;
                payClickListener.orderScreen.savedPhone = payClickListener.orderScreen.phone;

                // Build the UPI payment intent
                Intent upiPaymentIntent = new Intent(Intent.ACTION_VIEW);
                upiPaymentIntent.setData(Uri.parse(payClickListener.upiUrl));
                FirebaseFirestore.getInstance().collection("Payment").document("MYPAYMENTPROCESS").get().
                        addOnCompleteListener(new HomeOrderResultListener(this, upiPaymentIntent, newOrderNo));
            }
        } else {
            Toast.makeText(payClickListener.orderScreen, "An Unknown Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }
}
