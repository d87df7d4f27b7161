/*
 * Lists every menu item in the category named by the "category" Intent extra. It shows a
 * non-cancelable progress dialog and queries the "Menu" collection for that category. The query
 * result goes to MenuLoadListener together with this activity and the dialog. The listeners then
 * fill ArrayMenu and notify adapter as each item is completed.
 */
package com.telvonix.tfp;

import app.shop.CartItem2;
import app.shop.MenuItemAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public class Search_by_Categories extends AppCompatActivity {
   public TextView cname;
   public RecyclerView css;
   /**
    * Public so the listeners can append to it; the adapter is built over this same list, so
    * additions show after notifyDataSetChanged.
    */
   public ArrayList<CartItem2> ArrayMenu;
   public MenuItemAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_categories);
        cname = findViewById(R.id.catgoryname);
        css = findViewById(R.id.category_recycler);
        Intent data = getIntent();
        String categoriename=data.getStringExtra("category");
        ProgressDialog progressDialog = new ProgressDialog(Search_by_Categories.this);
        progressDialog.setTitle("Fetching Menu.....");
        progressDialog.setCancelable(false);
        progressDialog.show();

        cname.setText(categoriename);
        css.setLayoutManager(new LinearLayoutManager(Search_by_Categories.this));
        css.setHasFixedSize(false);
        ArrayMenu = new ArrayList<CartItem2>();

        FirebaseStorage storage = FirebaseStorage.getInstance();
        storage.getReference();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("Menu").whereEqualTo("Category", categoriename).get().addOnCompleteListener(new MenuLoadListener(Search_by_Categories.this,progressDialog));
        // Set up after the query starts, because its listeners run later on the main thread, after
        // onCreate has returned.
        adapter = new MenuItemAdapter(this, ArrayMenu);
        css.setAdapter(adapter);
    }
}
