package app.shop;

import android.view.View;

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

        t5.f_2 cartCollection = t5.h_2.a().c("Cart");

        // Clears the node for this user id and item name by writing null under "Cart". The row is
        // chosen by its position at click time.
        cartCollection.d(adapter.items.get(holder.getAdapterPosition()).uid).d(adapter.items.get(holder.getAdapterPosition()).itemName).g(null);
    }
}
