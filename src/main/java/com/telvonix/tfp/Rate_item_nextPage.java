/*
 * Rating screen for one menu item, named by the Itemname extra. It shows the item in its title,
 * keeps the progress bar hidden until a submission starts, and hands the submit button to a
 * SubmitRateClickListener with the item name.
 */
package com.telvonix.tfp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.app.AppCompatActivity;

public class Rate_item_nextPage extends AppCompatActivity {

    Button submitButton;
    TextInputEditText ratingInput;
    ProgressBar progressBar;
    TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_item_next_page);

        submitButton = findViewById(R.id.submit_rate);
        ratingInput = findViewById(R.id.rate_r);
        progressBar = findViewById(R.id.progress_bar_rate);
        titleText = findViewById(R.id.textView18);

        String itemName = getIntent().getStringExtra("Itemname");

        progressBar.setVisibility(View.INVISIBLE);

        // A missing Itemname extra makes the title read Rating null.
        String titleMessage = "Rating " + itemName;
        titleText.setText(titleMessage);

        submitButton.setOnClickListener(new SubmitRateClickListener(Rate_item_nextPage.this, itemName));

    }
}
