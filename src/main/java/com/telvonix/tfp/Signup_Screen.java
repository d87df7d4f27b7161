/*
 * Sign-up activity that binds the form fields, the spinner and the button row, and links to the
 * login screen. The button goes to SignupClickListener, which reads the fields and spinner through
 * this activity's public members. On start, a user who is already signed in is sent straight to
 * MainActivity and this screen is closed.
 */
package com.telvonix.tfp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import androidx.appcompat.app.AppCompatActivity;

public class Signup_Screen extends AppCompatActivity {

    /**
     * Public because SignupClickListener and, through it, the account listeners read and update
     * these directly.
     */
    public EditText name_signup, email_signup, password_signup, repassword_signup;
    public TextView login_page;
    public LinearLayout signup_button;
    public ProgressBar progressBar;
    public FirebaseAuth firebaseAuth;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_screen);
        name_signup = findViewById(R.id.name_signup);
        email_signup = findViewById(R.id.email_signup);
        password_signup = findViewById(R.id.password_signup);
        repassword_signup = findViewById(R.id.repassword_signup);
        signup_button = findViewById(R.id.signup_button);
        login_page = findViewById(R.id.signup_login);

        progressBar = findViewById(R.id.progressBar_signup);
        // Hidden until a sign-up attempt begins.
        progressBar.setVisibility(View.INVISIBLE);
        firebaseAuth = FirebaseAuth.getInstance();

        signup_button.setOnClickListener(new SignupClickListener(this));
        login_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(new Intent(Signup_Screen.this, Login_Screen.class));
            }
        });
    }
    @Override
    public final void onStart() {
        super.onStart();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // This check runs on every start, not only the first, so returning here while signed in
        // also leaves at once; finish() keeps the sign-up screen off the back stack.
        if(user !=null)
        {
            startActivity(new Intent(Signup_Screen.this, MainActivity.class));
            finish();
        }
    }
}
