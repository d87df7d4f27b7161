/*
 * Checkout screen that shows the delivery type and amount from the launching intent, shows or
 * hides the address fields by delivery type, and gives the place-order button a PayClickListener
 * carrying a UPI payment URL. Its public fields are the state the order listeners share:
 * savedAddress, savedPhone and currentOrderNo are filled by them, and paymentLauncher runs the UPI
 * app. Both a successful payment result and the payment-free path end in startOrder.
 */
package com.telvonix.tfp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.razorpay.Checkout;

import androidx.appcompat.app.AppCompatActivity;

import app.shop.PlaceOrderListener;


public class Place_Order4 extends AppCompatActivity {

    /**
     * address and phone start empty; address is cleared again in onCreate for any delivery type
     * other than Home Delivery.
     */
    public String deliveryType, address = "", phone = "";
    public int totalAmount;

    // UPI payment details
    public static String paymentDescription = "PaymentDescription";
    private static final String CURRENCY_UNIT = "INR";
    public int currentOrderNo = 0;
    public TextView deliveryTypeText, amountText;
    public TextInputEditText addressInput, phoneInput;
    public TextInputLayout addressInputLayout, phoneInputLayout;
    public LinearLayout placeOrderLayout, addressLayout, phoneLayout;
    public String savedAddress, savedPhone;
    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires. The order is placed only when the result code is
     * RESULT_OK and the Status extra equals success in any letter case. A null data intent shows
     * no message at all.
     */
    public final ActivityResultLauncher<Intent> paymentLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                int resultCode = result.getResultCode();
                Intent data = result.getData();

                if (data != null) {
                    // A result without a status reads as "null", which is no success.
                    String status = String.valueOf(data.getStringExtra("Status")).toLowerCase();
                    String message;

                    if (resultCode == RESULT_OK) {
                        if (status.equals("success")) {
                            startOrder();
                            message = "Payment successful.";
                        } else {
                            // RESULT_OK with any other Status, such as failure, is still reported
                            // as canceled.
                            message = "Payment canceled.";
                        }

                    } else if (resultCode == RESULT_CANCELED) {
                        message = "Payment canceled.";
                    } else {
                        message = "Payment failed.";
                    }
                    Toast.makeText(Place_Order4.this, message, Toast.LENGTH_SHORT).show();
                }
            });

    // Handles the payment result
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This path trusts the result code alone: RESULT_OK with request code 0 starts the order
        // without reading any Status extra.
        if (requestCode == 0) {
            String message;
            if (resultCode == RESULT_OK) {
                startOrder();
                message = "Payment successful.";

            } else if (resultCode == RESULT_CANCELED) {
                message = "Payment canceled.";
            } else {
                message = "Payment failed.";
            }
            Toast.makeText(Place_Order4.this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order4);
        deliveryTypeText = findViewById(R.id.delivery_type_order4);
        amountText = findViewById(R.id.amount_order4);
        addressLayout = findViewById(R.id.Address_place_order4_back);
        addressInputLayout = findViewById(R.id.Address2_place_order4);
        addressInput = findViewById(R.id.Address_place_order4);
        phoneLayout = findViewById(R.id.phone_place_order4_back);
        phoneInputLayout = findViewById(R.id.phone2_place_order4);
        phoneInput = findViewById(R.id.phone_place_order4);
        placeOrderLayout = findViewById(R.id.place_order_place_order4);

        Checkout.preload(this);

        Intent intent = getIntent();
        deliveryType = intent.getStringExtra("Delivery Type");
        // Falls back to 100 when the intent carries no Total Amount extra.
        totalAmount = intent.getIntExtra("Total Amount", 100);

        String deliveryTypeMessage = "Delivery Type: " + deliveryType;
        String totalAmountMessage = "Total Amount: " + String.valueOf(totalAmount);

        deliveryTypeText.setText(deliveryTypeMessage);
        amountText.setText(totalAmountMessage);

        // Set before the URL is built, so the tn parameter carries this description rather than
        // the initial value.
        paymentDescription = "Sample Diner Order";
        String paymentAmount = String.valueOf(totalAmount);

        // For a total of 250, the URL ends with &am=250&cu=INR.
        String upiUrl = "upi://pay?pa=payee.example@okhdfcbank&pn=Sample Diner&tn=" + paymentDescription +
                "&am=" + paymentAmount +
                "&cu=" + CURRENCY_UNIT ;

        SharedPreferences sp2 = getSharedPreferences("name", MODE_PRIVATE);
        String Name = sp2.getString("Name", "");
        String Email = sp2.getString("Email", "");

        addressInput.setVisibility(View.VISIBLE);
        addressInputLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.VISIBLE);
        phoneInput.setVisibility(View.VISIBLE);
        phoneInputLayout.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.VISIBLE);

        // Only the exact text Home Delivery keeps the address group. Any other type hides it,
        // keeping its layout space, and clears address.
        if (!deliveryType.equals("Home Delivery")) {
            addressInput.setVisibility(View.INVISIBLE);
            addressInputLayout.setVisibility(View.INVISIBLE);
            addressLayout.setVisibility(View.INVISIBLE);
            address = "";
        } else {
            addressInput.setVisibility(View.VISIBLE);
            addressInputLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
        }

        // The listener gets this activity and the finished URL, so the amount and description are
        // fixed when the screen is created.
        placeOrderLayout.setOnClickListener(new PayClickListener(Place_Order4.this, upiUrl));


    }

    /**
     * Reads the signed-in user's node under Big Cart in the Realtime Database and passes the
     * result, this activity and the showing progress dialog to PlaceOrderListener. A signed-in
     * user is required, since getCurrentUser returns null otherwise.
     */
    public void startOrder(){
        DatabaseReference collectionR = FirebaseDatabase.getInstance().getReference().child("Big Cart");
        ProgressDialog progressDialog = new ProgressDialog(Place_Order4.this);
        progressDialog.setTitle("Ordering....");
        progressDialog.show();
        collectionR.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).get().addOnCompleteListener(new PlaceOrderListener(Place_Order4.this, progressDialog));
    }

}
