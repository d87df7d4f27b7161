package com.telvonix.tfp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a few lines about the app.
 */
public class About_App_Profile extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is shown; nothing is loaded here.
        setContentView(R.layout.activity_about_app_profile);
    }
}
