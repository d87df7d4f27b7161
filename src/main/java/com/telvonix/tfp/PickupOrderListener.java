package com.telvonix.tfp;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;

import p6.r_2;
import p6.s_2;

public final class PickupOrderListener implements OnCompleteListener<s_2>
{
    public final PayClickListener payClick;

    public PickupOrderListener(PayClickListener payClickListener) {
        payClick = payClickListener;
    }

    @Override
    public void onComplete(Task<s_2> task) {
        if (task.isSuccessful())
        {
            s_2 querySnapshot = task.getResult();
            for (r_2 documentSnapshot : querySnapshot)
            {
                int i = Integer.parseInt(Objects.requireNonNull(documentSnapshot.a("CurrentNo")).toString());
                payClick.activity.orderAddress = payClick.activity.address;
                payClick.activity.orderPhone = payClick.activity.phone;
                payClick.activity.orderNumber = (i + 1);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(payClick.paymentUri));
                FirebaseFirestore.b().a("Payment")
                        .i("MYPAYMENTPROCESS")
                        .a()
                        .addOnCompleteListener(new PaymentTypeListener(this, intent, i + 1));
            }
        }
        else
        {
            Toast.makeText(payClick.activity, "An Unknown Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }
}
