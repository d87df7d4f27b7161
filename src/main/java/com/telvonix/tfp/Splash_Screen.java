/*
 * Shows an animated GIF splash full-screen and, after a fixed delay, opens the login screen and
 * closes itself. The timer is kept in a field so onDestroy can cancel it.
 */
package com.telvonix.tfp;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.Timer;
import java.util.TimerTask;

public class Splash_Screen extends AppCompatActivity {
    public ImageView image;
    public Timer timer;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        image = findViewById(R.id.anim);

        // asGif() makes Glide decode the resource as an animation so the splash plays rather than
        // showing a still frame.
        Glide.with(this).asGif().load(R.drawable.splash).into(image);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // After 2.5 seconds the splash closes and opens the login screen
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                // Runs on the Timer's own background thread, and starts the activity and calls
                // finish() from there.
                startActivity(new Intent(Splash_Screen.this, Login_Screen.class));
                finish();
            }
        }, 2500);
    }

    // A splash closed before its time opens nothing.
    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
