package com.telvonix.tfp;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.a_2;

import java.util.Objects;

import p6.r_2;
import p6.s_2;

final class RatingQueryListener implements OnCompleteListener<s_2> {

    public final SubmitRateClickListener clickListener;
    private final int ratingValue;

    RatingQueryListener(SubmitRateClickListener clickListener, int ratingValue) {
        this.clickListener = clickListener;
        this.ratingValue = ratingValue;
    }

    @Override
    public void onComplete(Task<s_2> task) {
        if (task.isSuccessful()) {
            for (r_2 doc : task.getResult()) {
                double rating = Double.parseDouble(Objects.requireNonNull(doc.a("Rating")).toString());
                // The average of all ratings so far: "Rating_count" of them, or one for an item
                // that has no count yet.
                long count = doc.a("Rating_count") == null ? 1 : Long.parseLong(doc.a("Rating_count").toString());
                rating = (rating * count + ratingValue) / (count + 1);
                a_2 docRef = new a_2(doc.b, doc.a);
                docRef.c(count + 1, "Rating_count");
                docRef.c(rating, "Rating").addOnCompleteListener(new RatingUpdateListener(this));
            }
        } else {
            clickListener.ratingPage.progressBar.setVisibility(View.INVISIBLE);
            Toast.makeText(clickListener.ratingPage, "Can't Rate Right Now", Toast.LENGTH_SHORT).show();
        }
    }
}
