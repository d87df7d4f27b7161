package com.telvonix.tfp;

import app.shop.CartFragment;
import app.shop.HomeFragment;
import app.shop.NotificationFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Hosts the home, cart and notification screens, switched from the bottom bar, with a way to
 * Profile.
 */
public class MainActivity extends AppCompatActivity {
    public LinearLayout homeButton, cartButton, notificationButton, profileButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        homeButton = findViewById(R.id.home_main);
        cartButton = findViewById(R.id.cart_main);
        notificationButton = findViewById(R.id.notification_main);
        profileButton = findViewById(R.id.profile_main);
        // The home screen is shown first.
        show(new HomeFragment());

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new fragment, so the screen shown before keeps no state.
                show(new HomeFragment());
            }
        });
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(new CartFragment());
            }
        });
        notificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(new NotificationFragment());
            }
        });
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Profile.class));
            }
        });
    }

    /**
     * Replaces the screen in the frame with the given one.
     */
    public final void show(Fragment fragment) {
        // Nothing is added to the back stack, so Back leaves the activity rather than going to the
        // last screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_main, fragment).commit();
    }
}
