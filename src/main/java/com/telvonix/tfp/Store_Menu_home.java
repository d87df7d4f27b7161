package com.telvonix.tfp;

import app.shop.CartItem2;
import app.shop.MenuItemAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

/**
 * Lists the menu of the store passed in the extras "Store Name", "Store_Token" and "IsLive", and
 * opens Rating for that store.
 */
public class Store_Menu_home extends AppCompatActivity {
    public TextView storeNameText;
    public LinearLayout rateButton;
    public RecyclerView menuRecycler;
    public ArrayList<CartItem2> menuItems;
    public MenuItemAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_menu_home);
        storeNameText = findViewById(R.id.store_name_menu);
        rateButton = findViewById(R.id.rate_store_menu);
        menuRecycler = findViewById(R.id.recycler_store_menu);
        Intent data = getIntent();
        String storeName = data.getStringExtra("Store Name");
        String storeToken = data.getStringExtra("Store_Token");
        int isLive = data.getIntExtra("IsLive", 0);
        storeNameText.setText(storeName);
        menuRecycler.setLayoutManager(new LinearLayoutManager(this));
        menuRecycler.setHasFixedSize(false);
        menuItems = new ArrayList<>();

        FirebaseFirestore.b().a("Menu").g(storeName, "Store_name").a().addOnCompleteListener(new OnCompleteListener<p6.s_2>() {
            @Override
            public void onComplete(@NonNull Task<p6.s_2> task) {
                if (task.isSuccessful()) {
                    for (p6.r_2 document : task.getResult()) {
                        String itemName = document.c("Item_name");
                        int price = Integer.parseInt(document.a("Price").toString());
                        double rating = Double.parseDouble(document.a("Rating").toString());
                        menuItems.add(new CartItem2(itemName, document.c("Sdec"), price, rating, storeName, storeToken, isLive,
                                "https://media-host.example/assets/" + storeName + "/" + itemName + ".jpg"));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter = new MenuItemAdapter(this, menuItems);
        menuRecycler.setAdapter(adapter);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Store_Menu_home.this, Rating.class);
                intent.putExtra("Store_name", storeName);
                intent.putExtra("Store_Token", storeToken);
                intent.putExtra("ISLIVE", isLive);
                startActivity(intent);
            }
        });
    }
}
