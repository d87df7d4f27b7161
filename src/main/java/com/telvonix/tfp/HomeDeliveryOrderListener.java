package com.telvonix.tfp;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import p6.r_2;
import p6.s_2;

public final class HomeDeliveryOrderListener implements OnCompleteListener<s_2>
{
    public final PayClickListener payClick;

    public HomeDeliveryOrderListener(PayClickListener payClickListener)
    {
        this.payClick = payClickListener;
    }

    @Override
    public void onComplete(Task<s_2> task)
    {
        if (task.isSuccessful())
        {
            s_2 querySnapshot = task.getResult();
            for (r_2 documentSnapshot : querySnapshot)
            {
                int i = Integer.parseInt(Objects.requireNonNull(documentSnapshot.a("CurrentNo")).toString());
                this.payClick.activity.orderAddress = this.payClick.activity.address;
                this.payClick.activity.orderPhone = this.payClick.activity.phone;
                this.payClick.activity.orderNumber = (i + 1);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(this.payClick.paymentUri));
                // goes on once the payment setting has been read
                FirebaseFirestore.b().a("Payment")
                        .i("MYPAYMENTPROCESS")
                        .a().addOnSuccessListener(paymentDoc -> {
                    if (Integer.parseInt(paymentDoc.a("Payment").toString()) == 1)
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
                    Map<String, Object> map = new HashMap<>();
                    map.put("CurrentNo", (i + 1));
                    FirebaseFirestore.b().a("OrderNo").i("hqxm1CMrdNBimOeVx7ph").b(map);
                });
            }
        }
        else
        {
            Toast.makeText(this.payClick.activity, "An Unknown Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }
}
