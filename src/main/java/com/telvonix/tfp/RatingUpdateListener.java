/*
 * Reports the outcome of writing a menu item's new average rating, reaching the rating page
 * through the query listener and its click listener. On success it hides the progress bar, thanks
 * the user and starts the main screen, but does not finish the rating page. On failure it only
 * shows a toast.
 */
package com.telvonix.tfp;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class RatingUpdateListener implements OnCompleteListener<Void> {

    private final RatingQueryListener ratingQueryListener;

    RatingUpdateListener(RatingQueryListener ratingQueryListener) {
        this.ratingQueryListener = ratingQueryListener;
    }

    @Override
    public void onComplete(Task<Void> task) {
        String message;
        if (task.isSuccessful()) {
            ratingQueryListener.clickListener.ratingPage.progressBar.setVisibility(View.INVISIBLE);
            message = "Thanks for Rating!";
            Toast.makeText(ratingQueryListener.clickListener.ratingPage, message, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(ratingQueryListener.clickListener.ratingPage, MainActivity.class);
            ratingQueryListener.clickListener.ratingPage.startActivity(intent);
        } else {
            message = "Can't Rate Right Now";
            Toast.makeText(ratingQueryListener.clickListener.ratingPage, message, Toast.LENGTH_SHORT).show();
        }
    }
}
