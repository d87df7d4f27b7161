package com.telvonix.tfp;

import app.shop.CategoryItem;
import app.shop.PhotoAdapter;
import app.shop.PhotosFailureListener;
import app.shop.PhotosSuccessListener;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;

import java.util.ArrayList;

/**
 * Shows every photo of the Storage folder "Photos".
 */
public class All_Photos extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ProgressBar loadingView;
    public ArrayList<CategoryItem> photos;
    public PhotoAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_photos);
        recyclerView = findViewById(R.id.recycler_photos);
        loadingView = findViewById(R.id.progress_photos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);
        // The adapter and the listeners share this one list, so it must not be replaced.
        photos = new ArrayList<>();
        // PhotosSuccessListener asks for each file's Uri; PhotoUrlListener adds it to this list.
        adapter = new PhotoAdapter(this, photos);
        recyclerView.setAdapter(adapter);
        // Listing starts after the adapter is attached, so each row PhotoUrlListener adds shows
        // when it refreshes.
        FirebaseStorage.getInstance().getReference().child("Photos").listAll()
                .addOnSuccessListener(new PhotosSuccessListener(this)).addOnFailureListener(new PhotosFailureListener());
    }
}
