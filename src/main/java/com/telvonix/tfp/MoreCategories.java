package com.telvonix.tfp;

import app.shop.CategoryAdapter;
import app.shop.Names;
import app.shop.ValueHolder;

import android.os.Bundle;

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
 * Lists every category of the menu; a tap opens Search_by_Categories for it.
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
        adapter = new CategoryAdapter(this, categories);
        recyclerView.setAdapter(adapter);
        // Each category that a Menu item names, once; ordering by it puts equal names together.
        FirebaseFirestore.getInstance().collection("Menu").orderBy("Category").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public final void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    // Starts as null, so the first category is always added.
                    String last = null;
                    for (QueryDocumentSnapshot item : task.getResult()) {
                        String category = item.getString("Category");
                        // Only neighbouring repeats are skipped, which is enough because the query
                        // orders by Category; Firestore's orderBy also drops items without that
                        // field.
                        if (!category.equals(last)) {
                            Names.addEntry(category, categories);
                            last = category;
                        }
                    }
                    // One refresh after the whole list is built; a failed query leaves the list
                    // empty.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
