package com.telvonix.tfp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import p6.r_2;
import p6.s_2;

public final class StoreStatusListener implements OnCompleteListener<s_2> {
    public final OrderClickListener outer;
    public final int quantity;
    public final ProgressDialog progressDialog;

    public StoreStatusListener(OrderClickListener outer, int quantity, ProgressDialog progressDialog) {
        this.outer = outer;
        this.quantity = quantity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onComplete(Task<s_2> task) {
        if (task.isSuccessful()) {
            s_2 querySnapshot = task.getResult();
            for (r_2 documentSnapshot: querySnapshot) {
                int isLive = Integer.parseInt(documentSnapshot.a("isLive").toString());
                if (isLive == 1) {
                    if (outer.activity.deliveryType.equals("")) {
                        Toast.makeText(outer.activity, "Please Select Delivery Type..", Toast.LENGTH_SHORT).show();
                    } else {
                        if (outer.activity.deliveryType.equals("At Park")) {
                            Intent intent = new Intent(outer.activity, Place_Order2.class);
                            intent.putExtra("ItemName", outer.itemName);
                            intent.putExtra("Store_name", outer.storeName);
                            intent.putExtra("Uid", outer.uid);
                            intent.putExtra("Quantity", quantity);
                            intent.putExtra("Price", outer.price);
                            intent.putExtra("FCM", outer.fcm);
                            intent.putExtra("Store_Token", outer.storeToken);
                            intent.putExtra("Delivery Type", outer.activity.deliveryType);
                            int finalPrice;
                            if (outer.price >= 100){
                                if (outer.price < 200 && outer.price > 100){
                                    int tempPrice = (outer.price * quantity);
                                    int tax = 3 * quantity;
                                    finalPrice = tempPrice + tax;
                                }
                                else if (outer.price >= 200){
                                    int tempPrice = (outer.price * quantity);
                                    int tax = 5 * quantity;
                                    finalPrice = tempPrice + tax;
                                }
                                else{
                                    finalPrice = (outer.price * quantity);
                                }
                            }
                            else{
                                finalPrice = (outer.price * quantity) + quantity;
                            }
                            intent.putExtra("Total amount", finalPrice);
                            outer.activity.startActivity(intent);
                        }
                        else if (outer.activity.deliveryType.equals("Take Away")) {
                            Intent intent = new Intent(outer.activity, Place_Order2.class);
                            intent.putExtra("ItemName", outer.itemName);
                            intent.putExtra("Store_name", outer.storeName);
                            intent.putExtra("Uid", outer.uid);
                            intent.putExtra("Quantity", quantity);
                            intent.putExtra("Price", outer.price);
                            intent.putExtra("FCM", outer.fcm);
                            intent.putExtra("Store_Token", outer.storeToken);
                            intent.putExtra("Delivery Type", outer.activity.deliveryType);
                            int finalPrice;
                            if (outer.price > 100){
                                if (outer.price < 200 && outer.price > 100){
                                    int tempPrice = (outer.price * quantity);
                                    int tax = 3 * quantity;
                                    finalPrice = tempPrice + tax;
                                }
                                else if (outer.price >= 200){
                                   int tempPrice = (outer.price * quantity);
                                   int tax = 5 * quantity;
                                   finalPrice = tempPrice + tax;
                                }
                                else{
                                    finalPrice = (outer.price * quantity) ;
                                }
                            }
                            else{
                                finalPrice = (outer.price * quantity) + quantity;
                            }
                            intent.putExtra("Total amount", finalPrice);
                            outer.activity.startActivity(intent);

                        }
                        else if(outer.activity.deliveryType.equals("Home Delivery")){
                            Intent intent = new Intent(outer.activity, Place_Order2.class);
                            intent.putExtra("ItemName", outer.itemName);
                            intent.putExtra("Store_name", outer.storeName);
                            intent.putExtra("Uid", outer.uid);
                            intent.putExtra("Quantity", quantity);
                            intent.putExtra("Price", outer.price);
                            intent.putExtra("FCM", outer.fcm);
                            intent.putExtra("Store_Token", outer.storeToken);
                            intent.putExtra("Delivery Type", outer.activity.deliveryType);
                            int finalPrice = 0, tax = 0;
                            if (outer.price >= 100) {
                                if (outer.price < 200 && outer.price > 100) {
                                    finalPrice = (outer.price * quantity) + (15 * quantity);
                                    tax = 15 * quantity;
                                } else if (outer.price >= 200) {
                                    finalPrice = (outer.price * quantity) + (20 * quantity);
                                    tax = 20 * quantity;
                                } else {
                                    finalPrice = (outer.price * quantity) + (10 * quantity);
                                    tax = 10 * quantity;
                                }
                            } else {
                                finalPrice = (outer.price * quantity) + (10 * quantity);
                                tax = 10 * quantity;
                            }
                            if(tax > 200){
                                finalPrice = (outer.price * quantity) + 200;
                            }
                            intent.putExtra("Total amount", finalPrice);
                            outer.activity.startActivity(intent);
                        }
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(outer.activity, "Store is Closed Right Now...", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
