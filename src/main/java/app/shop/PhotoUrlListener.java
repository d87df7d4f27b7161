package app.shop;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.telvonix.tfp.All_Photos;

/**
 * All_Photos' success step for a photo's download Uri: adds the photo to the list and refreshes it.
 */
public final class PhotoUrlListener implements OnSuccessListener<Uri> {
    public final All_Photos activity;

    public PhotoUrlListener(All_Photos activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Uri uri) {
        // Each success adds one row and refreshes the whole list; rows appear in the order this
        // listener is called.
        activity.photos.add(new CategoryItem(uri.toString()));
        activity.adapter.notifyDataSetChanged();
    }
}
