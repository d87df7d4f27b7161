package com.telvonix.tfp;

import app.shop.GoogleSignInFailedListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Email and password sign-in, with links to sign-up and password reset and a Google sign-in
 * button.
 */
public class Login_Screen extends AppCompatActivity {

    public EditText email_login, password_login;
    public TextView signup_page, forgot_password;
    public LinearLayout login_button, google_login;
    public ProgressBar progressBar;
    public FirebaseAuth firebaseAuth;
    public GoogleApiClient googleApiClient;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        email_login = findViewById(R.id.email_login);
        password_login = findViewById(R.id.password_login);
        login_button = findViewById(R.id.login_button);
        signup_page = findViewById(R.id.login_signup);
        forgot_password = findViewById(R.id.forgot_password);
        google_login = findViewById(R.id.google_login);
        progressBar = findViewById(R.id.progressBar_login);
        // Hidden until a sign-in attempt starts.
        progressBar.setVisibility(View.INVISIBLE);
        firebaseAuth = FirebaseAuth.getInstance();

        // The client reports a failed connection to GoogleSignInFailedListener.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        // enableAutoManage ties the client to this activity, which connects it on start and
        // disconnects it on stop.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleSignInFailedListener(this))
                .addApi(Auth.GOOGLE_SIGN_IN_API, options).build();

        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = email_login.getText().toString();
                String password = password_login.getText().toString();
                // Checks run in order, and only the first failing field shows an error; an empty
                // email gets its own message before the format check.
                if (email.equals("")) {
                    email_login.setError("Please Enter Email...");
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    email_login.setError("Please Enter Valid Email Address...");
                } else if (password.equals("")) {
                    password_login.setError("Please Enter Password...");
                } else {
                    // Stays visible until saveUser finishes or sign-in fails.
                    progressBar.setVisibility(View.VISIBLE);
                    firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(new OnCompleteListener<FirebaseUser>() {
                        @Override
                        public void onComplete(@NonNull Task<FirebaseUser> task) {
                            if (task.isSuccessful()) {
                                saveUser(task.getResult().getUid());
                            } else {
                                progressBar.setVisibility(View.INVISIBLE);
                                Toast.makeText(Login_Screen.this, "Can't Login", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
        signup_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Login_Screen.this, Signup_Screen.class));
            }
        });
        forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Login_Screen.this, Password_reset.class));
            }
        });
        google_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sign-in result comes back with request code 1.
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), 1);
            }
        });
    }

    /**
     * Copies the user's Users document into the "name" preferences, as sign-up does, then opens
     * MainActivity whether the read succeeded or failed.
     */
    public final void saveUser(String uid) {
        FirebaseFirestore.getInstance().collection("Users").document(uid).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                // The same "name" preferences that sign-up writes.
                SharedPreferences sf = getSharedPreferences("name", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sf.edit();
                // If the read fails, Name and Email keep their earlier values, because apply
                // changes only the keys given.
                if (task.isSuccessful()) {
                    editor.putString("Name", task.getResult().getString("Name"));
                    editor.putString("Email", task.getResult().getString("Email"));
                }
                editor.putString("Uid", uid);
                // Copied from the lowercase "token" key in the same file; this is "" when none is
                // stored.
                editor.putString("Token", sf.getString("token", ""));
                editor.apply();
                progressBar.setVisibility(View.INVISIBLE);
                // Opened even if the read failed; finish keeps Back from returning to the login
                // screen.
                startActivity(new Intent(Login_Screen.this, MainActivity.class));
                finish();
            }
        });
    }

    /**
     * A user who is already signed in skips this screen and goes straight to MainActivity.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Runs after onCreate and each time the screen comes back, so a signed-in user leaves
        // before interacting.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            startActivity(new Intent(Login_Screen.this, MainActivity.class));
            finish();
        }
    }
}
