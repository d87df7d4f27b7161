package com.telvonix.tfp;

import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;

import p6.s_2;

 public final class PayClickListener implements View.OnClickListener
{
    public final Place_Order2 activity;
    public final String paymentUri;

    public PayClickListener(Place_Order2 activity, String paymentUri)
    {
        this.activity = activity;
        this.paymentUri = paymentUri;
    }

    @Override
    public void onClick(View view)
    {
        Place_Order2 order = this.activity;
        Task<s_2> task;
        if (order.deliveryType.equals("Home Delivery"))
        {
            order.address = Objects.requireNonNull(order.addressInput.getText()).toString();
            activity.phone = Objects.requireNonNull(activity.phoneInput.getText()).toString();
            if (!activity.phone.equals(""))
            {
                if (activity.phone.length() == 10)
                {
                    if (activity.address.equals("")) {
                        activity.addressInput.setError("Please Enter Address...");
                    } else {
                        task = FirebaseFirestore.b().a("OrderNo").a();
                        task.addOnCompleteListener(new HomeDeliveryOrderListener(this));
                    }
                }
                else
                {
                    activity.phoneInput.setError("Please Enter A Valid Phone Number...");
                }
                return;
            }
            order.phoneInput.setError("Please Enter Phone Number...");
            return;
        }
        activity.phone = Objects.requireNonNull(activity.phoneInput.getText()).toString();
        if (!activity.phone.equals(""))
        {
            if (activity.phone.length() == 10)
            {
                task = FirebaseFirestore.b().a("OrderNo").a();
                task.addOnCompleteListener(new PickupOrderListener(this));
            }
            else
            {
                activity.phoneInput.setError("Please Enter A Valid Phone Number...");
            }

            return;
        }
        activity.phoneInput.setError("Please Enter Phone Number...");
    }
}
