/*
 * Handles the store owners query for one pending order. For each matching owner document it builds
 * a ProductDetails from three sources: the order values held here, the store name, email and name
 * held by the parent PendingOrdersListener, and that owner's token. It adds the entry to the
 * activity's pendingOrders, refreshes pendingAdapter and closes the dialog if it is still showing.
 */
package com.telvonix.tfp;

import app.shop.Names;
import app.shop.ProductDetails;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;


public final class PendingOrderItemListener implements OnCompleteListener<QuerySnapshot> {
    public final PendingOrdersListener parent;
    public final String itemName;
    public final String docUid;
    public final int price;
    public final int quantity;
    public final String userToken;
    /**
     * itemTitle is the quantity followed directly by the item name, as PendingOrdersListener
     * builds it; quantity 2 and "Tea" give "2Tea". itemName is the plain name used in the picture
     * path.
     */
    public final String itemTitle;
    public final String address;
    public final String phone;
    public final int total;
    public final String deliveryType;
    public final int orderNo;

    public PendingOrderItemListener(PendingOrdersListener parent, String itemName, String docUid, int price,
                                    int quantity, String token, String itemTitle, String address, String phone,
                                    int total, String deliveryType, int orderNo) {
        this.parent = parent;
        this.itemName = itemName;
        this.docUid = docUid;
        this.price = price;
        this.quantity = quantity;
        this.userToken = token;
        this.itemTitle = itemTitle;
        this.address = address;
        this.phone = phone;
        this.total = total;
        this.deliveryType = deliveryType;
        this.orderNo = orderNo;
    }

    @Override
    public final void onComplete(@NonNull Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            for (QueryDocumentSnapshot document : task.getResult()) {
                // A missing token stays null.
                String tokenId = document.getString("Token");
                ArrayList<ProductDetails> list = parent.order.pendingOrders;
                // One entry is added per matching owner document. Two owners with the same store
                // name add the order twice, and no match adds nothing.
                list.add(new ProductDetails(itemName, parent.storeName,
                        docUid, price, quantity, userToken, tokenId,
                        Names.appendTwo(new StringBuilder("https://images.example/assets/")
                                .append(parent.storeName).append("/"), itemName, ".jpg"), itemTitle,
                        parent.email, parent.name, address, phone,
                        total, deliveryType, orderNo));
                parent.order.pendingAdapter.notifyDataSetChanged();
                if (parent.dialog.isShowing()) {
                    parent.dialog.dismiss();
                }
            }
        }
    }
}
