/*
 * Handles a Firebase Storage listing for All_Photos. For each listed file it requests the download
 * URL, sending results to a PhotoUrlListener built on that activity and failures to
 * PhotosFailureListener.
 */
package app.shop;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.ListResult;
import com.google.firebase.storage.StorageReference;
import com.telvonix.tfp.All_Photos;

public final class PhotosSuccessListener implements OnSuccessListener<ListResult> {
    public final All_Photos activity;

    public PhotosSuccessListener(All_Photos allPhotos) {
        this.activity = allPhotos;
    }

    @Override
    public final void onSuccess(ListResult listResult) {
        All_Photos allPhotos = this.activity;
        // getItems() holds files only; sub-folders come in getPrefixes() and are not visited.
        for (StorageReference reference : listResult.getItems()) {
            // Requests the download URL of each listed file; the requests may end in any order.
            reference.getDownloadUrl().addOnSuccessListener(new PhotoUrlListener(allPhotos)).addOnFailureListener(new PhotosFailureListener());
        }
        // The indicator is hidden as soon as the requests are issued, not when they finish, so
        // photos can arrive after it is gone.
        allPhotos.loadingView.setVisibility(View.INVISIBLE);
    }
}
