package com.telvonix.tfp;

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
                rating = (rating + ratingValue) / 2;
                a_2 docRef = new a_2(doc.b, doc.a);
                docRef.c(rating, "Rating").addOnCompleteListener(new RatingUpdateListener(this));
            }
        }
    }
}
