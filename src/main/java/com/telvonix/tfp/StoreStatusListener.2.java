package com.telvonix.tfp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import documents.DocumentSnapshot;
import documents.QuerySnapshot;

public final class StoreStatusListener implements OnCompleteListener<QuerySnapshot> {
    public final CheckoutClickListener owner;

    public final int[] isAllStoreOnline;
    public final String[] offlineStore;
    public final String storeUid;
    public final int[] count;
    public final int totalCount;
    public final ProgressDialog progressDialog;

    public StoreStatusListener(CheckoutClickListener owner, int[] isAllStoreOnline, String[] offlineStore, String storeUid, int[] count, int totalCount, ProgressDialog progressDialog) {
        this.owner = owner;
        this.isAllStoreOnline = isAllStoreOnline;
        this.offlineStore = offlineStore;
        this.storeUid = storeUid;
        this.count = count;
        this.totalCount = totalCount;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {

        if (task.isSuccessful()){
            QuerySnapshot value = task.getResult();

            for (DocumentSnapshot ds : value){
                if (Integer.parseInt(ds.get("isLive").toString()) != (1)){
                    isAllStoreOnline[0]=0;
                    offlineStore[0] = storeUid;
                }
            }

            count[0]++;

            // Only the last store check decides the outcome
            if (count[0] == totalCount){

                if (isAllStoreOnline[0] == 1){

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    if (owner.order.selectedDeliveryType.equals("Home Delivery")){

                        int shippingCharges = 0;

                        for (int i=0; i<owner.order.smallPriceList.size(); i++) {
                            owner.order.totalAmount = owner.order.totalAmount + owner.order.smallPriceList.get(i) * owner.order.smallQuantityList.get(i);
                            owner.order.totalAmount = owner.order.totalAmount + owner.order.smallQuantityList.get(i)*10;
                            shippingCharges += owner.order.smallQuantityList.get(i)*10;
                        }

                        for (int i=0; i<owner.order.mediumPriceList.size(); i++) {
                            owner.order.totalAmount = owner.order.totalAmount + owner.order.mediumPriceList.get(i) * owner.order.mediumQuantityList.get(i);
                            owner.order.totalAmount = owner.order.totalAmount + owner.order.mediumQuantityList.get(i)*15;
                            shippingCharges += owner.order.mediumQuantityList.get(i)*15;
                        }

                        for (int i=0; i<owner.order.largePriceList.size(); i++) {
                            owner.order.totalAmount = owner.order.totalAmount + owner.order.largePriceList.get(i) * owner.order.largeQuantityList.get(i);
                            owner.order.totalAmount = owner.order.totalAmount + owner.order.largeQuantityList.get(i)*20;
                            shippingCharges += owner.order.largeQuantityList.get(i)*20;
                        }

                        // Shipping charges are capped at 200
                        if (shippingCharges > 200){
                            owner.order.totalAmount -= shippingCharges;
                            owner.order.totalAmount += 200;
                        }

                    }else {

                        int shippingCharges = 0;

                        for (int i=0; i<owner.order.smallPriceList.size(); i++) {
                            owner.order.totalAmount = owner.order.totalAmount + owner.order.smallPriceList.get(i) * owner.order.smallQuantityList.get(i);
                            owner.order.totalAmount = owner.order.totalAmount + owner.order.smallQuantityList.get(i);
                            shippingCharges += owner.order.smallQuantityList.get(i);
                        }

                        for (int i=0; i<owner.order.mediumPriceList.size(); i++) {
                            owner.order.totalAmount = owner.order.totalAmount + owner.order.mediumPriceList.get(i) * owner.order.mediumQuantityList.get(i);
                            owner.order.totalAmount = owner.order.totalAmount + owner.order.mediumQuantityList.get(i)*3;
                            shippingCharges += owner.order.mediumQuantityList.get(i)*3;
                        }

                        for (int i=0; i<owner.order.largePriceList.size(); i++) {
                            owner.order.totalAmount = owner.order.totalAmount + owner.order.largePriceList.get(i) * owner.order.largeQuantityList.get(i);
                            owner.order.totalAmount = owner.order.totalAmount + owner.order.largeQuantityList.get(i)*5;
                            shippingCharges += owner.order.largeQuantityList.get(i)*5;
                        }

                        if (shippingCharges > 200){
                            owner.order.totalAmount -= shippingCharges;
                            owner.order.totalAmount += 200;
                        }

                    }

                    Intent intent = new Intent(owner.order, Place_Order4.class);
                    intent.putExtra("Delivery Type",owner.order.selectedDeliveryType);
                    intent.putExtra("Total Amount",owner.order.totalAmount);

                    owner.order.startActivity(intent);


                }else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(owner.order, offlineStore[0] + " is Offline", Toast.LENGTH_SHORT).show();
                    Toast.makeText(owner.order, "Remove items of "+offlineStore[0]+" to Order...", Toast.LENGTH_SHORT).show();
                }

            }

        }

    }
}
