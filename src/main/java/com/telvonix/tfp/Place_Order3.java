/*
 * Activity for the order step: it sets up a delivery-type dropdown and a cart list, then shows a
 * blocking progress dialog. It attaches a CartLoadListener to the signed-in user's node under "Big
 * Cart", which keeps the price-band lists and cartItems in step with the database. The next-page
 * view hands checkout to CheckoutClickListener, and both listeners read and write this activity's
 * public fields directly.
 */
package com.telvonix.tfp;

import app.shop.BigCartAdapter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;


public class Place_Order3 extends androidx.appcompat.app.AppCompatActivity{

    public AutoCompleteTextView deliveryTypeInput;
    public final String[] deliveryTypes = new String[]{"At Park", "Take Away", "Home Delivery"};
    /**
     * Empty until the user picks a dropdown entry; CheckoutClickListener refuses to continue while
     * it is empty.
     */
    public String selectedDeliveryType = "";

    /**
     * Band lists pair by index with the matching quantity lists: entry i of smallPriceList goes
     * with entry i of smallQuantityList.
     */
    public ArrayList<Integer> smallPriceList;
    public ArrayList<Integer> mediumPriceList;
    public ArrayList<Integer> largePriceList;

    public ArrayList<Integer> smallQuantityList;
    public ArrayList<Integer> mediumQuantityList;
    public ArrayList<Integer> largeQuantityList;

    /**
     * Reset to 0 by both CartLoadListener and CheckoutClickListener.
     */
    public int totalAmount = 0;

    public RecyclerView cartRecycler;

    public BigCartAdapter cartAdapter;
    public ArrayList<app.shop.CartItem> cartItems;

    public LinearLayout nextPageLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order3);

        deliveryTypeInput = findViewById(R.id.textinputedittext1_order_3);

        cartRecycler = findViewById(R.id.recycler_place_order3);

        nextPageLayout = findViewById(R.id.next_page_place_order3);

        // Created before the listener is attached, since its callbacks clear and fill this list.
        cartItems = new ArrayList<>();

        cartRecycler.setLayoutManager(new LinearLayoutManager(Place_Order3.this, LinearLayoutManager.VERTICAL, false));
        cartRecycler.setHasFixedSize(false);

        ArrayAdapter<String> deliveryTypeAdapter = new ArrayAdapter<>(Place_Order3.this, R.layout.list_item, deliveryTypes);
        deliveryTypeInput.setAdapter(deliveryTypeAdapter);

        smallPriceList = new ArrayList<>();
        mediumPriceList = new ArrayList<>();
        largePriceList = new ArrayList<>();

        smallQuantityList = new ArrayList<>();
        mediumQuantityList = new ArrayList<>();
        largeQuantityList = new ArrayList<>();

        deliveryTypeInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen text, which is one of deliveryTypes.
                String type = parent.getItemAtPosition(position).toString();
                selectedDeliveryType = type;
            }
        });

        DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();

        StorageReference storageReference = FirebaseStorage.getInstance().getReference();

        long[] docCount = new long[1];

        ProgressDialog progressDialog = new ProgressDialog(Place_Order3.this);
        progressDialog.setTitle("Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // getCurrentUser() returns null when nobody is signed in, so a signed-in user is required
        // here; addValueEventListener keeps firing on every later change, not just once.
        rootRef.child("Big Cart").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addValueEventListener(new CartLoadListener(this,docCount,storageReference,progressDialog));

        nextPageLayout.setOnClickListener(new CheckoutClickListener(this));

        // The cart listeners call notifyDataSetChanged on cartAdapter, so it must be set before
        // any of their callbacks run.
        cartAdapter =  new BigCartAdapter(Place_Order3.this,cartItems);
        cartRecycler.setAdapter(cartAdapter);

    }


}
