/*
 * Profile screen that shows the name and email kept in shared preferences and turns each menu row
 * into navigation: home, orders, pending orders, contact, about, photos and logout. Home and
 * logout finish this screen after starting the next one. The other rows leave it on the back
 * stack, so Back returns here. Logout also signs the user out of Firebase Authentication.
 */
package com.telvonix.tfp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;

import androidx.appcompat.app.AppCompatActivity;

public class Profile extends AppCompatActivity {

    TextView nameText, emailText;
    LinearLayout contactUsLayout, aboutAppLayout, logoutLayout, viewPhotosLayout;
    LinearLayout myOrdersLayout, pendingOrdersLayout, homeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        nameText = findViewById(R.id.name_profile);
        emailText = findViewById(R.id.email_profile);
        homeLayout = findViewById(R.id.home_profile);
        myOrdersLayout = findViewById(R.id.MyOrder_profile);
        pendingOrdersLayout = findViewById(R.id.MyPendingOrder_profile);
        contactUsLayout = findViewById(R.id.contactUs_profile);
        aboutAppLayout = findViewById(R.id.App_profile);
        logoutLayout = findViewById(R.id.logout_profile);
        viewPhotosLayout = findViewById(R.id.viewPhotos);

        // name is the preferences file and Name and Email are its keys; Place_Order4 opens the
        // same file.
        SharedPreferences sp2 = getSharedPreferences("name" , Context.MODE_PRIVATE);
        // Missing entries fall back to empty strings, so the two text views show nothing rather
        // than failing.
        String Name = sp2.getString("Name" , "");
        String Email = sp2.getString("Email" , "");

        nameText.setText(Name);
        emailText.setText(Email);

        // Opens the main screen and finishes this one, so Back from there does not come back to
        // the profile.
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Profile.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });;

        // Each of these rows starts its screen and then shows a short toast naming it; the profile
        // stays open underneath.
        myOrdersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Profile.this, MyOrders_Profile.class);
                startActivity(intent);
                Toast.makeText(Profile.this, "Your Orders!", Toast.LENGTH_SHORT).show();
            }
        });
        contactUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Profile.this, Contact_us_Profile.class);
                startActivity(intent);
                Toast.makeText(Profile.this, "Contact Us..", Toast.LENGTH_SHORT).show();
            }
        });
        aboutAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Profile.this, About_App_Profile.class);
                startActivity(intent);
                Toast.makeText(Profile.this, "About App..", Toast.LENGTH_SHORT).show();
            }
        });
        viewPhotosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Profile.this, All_Photos.class);
                startActivity(intent);
                Toast.makeText(Profile.this, "All Photos", Toast.LENGTH_SHORT).show();
            }
        });
        pendingOrdersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Profile.this, MyPendingOrder.class);
                startActivity(intent);
                Toast.makeText(Profile.this, "Pending Order", Toast.LENGTH_SHORT).show();
            }
        });
        // The login screen is started before signOut, and finish removes the profile so Back from
        // the login screen does not show it.
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(Profile.this, "Log out..", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Profile.this, Login_Screen.class);
                startActivity(intent);
                // signOut clears the current Firebase user, so getCurrentUser returns null until
                // someone logs in again.
                FirebaseAuth.getInstance().signOut();
                finish();
            }
        });


    }
}
