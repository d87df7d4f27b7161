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
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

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
        // A missing extra gives 0, which counts as not open.
        int isLive = data.getIntExtra("IsLive", 0);
        storeNameText.setText(storeName);
        menuRecycler.setLayoutManager(new LinearLayoutManager(this));
        menuRecycler.setHasFixedSize(false);
        menuItems = new ArrayList<>();

        // Exact match on "Store_name", so an item shows only if its name matches the store name
        // character for character.
        FirebaseFirestore.getInstance().collection("Menu").whereEqualTo("Store_name", storeName).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        String itemName = document.getString("Item_name");
                        // Parsed from the text form, so 120 and "120" both give 120, but a stored
                        // 120.0 throws NumberFormatException. Price must be whole.
                        int price = Integer.parseInt(document.get("Price").toString());
                        // Rating may be a number or numeric text, for example "4.5" gives 4.5.
                        double rating = Double.parseDouble(document.get("Rating").toString());
                        menuItems.add(new CartItem2(itemName, document.getString("Sdec"), price, rating, storeName, storeToken, isLive,
                                "https://media-host.example/assets/" + storeName + "/" + itemName + ".jpg"));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Set before the callback can run, because the callback comes on the main thread after
        // onCreate returns.
        adapter = new MenuItemAdapter(this, menuItems);
        menuRecycler.setAdapter(adapter);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Store_Menu_home.this, Rating.class);
                intent.putExtra("Store_name", storeName);
                intent.putExtra("Store_Token", storeToken);
                // Passed on as "ISLIVE", not "IsLive", the key this screen reads.
                intent.putExtra("ISLIVE", isLive);
                startActivity(intent);
            }
        });
    }
}
