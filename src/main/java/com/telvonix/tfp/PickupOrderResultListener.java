/*
 * Finishes the pickup flow after the Payment document is read, using the same branching as the
 * home-delivery result step. A Payment value of 1 launches the UPI intent through paymentLauncher
 * when an app can handle it. Any other value starts the order directly, and the new order number
 * is then saved as CurrentNo.
 */
package com.telvonix.tfp;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;


final class PickupOrderResultListener implements OnCompleteListener<DocumentSnapshot> {

    private final PickupOrderQueryListener pickupOrderQueryListener;
    private final Intent intent;
    private final int newOrderNo;

    PickupOrderResultListener(PickupOrderQueryListener pickupOrderQueryListener, Intent intent, int newOrderNo) {
        this.pickupOrderQueryListener = pickupOrderQueryListener;
        this.intent = intent;
        this.newOrderNo = newOrderNo;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            // A missing Payment field throws from requireNonNull; a value such as 0 or 2 takes the
            // direct startOrder path.
            int currentOrm = Integer.parseInt(Objects.requireNonNull(task.getResult().get("Payment")).toString());
            if (currentOrm == 1) {
                PackageManager packageManager = pickupOrderQueryListener.payClickListener.orderScreen.getPackageManager();
                ComponentName componentName = intent.resolveActivity(packageManager);

                if (componentName != null) {
                    pickupOrderQueryListener.payClickListener.orderScreen.paymentLauncher.launch(intent);

                } else { // No UPI app found
                    Toast.makeText(pickupOrderQueryListener.payClickListener.orderScreen, "No UPI app found on your device.", Toast.LENGTH_SHORT).show();
                }
            } else {
                pickupOrderQueryListener.payClickListener.orderScreen.startOrder();
            }

            Map<String, Object> resume = new HashMap<>();
            resume.put("CurrentNo", newOrderNo);
            // Overwrites the order-number document with only CurrentNo. A failed read of the
            // Payment document skips this write, leaving the stored number as it was.
            FirebaseFirestore.getInstance().collection("OrderNo").document("hqxm1CMrdNBimOeVx7ph").set(resume);
        }
    }
}
