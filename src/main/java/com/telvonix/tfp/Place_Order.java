/*
 * First ordering screen for one item. It shows the item, store and price passed in the intent,
 * pre-fills the quantity, and offers a dropdown of three delivery types. Picking an entry stores
 * its text in deliveryType, which stays empty until the user picks one. The Next button is wired
 * to an OrderClickListener that carries the item details on to the store check and Place_Order2.
 */
package com.telvonix.tfp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.appcompat.app.AppCompatActivity;

public class Place_Order extends AppCompatActivity {

    public TextInputEditText
            quantityInput;
    public LinearLayout nextButton;
    public  TextView
            itemNameView,
            storeNameView,
            priceView;
    public AutoCompleteTextView deliveryTypeInput;
    /**
     * These exact strings are compared later in StoreStatusListener and Place_Order2 to choose the
     * price rule and whether an address is needed.
     */
    public final String [] deliveryOptions = { "At Park", "Take Away", "Home Delivery" };
    /**
     * Starts empty; while it is still empty, StoreStatusListener shows a toast asking for a
     * delivery type instead of opening the next screen.
     */
    public String deliveryType = "";

    @Override
    public final void onCreate(Bundle savdInstanceState){
        super.onCreate(savdInstanceState);
        setContentView(R.layout.activity_place_order);

        nextButton = findViewById(R.id.next_page);
        itemNameView = findViewById(R.id.item_name_place_order);
        storeNameView = findViewById(R.id.store_name_place_order);
        priceView = findViewById(R.id.price_place_order);
        quantityInput = findViewById(R.id.quantity_place_order);
        deliveryTypeInput = findViewById(R.id.textinputedittext1);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(Place_Order.this, R.layout.list_item,deliveryOptions);
        deliveryTypeInput.setAdapter(arrayAdapter);

        deliveryTypeInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String item = adapterView.getItemAtPosition(i).toString();
                deliveryType = item;
            }
        });
        Intent intent = getIntent();
        String itemName , storeName , uid , fcm , storeToken;
        int price , quantity;
        itemName = intent.getStringExtra("ItemName");
        // A missing Price extra shows 100, and a missing Quantity extra pre-fills 1.
        price = intent.getIntExtra("Price" , 100);
        quantity = intent.getIntExtra("Quantity" , 1);
        uid = intent.getStringExtra("Uid");
        fcm = intent.getStringExtra("FCM");
        storeName = intent.getStringExtra("Store_name");
        storeToken = intent.getStringExtra("Store_Token");

        FirebaseFirestore.getInstance();

        itemNameView.setText(itemName);
        storeNameView.setText(storeName);
        priceView.setText(String.valueOf(price));
        quantityInput.setText(String.valueOf(quantity));
        // The price is passed as read here, while the quantity is read again from the field on
        // each click, so the user's edits count.
        nextButton.setOnClickListener(new OrderClickListener(this , storeName , itemName , uid , price , fcm , storeToken));
    }

}
