/*
 * Shows the signed-in user's pending orders, gathered from the Realtime Database. onCreate reads
 * the token, uid, name and email from the "name" preferences, shows an uncancelable progress
 * dialog, and sends one read of Orders/<store> for each entry in storeNames. Each reply goes to
 * its own PendingOrdersListener. That listener filters the orders by uid and, through
 * PendingOrderItemListener, appends ProductDetails to pendingOrders and refreshes pendingAdapter.
 */
package com.telvonix.tfp;

import app.shop.PendingOrderAdapter;
import app.shop.ProductDetails;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;


public class MyPendingOrder extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ArrayList<ProductDetails> pendingOrders;
    public PendingOrderAdapter pendingAdapter;
    /**
     * Each name is used as a child key under Orders, so it must match the database key exactly,
     * spaces and ampersands included. Each entry added here adds one more database read.
     */
    public final String[] storeNames = new String[]{
            "Additional", "Mahadev Colddrink", "Bombay Bhel House",
            "Katak Batak", "Hot & Spice Chinese",
            "Shreeji Surati Bites", "Thepla Junction", "Khichdi Ghar",
            "Sandwich Wala", "Bhudev Pav Bhaji", "Vrunda", "Big Bite", "Fun Holic", "Madam Ji",
            "Muchhad", "Vadakkam", "Jugaadi Spot", "TCS", "Chaat Point", "Padmnabham"
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pending_order);
        recyclerView = findViewById(R.id.recycler_MyPendingOrders);
        recyclerView.setLayoutManager(new LinearLayoutManager(MyPendingOrder.this));
        recyclerView.setHasFixedSize(false);
        pendingOrders = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences("name", MODE_PRIVATE);
        String token = sharedPreferences.getString("Token", "");
        String uid = sharedPreferences.getString("Uid", "");
        String name = sharedPreferences.getString("Name", "");
        String email = sharedPreferences.getString("Email", "");
        ProgressDialog dialog = new ProgressDialog(MyPendingOrder.this);
        dialog.setTitle("Please Wait....");
        dialog.setCancelable(false);
        dialog.show();
        // i and m are passed as the total and loaded counters. The same two arrays go to every
        // store's listener, so the counts they hold are shared across all stores.
        final long[] i = {0};
        final long[] m = {0};

        DatabaseReference collectionReference = FirebaseDatabase.getInstance().getReference();

        for (String storeName: storeNames) {
            collectionReference.child("Orders").child(storeName).get().addOnCompleteListener(
                    new PendingOrdersListener(this, i, m, uid, token, storeName, email, name, dialog));
        }

        pendingAdapter = new PendingOrderAdapter(MyPendingOrder.this, pendingOrders);
        recyclerView.setAdapter(pendingAdapter);
    }

}
