package app.shop;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Lowers a cart item's quantity by one after reading the stored value.
 */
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
        final String itemName = adapter.items.get(holder.getAdapterPosition()).itemName;
        adapter.cartRef.d(itemName).b().addOnCompleteListener(new OnCompleteListener<t5.b_2>() {
            @Override
            public final void onComplete(@NonNull Task<t5.b_2> task) {
                if (task.isSuccessful()) {
                    int quantity = Integer.parseInt(String.valueOf(task.getResult().a("quantity").c()));

                    // The count never goes below 1. At 1 a toast is shown instead of a write, so
                    // removing an item is left to the cancel button.
                    if(quantity > 1) {
                        quantity--;
                        adapter.cartRef.d(itemName).d("quantity").g(quantity);
                        holder.quantityText.setText(String.valueOf(quantity));
                    }else{
                        Toast.makeText(adapter.context, "Quantity Can't Be 0", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }
}
