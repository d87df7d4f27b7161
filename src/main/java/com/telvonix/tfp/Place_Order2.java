/*
 * Second ordering screen for one item. It shows the item, store, quantity, delivery type and total
 * passed by StoreStatusListener, and collects a phone number and, for Home Delivery, an address.
 * The place-order button goes to a PayClickListener holding a UPI pay URI built from the item name
 * and total. The listeners that follow either launch a UPI app through paymentLauncher, whose
 * success result calls placeOrder, or call placeOrder directly. placeOrder writes the order to the
 * Realtime Database under the store's name.
 */
package com.telvonix.tfp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.shop.OrderPlacedListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.razorpay.Checkout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;


public class Place_Order2 extends AppCompatActivity {

    /**
     * Static, so all instances share it; onCreate overwrites it with the item name before building
     * the pay URI.
     */
    public static String paymentDescription = "PaymentDescription";
    public String itemName;
    public String storeName;
    public String uid;
    public String phone;
    public String fcm;
    public String storeToken;
    public String deliveryType;
    public int price;
    public int quantity;
    public int totalAmount;
    /**
     * Set by the OrderNo listeners to the counter plus one before placeOrder can run.
     */
    public int orderNumber;
    public String address;
    /**
     * Copies of address and phone taken by the OrderNo listeners; placeOrder writes these copies,
     * not address and phone.
     */
    public String orderAddress;
    public String orderPhone;
    public LinearLayout placeOrderButton;
    public TextInputLayout addressLayout;
    public TextInputEditText addressInput;
    public TextInputLayout phoneLayout;
    public TextInputEditText phoneInput;
    public LinearLayout phoneBackLayout;
    public LinearLayout addressBackLayout;
    public TextView
            itemNameView,
            storeNameView,
            quantityView,
            deliveryView,
            amountView;
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    public final ActivityResultLauncher<Intent> paymentLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                int resultCode = result.getResultCode();
                Intent data = result.getData();
                // A result with no data intent shows no toast and places no order.
                if (data != null) {
                    // A result without a status reads as "null", which is no success.
                    String status = String.valueOf(data.getStringExtra("Status")).toLowerCase();
                    String paymentMessage;
                    // Only RESULT_OK with status success places the order. A status of SUCCESS is
                    // lowercased and matches, while RESULT_OK with FAILURE shows the canceled
                    // message.
                    if (resultCode == RESULT_OK) {
                        if (status.equals("success")) {
                            placeOrder(Place_Order2.this);
                            paymentMessage = "Payment successful.";
                        } else {
                            paymentMessage = "Payment canceled.";
                        }
                    } else if (resultCode != RESULT_CANCELED) {
                        paymentMessage = "Payment failed.";
                    } else {
                        paymentMessage = "Payment canceled.";
                    }
                    Toast.makeText(this, paymentMessage, Toast.LENGTH_SHORT).show();
                }
            });
    @Override
    public final void onCreate(Bundle savdInstanceState){
        super.onCreate(savdInstanceState);
        setContentView(R.layout.activity_place_order2);

        placeOrderButton = findViewById(R.id.place_order);
        addressInput = findViewById(R.id.Address_place_order2);
        addressLayout = findViewById(R.id.Address2_place_order2);
        addressBackLayout = findViewById(R.id.Address_place_order2_back);
        phoneInput = findViewById(R.id.phone_place_order2);
        phoneLayout = findViewById(R.id.phone2_place_order2);
        phoneBackLayout = findViewById(R.id.phone_place_order2_back);

        Checkout.preload(this);

        Intent intent = getIntent();
        itemName = intent.getStringExtra("ItemName");
        // Fallbacks are price 1000, quantity 1, and a total of price times quantity, so 1000 × 1 =
        // 1000 when all three extras are missing.
        price = intent.getIntExtra("Price", 1000);
        quantity = intent.getIntExtra("Quantity", 1);
        totalAmount = intent.getIntExtra("Total amount", price * quantity);
        uid = intent.getStringExtra("Uid");
        fcm = intent.getStringExtra("FCM");
        storeName = intent.getStringExtra("Store_name");
        storeToken = intent.getStringExtra("Store_Token");
        // The Delivery Type extra must be present, since it is compared with equals further down.
        deliveryType = intent.getStringExtra("Delivery Type");
        paymentDescription = itemName;

        // The description is URL-encoded so spaces and symbols in the item name stay inside the tn
        // parameter; the amount is the whole-number total.
        String upiUri = "upi://pay?pa=payee@exampleupi&pn=Example Store&tn=" + Uri.encode(paymentDescription) + "&am=" + totalAmount + "&cu=INR";

        itemNameView = findViewById(R.id.item_name_place_order2);
        storeNameView = findViewById(R.id.store_name_place_order2);
        quantityView = findViewById(R.id.quantity_place_order2);
        deliveryView = findViewById(R.id.delivery_place_order2);
        amountView = findViewById(R.id.amount_place_order2);

        // String.valueOf turns a missing string extra into the text null rather than failing.
        itemNameView.setText(String.valueOf(intent.getStringExtra("ItemName")));
        storeNameView.setText(String.valueOf(intent.getStringExtra("Store_name")));
        quantityView.setText(String.valueOf(intent.getIntExtra("Quantity", 1)));
        deliveryView.setText(String.valueOf(intent.getStringExtra("Delivery Type")));
        amountView.setText(String.valueOf(intent.getIntExtra("Total amount", quantity * price)));

        SharedPreferences preferences = getSharedPreferences("name", Context.MODE_PRIVATE);
        String email = preferences.getString("Email", "");
        String userName = preferences.getString("Name", "");

        // Everything is made visible first, and the address group is hidden again for any type
        // other than Home Delivery.
        addressInput.setVisibility(View.VISIBLE);
        addressBackLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.VISIBLE);
        phoneInput.setVisibility(View.VISIBLE);
        phoneBackLayout.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.VISIBLE);
        if (!deliveryType.equals("Home Delivery")) {
            addressInput.setVisibility(View.INVISIBLE);
            addressBackLayout.setVisibility(View.INVISIBLE);
            addressLayout.setVisibility(View.INVISIBLE);
            // The pickup listener copies this empty address into orderAddress, so these orders are
            // written with an empty Address.
            address = "";
        }
        else {
            addressInput.setVisibility(View.VISIBLE);
            addressBackLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
        }
        placeOrderButton.setOnClickListener(new PayClickListener(this , upiUri));
    }

    /**
     * Writes the order as a map of fields under Orders/<storeName>, using push() so each order
     * gets its own generated child key. It reads orderAddress, orderPhone and orderNumber, so an
     * OrderNo listener must set those first. The dialog cannot be cancelled and is passed to
     * OrderPlacedListener together with the write's completion.
     */
    public static void placeOrder(Place_Order2 place_Order2){
        ProgressDialog progressDialog = new ProgressDialog(place_Order2);
        progressDialog.setTitle("Ordering....");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Map<String, Object> orders = new HashMap<>();
        orders.put("itemName", place_Order2.itemName);
        orders.put("store_name", place_Order2.storeName);
        orders.put("uid", place_Order2.uid);
        orders.put("price", place_Order2.price);
        orders.put("quantity", place_Order2.quantity);
        orders.put("fcm", place_Order2.fcm);
        orders.put("Store_Token", place_Order2.storeToken);
        orders.put("Total Amount", place_Order2.totalAmount);
        orders.put("Delivery Type", place_Order2.deliveryType);
        orders.put("Address", place_Order2.orderAddress);
        orders.put("Phone", place_Order2.orderPhone);
        orders.put("Order No", place_Order2.orderNumber);
        // The payment ID is stored empty on every order written here, paid or not.
        orders.put("Payment ID", "");
        orders.put("Platform", "App");
        FirebaseDatabase
                .getInstance().getReference().child("Orders")
                .child(place_Order2.storeName)
                .push()
                .setValue(orders)
                .addOnCompleteListener(new OrderPlacedListener(place_Order2 , progressDialog));
    }



}
