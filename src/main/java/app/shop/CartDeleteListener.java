package app.shop;

import android.view.View;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Click handler that removes an item from the "Cart" tree.
 */
public final class CartDeleteListener implements View.OnClickListener {

    public final CartAdapter adapter;
    public final CartAdapter.CartViewHolder holder;

    public CartDeleteListener(CartAdapter adapter, CartAdapter.CartViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {

        DatabaseReference cartCollection = FirebaseDatabase.getInstance().getReference("Cart");

        // Clears the node for this user id and item name by writing null under "Cart". The row is
        // chosen by its position at click time.
        cartCollection.child(adapter.items.get(holder.getAdapterPosition()).uid).child(adapter.items.get(holder.getAdapterPosition()).itemName).setValue(null);
    }
}
