package app.shop;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ServerValue;

/**
 * Raises a cart item's quantity by one, reading the current value from the database first.
 */
public final class IncrementQuantityListener implements View.OnClickListener {
    public final BigCartAdapter adapter;
    public final BigCartAdapter.BigCartHolder holder;

    public IncrementQuantityListener(BigCartAdapter adapter, BigCartAdapter.BigCartHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Toast.makeText(adapter.context, "Please Wait...", Toast.LENGTH_SHORT).show();
        // The item is taken at the tap, so a row rebound meanwhile does not change which entry
        // is written.
        final String itemName = adapter.items.get(holder.getAdapterPosition()).itemName;
        adapter.cartRef.child(itemName).get().addOnCompleteListener(new OnCompleteListener<DataSnapshot>() {
            @Override
            public final void onComplete(@NonNull Task<DataSnapshot> task) {
                if (task.isSuccessful()) {
                    // The stored quantity is turned into a string and parsed, so a missing or
                    // non-numeric value throws here.
                    int quantity = Integer.parseInt(String.valueOf(task.getResult().child("quantity").getValue()));

                    quantity++;
                    // Adds one to the stored "quantity" as the database writes it, so taps that
                    // read the same count each still count.
                    adapter.cartRef.child(itemName).child("quantity").setValue(ServerValue.increment(1));
                    holder.quantityText.setText(String.valueOf(quantity));
                }
            }
        });
    }
}
