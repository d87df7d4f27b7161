/*
 * Lowers the quantity of a "Big Cart" item by one when the minus button is tapped, reading the
 * stored value first and never going below one.
 */
package app.shop;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;

public final class DecrementQuantityListener implements View.OnClickListener {

    public final BigCartAdapter adapter;
    public final BigCartAdapter.BigCartHolder holder;

    public DecrementQuantityListener(BigCartAdapter adapter, BigCartAdapter.BigCartHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Toast.makeText(adapter.context, "Please Wait...", Toast.LENGTH_SHORT).show();
        // Taken at the tap, so the later write goes to this item even if the row is rebound before
        // the read finishes.
        final String itemName = adapter.items.get(holder.getAdapterPosition()).itemName;
        adapter.cartRef.child(itemName).get().addOnCompleteListener(new OnCompleteListener<DataSnapshot>() {
            @Override
            public final void onComplete(@NonNull Task<DataSnapshot> task) {
                if (task.isSuccessful()) {
                    int quantity = Integer.parseInt(String.valueOf(task.getResult().child("quantity").getValue()));

                    // Example: a stored 3 is written back as 2 and shown; a stored 1 is left
                    // unchanged and a toast is shown instead. A failed read does nothing further.
                    if(quantity > 1) {
                        quantity--;
                        adapter.cartRef.child(itemName).child("quantity").setValue(quantity);
                        holder.quantityText.setText(String.valueOf(quantity));
                    }else{
                        Toast.makeText(adapter.context, "Quantity Can't Be 0", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }
}
