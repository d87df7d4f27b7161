/*
 * Shows the menu items of one store so they can be rated. The store name, its token and a live
 * flag come from the launching Intent. A blocking progress dialog stays up while the "Menu"
 * collection is queried for that store. Each returned item becomes a CartItem2 carrying the
 * store's token and live flag, and is added to the list bound to a RatingAdapter. The dialog is
 * dismissed when the query completes either way, and a toast is shown on failure.
 */
package com.telvonix.tfp;

import app.shop.CartItem2;
import app.shop.RatingAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public class Rating extends AppCompatActivity {
   public TextView heading;
   public RecyclerView rating_recycler;
   /**
    * Backing list shared with the adapter; the query listener appends to it and then notifies the
    * adapter.
    */
   public ArrayList<CartItem2> ArrayRating;
   public RatingAdapter adapter;

   @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        heading = findViewById(R.id.rating_name_next_page);
        rating_recycler = findViewById(R.id.recycler_store_rating);
        Intent data = getIntent();
        String Storename = data.getStringExtra("Store_name");
        String store_token = data.getStringExtra("Store_Token");
        // 1 is used when the Intent carries no ISLIVE extra.
        int ISLive = data.getIntExtra("ISLIVE",1);
        ArrayRating = new ArrayList<CartItem2>();
       // Not cancelable, so the screen stays blocked until the query's listener dismisses the
       // dialog.
       ProgressDialog progressDialog = new ProgressDialog(Rating.this);
       progressDialog.setTitle("Please Wait...");
       progressDialog.setCancelable(false);
       progressDialog.show();
       heading.setText("Rate items of "+Storename);
       rating_recycler.setLayoutManager(new LinearLayoutManager(Rating.this));
       rating_recycler.setHasFixedSize(false);
       FirebaseStorage storage = FirebaseStorage.getInstance();
       storage.getReference();
       FirebaseFirestore db = FirebaseFirestore.getInstance();
       // Ordering by Category returns the store's items grouped by category, so they are listed in
       // that order.
       db.collection("Menu").whereEqualTo("Store_name", Storename).orderBy("Category").get().addOnCompleteListener(
                       new OnCompleteListener<QuerySnapshot>() {
                           @Override
                           public final void onComplete(@NonNull Task<QuerySnapshot> task) {
                               if (task.isSuccessful()) {
                                   for (QueryDocumentSnapshot document : task.getResult()) {
                                       String name = document.getString("Item_name");
                                       String sdec = document.getString("Sdec");
                                       String dec = document.getString("Ldec");
                                       String store_name = document.getString("Store_name");
                                       // Price goes through its string form, so a stored 120 reads
                                       // as "120" and parses to 120; Rating is handled the same
                                       // way as a double.
                                       int price = Integer.parseInt(document.get("Price").toString());
                                       Double rating = Double.parseDouble(document.get("Rating").toString());
                                       // Token and live flag come from the Intent, not from the
                                       // document, and the last argument is an empty string where
                                       // the category screen passes an image address.
                                       ArrayRating.add(new CartItem2(name,sdec,price,rating,store_name,store_token,ISLive,""));
                                       adapter.notifyDataSetChanged();
                                   }
                                   // The dismissal sits after the loop, so the dialog also closes
                                   // when the store has no items.
                                   if(progressDialog.isShowing()){
                                        progressDialog.dismiss();
                                   }
                                   adapter.notifyDataSetChanged();
                               } else {
                                   if(progressDialog.isShowing()){
                                        progressDialog.dismiss();
                                   }
                                   Toast.makeText(Rating.this, "An Unknown Error Occurred", Toast.LENGTH_SHORT).show();
                               }
                           }
                       });

        // The adapter is created after the query starts; the completion listener runs later on the
        // main thread, after onCreate returns, so adapter is already set when the listener uses
        // it.
        adapter = new RatingAdapter(this, ArrayRating);
       rating_recycler.setAdapter(adapter);
    }
}
