/*
 * Closes the accepted-orders progress dialog when an item picture fails to download, reaching it
 * through the OrderImageListener and then its AcceptedOrdersListener.
 */
package com.telvonix.tfp;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class ImageFailureListener implements OnFailureListener {
    public final OrderImageListener parent;

    public ImageFailureListener(OrderImageListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        if (parent.parent.dialog.isShowing()) {
            parent.parent.dialog.dismiss();
        }
    }
}
