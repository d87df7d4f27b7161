/*
 * Validates the sign-up form when its button is tapped. Only when every check passes does it ask
 * Firebase Auth to create the account, passing the name and email on to AccountCreateListener.
 * Checks run in a fixed order (name, email present, email format, password, retyped password,
 * match) and stop at the first failure. A failure hides the spinner and puts an error on that
 * field.
 */
package com.telvonix.tfp;

import android.util.Patterns;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

public final class SignupClickListener implements View.OnClickListener{
    public final Signup_Screen signupScreen;

    public SignupClickListener(Signup_Screen signupScreen){
        this.signupScreen=signupScreen;
    }
    @Override
    public final void onClick(View view) {
        String name = signupScreen.name_signup.getText().toString();
        String email = signupScreen.email_signup.getText().toString();
        String password = signupScreen.password_signup.getText().toString();
        String r_password = signupScreen.repassword_signup.getText().toString();
        // The spinner is shown first and every failing branch hides it again; on the
        // account-creation branch it stays visible until AccountCreateListener or UserSaveListener
        // hides it.
        signupScreen.progressBar.setVisibility(View.VISIBLE);
        // Fields are compared untrimmed, so a name made only of spaces passes this check.
        if (name.equals("")) {
            signupScreen.progressBar.setVisibility(View.INVISIBLE);
            signupScreen.name_signup.setError("Please Enter Name...");
        } else if (email.equals("")) {
            signupScreen.progressBar.setVisibility(View.INVISIBLE);
            signupScreen.email_signup.setError("Please Enter Email...");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            signupScreen.progressBar.setVisibility(View.INVISIBLE);
            signupScreen.email_signup.setError("Please Enter Valid Email Address...");
        } else if (password.equals("")) {
            signupScreen.progressBar.setVisibility(View.INVISIBLE);
            signupScreen.password_signup.setError("Please Enter Password...");
        } else if (r_password.equals("")) {
            signupScreen.progressBar.setVisibility(View.INVISIBLE);
            signupScreen.repassword_signup.setError("Please Enter Re type Password...");
        } else if (r_password.equals(password)) {
            FirebaseAuth auth = signupScreen.firebaseAuth;
            auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(new AccountCreateListener(this, name, email));
        } else {
            signupScreen.progressBar.setVisibility(View.INVISIBLE);
            signupScreen.repassword_signup.setError("Re type Password and Password Doesn't Match...");
        }
    }
}
