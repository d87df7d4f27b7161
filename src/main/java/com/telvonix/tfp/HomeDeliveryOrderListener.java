/*
 * Finishes a single-item home-delivery order once the OrderNo query returns. For each counter
 * document it takes CurrentNo plus one as the order number and copies the entered address and
 * phone into the order fields that Place_Order2.placeOrder writes later. It then reads the Payment
 * setting. A setting of 1 hands a UPI VIEW intent to the activity's paymentLauncher, so the order
 * is written only after a successful payment result; any other value writes the order at once. In
 * both cases the incremented counter is saved back.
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


public final class HomeDeliveryOrderListener implements OnCompleteListener<QuerySnapshot>
{
    /**
     * Gives access to the Place_Order2 activity and its payment URI; this listener is built only
     * by PayClickListener in single-item mode.
     */
    public final PayClickListener payClick;

    public HomeDeliveryOrderListener(PayClickListener payClickListener)
    {
        this.payClick = payClickListener;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task)
    {
        if (task.isSuccessful())
        {
            QuerySnapshot querySnapshot = task.getResult();
            for (QueryDocumentSnapshot documentSnapshot : querySnapshot)
            {
                // CurrentNo must be present and its text must parse as an int. For example 41
                // gives order number 42, and 42 is also the value saved back below.
                int i = Integer.parseInt(Objects.requireNonNull(documentSnapshot.get("CurrentNo")).toString());
                // The address and phone are copied here, so placeOrder writes the values that
                // PayClickListener checked, even if the fields are edited while the payment app is
                // open.
                this.payClick.activity.orderAddress = this.payClick.activity.address;
                this.payClick.activity.orderPhone = this.payClick.activity.phone;
                this.payClick.activity.orderNumber = (i + 1);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(this.payClick.paymentUri));
                // goes on once the payment setting has been read
                FirebaseFirestore.getInstance().collection("Payment")
                        .document("MYPAYMENTPROCESS")
                        .get().addOnSuccessListener(paymentDoc -> {
                    if (Integer.parseInt(paymentDoc.get("Payment").toString()) == 1)
                    {
                        if (intent.resolveActivity(this.payClick.activity.getPackageManager()) != null)
                        {
                            this.payClick.activity.paymentLauncher.launch(intent);
                        }
                        else
                        {
                            Toast.makeText(this.payClick.activity, "No UPI app found on your device.", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        Place_Order2.placeOrder(this.payClick.activity);
                    }
                    // The counter is saved after the payment choice is made, whether or not a UPI
                    // app opened or the payment later succeeds.
                    Map<String, Object> map = new HashMap<>();
                    map.put("CurrentNo", (i + 1));
                    FirebaseFirestore.getInstance().collection("OrderNo").document("hqxm1CMrdNBimOeVx7ph").set(map);
                });
            }
        }
        else
        {
            Toast.makeText(this.payClick.activity, "An Unknown Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }
}
