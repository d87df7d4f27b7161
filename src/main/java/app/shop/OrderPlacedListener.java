/*
 * Completion handler for a Void task on the Place_Order2 screen, and it closes the progress dialog
 * on either outcome. On success it shows a toast, opens MainActivity, sends an order notification
 * and finishes the screen. On failure it only shows a toast and leaves the screen open.
 */
package app.shop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telvonix.tfp.MainActivity;
import com.telvonix.tfp.Place_Order2;

public final class OrderPlacedListener implements OnCompleteListener<Void> {
    public final Place_Order2 activity;
    public final ProgressDialog dialog;

    public OrderPlacedListener(Place_Order2 place_Order2, ProgressDialog progressDialog) {
        this.activity = place_Order2;
        this.dialog = progressDialog;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        Place_Order2 place_Order2 = this.activity;
        ProgressDialog progressDialog = this.dialog;
        if (task.isSuccessful()) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(place_Order2, "Your Order Has Been Placed....", Toast.LENGTH_SHORT).show();
            place_Order2.startActivity(new Intent(place_Order2, MainActivity.class));
            OrderNotification notification = new OrderNotification();
            // enqueue sends the notification asynchronously, and PlaceOrderCallback ignores both
            // response and failure, so the notification's outcome does not affect this flow.
            ApiClient.getService().sendNotification(notification).enqueue(new PlaceOrderCallback());
            // finish runs after startActivity, so this screen is removed once MainActivity has
            // been launched.
            place_Order2.finish();
            return;
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(place_Order2, "Can't Place Your Order....", Toast.LENGTH_SHORT).show();
    }
}
