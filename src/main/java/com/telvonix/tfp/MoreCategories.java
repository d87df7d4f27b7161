package com.telvonix.tfp;

import app.shop.CategoryAdapter;
import app.shop.Names;
import app.shop.ValueHolder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists every category; a tap opens Search_by_Categories for it.
 */
public class MoreCategories extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ArrayList<ValueHolder> categories;
    public CategoryAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_categories);
        recyclerView = findViewById(R.id.recycler_more_categories);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);
        categories = new ArrayList<>();
        Names.addEntry("Pizza", categories);
        Names.addEntry("Burger", categories);
        Names.addEntry("Vadapav", categories);
        Names.addEntry("Dosa", categories);
        Names.addEntry("Sandwich", categories);
        Names.addEntry("Chinese", categories);
        Names.addEntry("Drinks", categories);
        adapter = new CategoryAdapter(this, categories);
        recyclerView.setAdapter(adapter);
    }
}
