/*
 * Runs once an item picture has been written to its temporary file. It decodes the file into a
 * bitmap and adds a StoreItem, built from the order values held by the OrderImageListener, to the
 * activity's order list. It then refreshes the adapter and closes the dialog if it is still
 * showing.
 */
package com.telvonix.tfp;

import app.shop.StoreItem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;

public final class ImageSuccessListener implements OnSuccessListener {
    public final OrderImageListener parent;
    public final File file;
    public final String token;

    public ImageSuccessListener(OrderImageListener parent, File file, String token) {
        this.parent = parent;
        this.file = file;
        this.token = token;
    }

    @Override
    public final void onSuccess(Object downloadResult) {
        parent.parent.loadedCount[0]++;
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and that null is
        // passed on to StoreItem.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        parent.parent.profile.orders.add(new StoreItem(parent.itemName,
                parent.storeName, parent.uid, parent.price,
                parent.parent.token, token, parent.orderNo, bitmap));
        parent.parent.profile.orderAdapter.notifyDataSetChanged();
        if (parent.parent.dialog.isShowing()) {
            parent.parent.dialog.dismiss();
        }
    }
}
