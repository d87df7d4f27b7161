/*
 * Reaches the order-all progress dialog and host activity through the chain CartOrderSaveListener,
 * OrderAllCartListener, OrderAllClickListener, CartFragment.
 */
package app.shop;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion of a "Big Cart" write; dismisses the progress dialog either way, and tells of a
 * failed write.
 */
public final class CartClearListener implements OnCompleteListener<Void> {
    public final CartOrderSaveListener saveListener;

    public CartClearListener(
        final CartOrderSaveListener cartOrderSaveListener
    ) {
        saveListener = cartOrderSaveListener;
    }

    @Override
    public void onComplete(Task<Void> task) {

        if(task.isSuccessful()) {
            // Several item writes share one dialog, so the first completion dismisses it and the
            // isShowing check lets later completions skip it.
            if(saveListener.cartListener.progressDialog.isShowing())
                saveListener.cartListener.progressDialog.dismiss();
        } else {
            if(saveListener.cartListener.progressDialog.isShowing())
                saveListener.cartListener.progressDialog.dismiss();
            Toast.makeText(saveListener.cartListener.clickListener.cartFragment.hostActivity,
                "An Unknown Error Occurred", Toast.LENGTH_SHORT).show();
        }

    }
}
