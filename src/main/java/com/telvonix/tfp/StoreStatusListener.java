/*
 * Decides, from the isLive flag of Store Owners documents, whether ordering may go on, in one of
 * two modes set by the constructor. For one item it checks the store found by OrderClickListener,
 * works out the total from price, quantity and delivery type, and opens Place_Order2. Each cart
 * listener checks the store named by storeUid and shares one-element arrays holding the online
 * flag, the offline store and the count of finished checks. The check that brings the count to
 * totalCount adds up the cart's charges and either opens Place_Order4 or reports the offline
 * store.
 */
package com.telvonix.tfp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;



/**
 * Store check before ordering: for one item (OrderClickListener) it opens Place_Order2 with the
 * total for the delivery type; for the whole cart (CheckoutClickListener) the last store check
 * opens Place_Order4 when every store is online.
 */
public final class StoreStatusListener implements OnCompleteListener<QuerySnapshot> {
    /**
     * Set only in single-item mode; owner is set only in cart mode, and onComplete chooses the
     * path by testing owner.
     */
    public final OrderClickListener outer;
    public final int quantity;
    public final ProgressDialog progressDialog;
    public final CheckoutClickListener owner;

    /**
     * One-element arrays, so every cart listener built with the same arrays sees and changes the
     * same values: the online flag (cleared to 0 by any offline store), the last offline store's
     * uid, and the number of finished checks.
     */
    public final int[] isAllStoreOnline;
    public final String[] offlineStore;
    public final String storeUid;
    public final int[] count;
    /**
     * The number of stores to check; the check whose increment reaches this number is the one that
     * acts.
     */
    public final int totalCount;

    public StoreStatusListener(OrderClickListener outer, int quantity, ProgressDialog progressDialog) {
        this.outer = outer;
        this.quantity = quantity;
        this.progressDialog = progressDialog;
        this.owner = null;
        this.isAllStoreOnline = null;
        this.offlineStore = null;
        this.storeUid = null;
        this.count = null;
        this.totalCount = 0;
    }

    public StoreStatusListener(CheckoutClickListener owner, int[] isAllStoreOnline, String[] offlineStore, String storeUid, int[] count, int totalCount, ProgressDialog progressDialog) {
        this.outer = null;
        this.quantity = 0;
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
        // Cart-mode listeners go to onCartStoreChecked; the rest of this method serves the
        // single-item mode only.
        if (owner != null) {
            onCartStoreChecked(task);
            return;
        }
        if (task.isSuccessful()) {
            QuerySnapshot querySnapshot = task.getResult();
            // Each matching document is handled in turn; with no match there is no screen and no
            // toast, and the dialog stays up.
            for (QueryDocumentSnapshot documentSnapshot: querySnapshot) {
                // isLive must be present with text that parses as an int; only 1 means the store
                // is open.
                int isLive = Integer.parseInt(documentSnapshot.get("isLive").toString());
                if (isLive == 1) {
                    // With no delivery type chosen the user gets a toast, no screen opens, and the
                    // dialog is still dismissed below.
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
                            // At Park rule: prices strictly between 100 and 200 add 3 per unit,
                            // 200 and above add 5, exactly 100 adds nothing, and below 100 adds 1
                            // per unit. Price 150 with quantity 2 gives 300 + 6 = 306, and price
                            // 50 with quantity 2 gives 100 + 2 = 102.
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
                            // Take Away uses the same steps, except that a price of exactly 100
                            // goes to the else branch and adds 1 per unit: 100 × 2 + 2 = 202.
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
                            // Home Delivery adds 15 per unit for prices between 100 and 200, 20
                            // per unit from 200 up, and 10 per unit otherwise, including exactly
                            // 100.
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
                            // The added charge is capped at 200. Price 150 with quantity 20 gives
                            // 15 × 20 = 300 in charges, so the total becomes 3000 + 200 = 3200.
                            if(tax > 200){
                                finalPrice = (outer.price * quantity) + 200;
                            }
                            intent.putExtra("Total amount", finalPrice);
                            outer.activity.startActivity(intent);
                        }
                    }
                    // The dialog is dismissed after the branch runs, whether or not a screen was
                    // opened.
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
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(outer.activity, "An Unknown Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }

    /** One store of the cart checked; the last check decides whether the cart can be ordered. */
    public void onCartStoreChecked(Task<QuerySnapshot> task) {

        if (task.isSuccessful()){
            QuerySnapshot value = task.getResult();

            // Any document for this store whose isLive is not 1 clears the shared flag and records
            // storeUid as the offline store; a later offline store overwrites an earlier one.
            for (DocumentSnapshot ds : value){
                if (Integer.parseInt(ds.get("isLive").toString()) != (1)){
                    isAllStoreOnline[0]=0;
                    offlineStore[0] = storeUid;
                }
            }

            // The shared count grows only here, after a successful read.
            count[0]++;

            // Only the last store check decides the outcome
            if (count[0] == totalCount){

                // A 1 here means no check cleared the flag; the starting value comes from the
                // array the caller passed in.
                if (isAllStoreOnline[0] == 1){

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    if (owner.order.selectedDeliveryType.equals("Home Delivery")){

                        int shippingCharges = 0;

                        // Charges are added onto whatever totalAmount already holds. Each unit
                        // adds 10 for the small lists, 15 for medium and 20 for large, and
                        // shippingCharges keeps the same sum apart so it can be capped. Each
                        // quantity list must have at least as many entries as its price list.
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
                            // The cap takes out the summed charges and puts 200 back. A large item
                            // at 250 with quantity 12 adds 3000 + 240, then the 240 is swapped for
                            // 200, adding 3200 in all.
                            owner.order.totalAmount -= shippingCharges;
                            owner.order.totalAmount += 200;
                        }

                    }else {

                        int shippingCharges = 0;

                        // Other delivery types add 1 per unit for small items, 3 for medium and 5
                        // for large, under the same cap of 200.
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

                    // Place_Order4 receives only the delivery type and the computed total; the
                    // total is also left in owner.order.totalAmount.
                    Intent intent = new Intent(owner.order, Place_Order4.class);
                    intent.putExtra("Delivery Type",owner.order.selectedDeliveryType);
                    intent.putExtra("Total Amount",owner.order.totalAmount);

                    owner.order.startActivity(intent);


                }else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // Only the last recorded offline store is named, even if several were offline.
                    Toast.makeText(owner.order, offlineStore[0] + " is Offline", Toast.LENGTH_SHORT).show();
                    Toast.makeText(owner.order, "Remove items of "+offlineStore[0]+" to Order...", Toast.LENGTH_SHORT).show();
                }

            }

        } else {
            // A store that can't be checked stops the order; the checks left can't reach the count.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            Toast.makeText(owner.order, "An Unknown Error Occurred", Toast.LENGTH_SHORT).show();
        }

    }
}
