/*
 * Asks for a password reset email. onCreate binds the login link, email field, reset button and
 * progress bar, and the bar starts hidden. The login link returns to Login_Screen and finishes
 * this activity. The reset button is handled by ResetClickListener, which reads the public fields
 * emailField and progressBar directly.
 */
package com.telvonix.tfp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Password_reset extends AppCompatActivity {
    public TextView loginLink;
    public LinearLayout resetButton;
    public EditText emailField;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);
        loginLink = findViewById(R.id.reset_login);
        progressBar = findViewById(R.id.progressBar_reset);
        emailField = findViewById(R.id.email_reset);
        resetButton = findViewById(R.id.reset_button);
        // INVISIBLE keeps the bar's space in the layout, so showing it later does not shift the
        // other views.
        progressBar.setVisibility(View.INVISIBLE);

        loginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Password_reset.this, "Login...", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Password_reset.this, Login_Screen.class));
                finish();
            }
        });

        resetButton.setOnClickListener(new ResetClickListener(this));
    }

}
