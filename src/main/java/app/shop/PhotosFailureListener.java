package app.shop;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Ignores failures so that one file's error does not stop the others.
 */
public final class PhotosFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exception) {
        // Failed download URL requests are ignored.
    }
}
