/*
 * Validates the entered email before asking Firebase Auth to send a reset email. The progress bar
 * is shown first, and each branch that stops early hides it again and sets an error on the field.
 * For a well-formed address the request is sent, and ResetCompleteListener hides the bar when it
 * completes.
 */
package com.telvonix.tfp;

import android.util.Patterns;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

public final class ResetClickListener implements View.OnClickListener {
    public final Password_reset activity;


    public ResetClickListener(Password_reset activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.progressBar.setVisibility(View.VISIBLE);
        String email = activity.emailField.getText().toString();

        if(!email.equals("")) {
            if(Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                FirebaseAuth mAuth = FirebaseAuth.getInstance();
                mAuth.sendPasswordResetEmail(email).
                        addOnCompleteListener(new ResetCompleteListener(this));
            } else {
                activity.progressBar.setVisibility(View.INVISIBLE);
                activity.emailField.setError("Please Enter Valid Email.....");
            }
        } else {
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.emailField.setError("Please Enter Email...");
        }
    }
}
