package app.shop;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.telvonix.tfp.Place_Order;

/**
 * Opens the order screen for one cart row, passing that row's fields as extras keyed by the names
 * the order screen reads.
 */
public final class CartBuyClickListener implements View.OnClickListener {
    public final CartAdapter.CartViewHolder holder;
    public final CartAdapter adapter;

    public CartBuyClickListener(CartAdapter cartAdapter, CartAdapter.CartViewHolder cartViewHolder) {
        this.adapter = cartAdapter;
        this.holder = cartViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The row index comes from getAdapterPosition() at click time, not from bind time, so each extra
        // reads the row as it is when the click happens.
        CartAdapter cartAdapter = this.adapter;
        // A row that is being updated has no position yet.
        if (this.holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The toast is shown before the activity starts, so it appears even if the launch takes a
        // moment.
        Toast.makeText(cartAdapter.context, "Please Wait...", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(cartAdapter.context, Place_Order.class);
        intent.putExtra("ItemName", cartAdapter.items.get(this.holder.getAdapterPosition()).itemName);
        intent.putExtra("Store_name", cartAdapter.items.get(this.holder.getAdapterPosition()).store_name);
        intent.putExtra("Uid", cartAdapter.items.get(this.holder.getAdapterPosition()).uid);
        intent.putExtra("Quantity", cartAdapter.items.get(this.holder.getAdapterPosition()).quantity);
        intent.putExtra("Price", cartAdapter.items.get(this.holder.getAdapterPosition()).price);
        intent.putExtra("FCM", cartAdapter.items.get(this.holder.getAdapterPosition()).fcm);
        intent.putExtra("Store_Token", cartAdapter.items.get(this.holder.getAdapterPosition()).store_Token);
        cartAdapter.context.startActivity(intent);
    }
}
