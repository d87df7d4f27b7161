package com.razorpay;

import app.shop.CategoryItem;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.telvonix.tfp.All_Photos;

/**
 * All_Photos' success step for a photo's download Uri: adds the photo to the list and refreshes it.
 */
public final class s_2 implements OnSuccessListener<Uri> {
    public final All_Photos activity;

    /**
     * The step number names this step (1) among the callbacks merged under this name.
     */
    public s_2(All_Photos activity, int step) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Uri uri) {
        activity.photos.add(new CategoryItem(uri.toString()));
        activity.adapter.notifyDataSetChanged();
    }
}
