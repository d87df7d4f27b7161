/*
 * Folds a new rating into each menu document the item-name query returned, storing the running
 * average and the incremented count. It passes the write of Rating to RatingUpdateListener. A
 * failed query hides the progress bar and shows a toast.
 */
package com.telvonix.tfp;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Objects;


final class RatingQueryListener implements OnCompleteListener<QuerySnapshot> {

    public final SubmitRateClickListener clickListener;
    private final int ratingValue;

    RatingQueryListener(SubmitRateClickListener clickListener, int ratingValue) {
        this.clickListener = clickListener;
        this.ratingValue = ratingValue;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            for (QueryDocumentSnapshot doc : task.getResult()) {
                double rating = Double.parseDouble(Objects.requireNonNull(doc.get("Rating")).toString());
                // The average of all ratings so far: "Rating_count" of them, or one for an item
                // that has no count yet.
                long count = doc.get("Rating_count") == null ? 1 : Long.parseLong(doc.get("Rating_count").toString());
                // Example: a stored Rating of 4.0 with Rating_count 3 and a new rating of 5 gives
                // (4.0*3+5)/4 = 4.25, and the count becomes 4.
                rating = (rating * count + ratingValue) / (count + 1);
                DocumentReference docRef = doc.getReference();
                // The count and the rating are written as two separate updates; only the Rating
                // update's completion is reported onward.
                docRef.update("Rating_count", count + 1);
                docRef.update("Rating", rating).addOnCompleteListener(new RatingUpdateListener(this));
            }
        } else {
            clickListener.ratingPage.progressBar.setVisibility(View.INVISIBLE);
            Toast.makeText(clickListener.ratingPage, "Can't Rate Right Now", Toast.LENGTH_SHORT).show();
        }
    }
}
