/*
 * Starts a single-item order that is not home delivered, once the OrderNo query returns. For each
 * counter document it sets the activity's order number to CurrentNo plus one and copies phone and
 * address into the order fields. It then builds a VIEW intent for the UPI payment URI and reads
 * the Payment setting, handing the intent and number to PaymentTypeListener.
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


public final class PickupOrderListener implements OnCompleteListener<QuerySnapshot>
{
    public final PayClickListener payClick;

    public PickupOrderListener(PayClickListener payClickListener) {
        payClick = payClickListener;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful())
        {
            QuerySnapshot querySnapshot = task.getResult();
            for (QueryDocumentSnapshot documentSnapshot : querySnapshot)
            {
                int i = Integer.parseInt(Objects.requireNonNull(documentSnapshot.get("CurrentNo")).toString());
                // For pickup types this copies the empty address set in Place_Order2.onCreate.
                payClick.activity.orderAddress = payClick.activity.address;
                payClick.activity.orderPhone = payClick.activity.phone;
                payClick.activity.orderNumber = (i + 1);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(payClick.paymentUri));
                // The same i + 1 goes to the activity and to PaymentTypeListener, so the saved
                // counter matches the number written with the order.
                FirebaseFirestore.getInstance().collection("Payment")
                        .document("MYPAYMENTPROCESS")
                        .get()
                        .addOnCompleteListener(new PaymentTypeListener(this, intent, i + 1));
            }
        }
        else
        {
            Toast.makeText(payClick.activity, "An Unknown Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }
}
