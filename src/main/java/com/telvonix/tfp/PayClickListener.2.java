package com.telvonix.tfp;

import android.view.View;

import com.google.firebase.firestore.FirebaseFirestore;

import t5.h_2;

final class PayClickListener implements View.OnClickListener {

    public final Place_Order4 orderScreen;
    public final String upiUrl;

    PayClickListener(Place_Order4 orderScreen, String upiUrl) {
        this.orderScreen = orderScreen;
        this.upiUrl = upiUrl;
    }

    @Override
    public void onClick(View view) {
        if (orderScreen.deliveryType.equals("Home Delivery")) {
            orderScreen.address = orderScreen.addressInput.getText().toString();
            orderScreen.phone = orderScreen.phoneInput.getText().toString();
            if (!(orderScreen.phone.equals(""))) {
                if (orderScreen.phone.length() != 10) {
                    orderScreen.phoneInput.setError("Please Enter A Valid Phone Number....");
                } else if (orderScreen.address.equals("")) {
                    orderScreen.addressInput.setError("Please Enter Address....");
                } else {
                    FirebaseFirestore.b().a("OrderNo").a().addOnCompleteListener(new HomeOrderQueryListener(this));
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
                    h_2.a().b().d("Big Cart");
                    FirebaseFirestore.b().a("OrderNo").a().addOnCompleteListener(new PickupOrderQueryListener(this));
                }
            } else {
                orderScreen.phoneInput.setError("Please Enter Phone Number....");
            }
        }
    }
}
