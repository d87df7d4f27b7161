/*
 * Decides how a home-delivery order is paid once the Payment document is read. A Payment value of
 * 1 sends the UPI intent through the order screen's paymentLauncher, whose result callback starts
 * the order on success. Any other value calls startOrder directly. After either branch, the
 * incremented order number is written back as CurrentNo.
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


final class HomeOrderResultListener implements OnCompleteListener<DocumentSnapshot> {

    private final HomeOrderQueryListener homeOrderQueryListener;
    private final Intent intent;
    private final int newOrderNo;

    HomeOrderResultListener(HomeOrderQueryListener homeOrderQueryListener
            , Intent upiPaymentIntent, int newOrderNo) {
        this.homeOrderQueryListener = homeOrderQueryListener;
        this.intent = upiPaymentIntent;
        this.newOrderNo = newOrderNo;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            // Payment must exist and parse as an integer; otherwise this throws, and neither the
            // payment step nor the order-number write happens.
            int currentOrm = Integer.parseInt(Objects.requireNonNull(task.getResult().get("Payment")).toString());
            if (currentOrm == 1) {
                PackageManager packageManager = homeOrderQueryListener.payClickListener.orderScreen.getPackageManager();
                // resolveActivity returns null when no installed app handles the upi URI, so the
                // launch is attempted only when one exists.
                ComponentName componentName = intent.resolveActivity(packageManager);

                if (componentName != null) {
                    homeOrderQueryListener.payClickListener.orderScreen.paymentLauncher.launch(intent);

                } else { // No UPI app found
                    Toast.makeText(homeOrderQueryListener.payClickListener.orderScreen, "No UPI app found on your device.", Toast.LENGTH_SHORT).show();
                }
            } else {
                homeOrderQueryListener.payClickListener.orderScreen.startOrder();
            }

            Map<String, Object> resume = new HashMap<>();
            resume.put("CurrentNo", newOrderNo);
            // set replaces the whole document with a map holding only CurrentNo. This runs even
            // when no UPI app was found and nothing was launched.
            FirebaseFirestore.getInstance().collection("OrderNo").document("hqxm1CMrdNBimOeVx7ph").set(resume);
        }
    }
}
