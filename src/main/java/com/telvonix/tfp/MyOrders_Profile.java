/*
 * Shows the signed-in user's accepted orders in a list. onCreate sets up the RecyclerView, shows
 * an uncancelable progress dialog and starts the Firestore query. AcceptedOrdersListener and its
 * nested listeners later fill orders and call notifyDataSetChanged on orderAdapter.
 */
package com.telvonix.tfp;

import app.shop.StoreItem;
import app.shop.OrderAdapter;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.StorageReference;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class MyOrders_Profile extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ArrayList<StoreItem> orders;
    public OrderAdapter orderAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders_profile);
        recyclerView = findViewById(R.id.recycler_MyOrders);
        recyclerView.setLayoutManager(new LinearLayoutManager(MyOrders_Profile.this));
        recyclerView.setHasFixedSize(false);
        orders = new ArrayList<>();
        String token = getSharedPreferences("name", MODE_PRIVATE).getString("Token", "");
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("Please Wait....");
        dialog.setCancelable(false);
        dialog.show();
        // Single-element arrays let the listeners share and change one counter and one storage
        // reference created here.
        final long[] loadedCount = {0};
        final StorageReference[] storage = new StorageReference[1];
        // getCurrentUser() is null when no one is signed in, and getUid() then throws. The query
        // callback runs later on the main thread, after onCreate has set orderAdapter below, so
        // the listeners can use it.
        FirebaseFirestore.getInstance().collection("Accepted Orders").whereEqualTo("uid", FirebaseAuth.getInstance().getCurrentUser().getUid()).get()
                .addOnCompleteListener(new AcceptedOrdersListener(this, token, storage, loadedCount, dialog));
        orderAdapter = new OrderAdapter(MyOrders_Profile.this, orders);
        recyclerView.setAdapter(orderAdapter);
    }
}
