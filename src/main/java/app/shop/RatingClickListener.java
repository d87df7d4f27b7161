/*
 * Opens Rate_item_nextPage for the clicked rating row, passing that row's item name.
 */
package app.shop;

import android.content.Intent;
import android.view.View;

import com.telvonix.tfp.Rate_item_nextPage;

public final class RatingClickListener implements View.OnClickListener {
    public final RatingAdapter.RatingViewHolder holder;
    public final RatingAdapter adapter;

    public RatingClickListener(RatingAdapter ratingAdapter, RatingAdapter.RatingViewHolder ratingViewHolder) {
        this.adapter = ratingAdapter;
        this.holder = ratingViewHolder;
    }

    @Override
    public final void onClick(View view) {
        RatingAdapter ratingAdapter = this.adapter;
        Intent intent = new Intent(ratingAdapter.context, Rate_item_nextPage.class);
        // The key is Itemname with a lower-case n, unlike the ItemName key used for the cart, so
        // the receiving screen must read exactly this key. The index is read at click time.
        intent.putExtra("Itemname", ratingAdapter.items.get(this.holder.getAdapterPosition()).itemName);
        ratingAdapter.context.startActivity(intent);
    }
}
