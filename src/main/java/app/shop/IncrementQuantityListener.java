package app.shop;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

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
        adapter.cartRef.d(adapter.items.get(holder.getAdapterPosition()).itemName).b().addOnCompleteListener(new OnCompleteListener<t5.b_2>() {
            @Override
            public final void onComplete(@NonNull Task<t5.b_2> task) {
                if (task.isSuccessful()) {
                    // The stored quantity is turned into a string and parsed, so a missing or
                    // non-numeric value throws here.
                    int quantity = Integer.parseInt(String.valueOf(task.getResult().a("quantity").c()));

                    quantity++;
                    // Writes the new count back under the item's "quantity" child.
                    adapter.cartRef.d(adapter.items.get(holder.getAdapterPosition()).itemName).d("quantity").g(quantity);
                    // Shows the quantity held in the local item list, which this method never
                    // changes, so the label can show the old count until the list is reloaded.
                    holder.quantityText.setText(String.valueOf(adapter.items.get(holder.getAdapterPosition()).quantity));
                }
            }
        });
    }
}
