/*
 * Validates the order form and starts numbering the order when the place-order button is pressed.
 * The constructor fixes one of two modes: with a Place_Order2 and a UPI URI it handles one item,
 * and with a Place_Order4 it handles the whole cart through payForCart. In both modes the phone
 * must be non-empty and exactly 10 characters, and Home Delivery also needs a non-empty address. A
 * failed check sets an error on that field and stops. A passing form starts an OrderNo query whose
 * result goes to a home-delivery or pickup listener.
 */
package com.telvonix.tfp;

import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Objects;



/**
 * Place-order button of Place_Order2 (one item) and of Place_Order4 (the whole cart): checks the
 * phone number, and the address for home delivery, then reads the current order number.
 */
 public final class PayClickListener implements View.OnClickListener
{
    /**
     * Set only in single-item mode; it is null in cart mode, where orderScreen is set instead.
     */
    public final Place_Order2 activity;
    public final String paymentUri;

    /**
     * Non-null only in cart mode. onClick tests it to choose the flow, so exactly one of activity
     * and orderScreen is set.
     */
    public final Place_Order4 orderScreen;
    public final String upiUrl;

    public PayClickListener(Place_Order2 activity, String paymentUri)
    {
        this.activity = activity;
        this.paymentUri = paymentUri;
        this.orderScreen = null;
        this.upiUrl = null;
    }

    PayClickListener(Place_Order4 orderScreen, String upiUrl) {
        this.activity = null;
        this.paymentUri = null;
        this.orderScreen = orderScreen;
        this.upiUrl = upiUrl;
    }

    @Override
    public void onClick(View view)
    {
        if (orderScreen != null) {
            payForCart();
            return;
        }
        Place_Order2 order = this.activity;
        Task<QuerySnapshot> task;
        if (order.deliveryType.equals("Home Delivery"))
        {
            // Both values are stored on the activity before any check, so the listeners that run
            // after the query read them from the activity rather than from the views.
            order.address = Objects.requireNonNull(order.addressInput.getText()).toString();
            activity.phone = Objects.requireNonNull(activity.phoneInput.getText()).toString();
            if (!activity.phone.equals(""))
            {
                // Only the character count is tested; an 11-digit entry, for example, gets the
                // invalid-number error.
                if (activity.phone.length() == 10)
                {
                    if (activity.address.equals("")) {
                        activity.addressInput.setError("Please Enter Address...");
                    } else {
                        // Every document of OrderNo is fetched, and HomeDeliveryOrderListener
                        // handles each one it receives.
                        task = FirebaseFirestore.getInstance().collection("OrderNo").get();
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
        // Pickup types skip the address. Place_Order2.onCreate has already set address to empty
        // for them, and that empty value becomes the order's address.
        activity.phone = Objects.requireNonNull(activity.phoneInput.getText()).toString();
        if (!activity.phone.equals(""))
        {
            if (activity.phone.length() == 10)
            {
                task = FirebaseFirestore.getInstance().collection("OrderNo").get();
                // PickupOrderListener gets this listener, so it can reach the activity and
                // paymentUri.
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

    /** The same checks on Place_Order4, which orders every item of the Big Cart. */
    public void payForCart() {
        if (orderScreen.deliveryType.equals("Home Delivery")) {
            orderScreen.address = orderScreen.addressInput.getText().toString();
            orderScreen.phone = orderScreen.phoneInput.getText().toString();
            if (!(orderScreen.phone.equals(""))) {
                // A wrong-length number is reported first; the address is checked only once the
                // number has 10 characters.
                if (orderScreen.phone.length() != 10) {
                    orderScreen.phoneInput.setError("Please Enter A Valid Phone Number....");
                } else if (orderScreen.address.equals("")) {
                    orderScreen.addressInput.setError("Please Enter Address....");
                } else {
                    // The query result goes to HomeOrderQueryListener, which is given this
                    // listener and with it orderScreen and upiUrl.
                    FirebaseFirestore.getInstance().collection("OrderNo").get().addOnCompleteListener(new HomeOrderQueryListener(this));
                }
            } else {
                orderScreen.phoneInput.setError("Please Enter Phone Number....");
            }

        } else {
            orderScreen.phone = orderScreen.phoneInput.getText().toString();
            if (!(orderScreen.phone.equals(""))) {
                if (orderScreen.phone.length() != 10) {
                    orderScreen.phoneInput.setError("Please Enter A Valid Phone Number....");
                } else {
                    FirebaseDatabase.getInstance().getReference().child("Big Cart");
                    // Pickup types in cart mode hand the OrderNo result to
                    // PickupOrderQueryListener in the same way.
                    FirebaseFirestore.getInstance().collection("OrderNo").get().addOnCompleteListener(new PickupOrderQueryListener(this));
                }
            } else {
                orderScreen.phoneInput.setError("Please Enter Phone Number....");
            }
        }
    }
}
