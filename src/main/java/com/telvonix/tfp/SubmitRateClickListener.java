/*
 * Validates the typed rating when submit is pressed. For a whole number from 0 to 5, it queries
 * Menu for documents whose Item_name equals the page's item and lets RatingQueryListener apply it.
 * The progress bar is shown at once and hidden again on every path that does not start the query.
 */
package com.telvonix.tfp;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.firestore.FirebaseFirestore;

final class SubmitRateClickListener implements View.OnClickListener {

    public final Rate_item_nextPage ratingPage;
    private final String itemName;

    SubmitRateClickListener(Rate_item_nextPage ratingPage, String itemName) {
        this.ratingPage = ratingPage;
        this.itemName = itemName;
    }

    @Override
    public void onClick(View view) {
        String rate = ratingPage.ratingInput.getText().toString();
        ratingPage.progressBar.setVisibility(View.VISIBLE);
        String message;
        if (!(rate.equals(""))) {
            // Text that is not a whole number, such as 4.5, makes parseInt throw
            // NumberFormatException.
            int rating = Integer.parseInt(rate);
            if (rating == 0 || rating == 1 || rating == 2 || rating == 3 || rating == 4 || rating == 5) {
                FirebaseFirestore.getInstance().collection("Menu").whereEqualTo("Item_name", itemName).get().
                        addOnCompleteListener(new RatingQueryListener(this, rating));
                // Returns so the progress bar stays visible and no toast is shown until the query
                // listeners finish.
                return;
            } else {
                message = "Please Give Rating Between 0 to 5";
            }
            ratingPage.progressBar.setVisibility(View.INVISIBLE);
        } else {
            message = "Please Give Rating....";
            ratingPage.progressBar.setVisibility(View.INVISIBLE);
        }
        Toast.makeText(ratingPage, message, Toast.LENGTH_SHORT).show();
    }
}
