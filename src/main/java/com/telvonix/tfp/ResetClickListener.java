package com.telvonix.tfp;

import android.util.Patterns;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import p5.a_2;
import p5.m0_2;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Checks the email, then sends the reset request with the bar visible while it runs.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final Password_reset activity;


    public ResetClickListener(Password_reset activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.progressBar.setVisibility(View.VISIBLE);
        String email = activity.emailField.getText().toString();

        // An empty field and a malformed one get different error messages; both hide the bar
        // again.
        if(!email.equals("")) {
            if(Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                FirebaseAuth mAuth = FirebaseAuth.getInstance();
                Preconditions.checkNotEmpty(email);
                Preconditions.checkNotEmpty(email);
                a_2 build = new a_2(new a_2.a_3());
                // The request's settings object is built from defaults, with only this field
                // changed.
                build.n = 1;
                new m0_2(mAuth, email, build).b(mAuth, mAuth.i, mAuth.k).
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
