/*
 * Lists CartItem2 entries by name in rows from rating_layout; only the name is shown. Each row's
 * go_rate_item area gets a RatingClickListener holding this adapter and the row's holder, which
 * opens the rating screen for that row's item.
 */
package app.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvonix.tfp.R;

import java.util.ArrayList;

public final class RatingAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<CartItem2> items;

    public final class RatingViewHolder extends RecyclerView.ViewHolder {
        public final TextView itemName;
        public final RelativeLayout rateLayout;

        public RatingViewHolder(View view) {
            super(view);
            this.itemName = view.findViewById(R.id.item_name_rating);
            this.rateLayout = view.findViewById(R.id.go_rate_item);
        }
    }

    public RatingAdapter(Context context, ArrayList<CartItem2> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RatingViewHolder ratingViewHolder = (RatingViewHolder) viewHolder;
        // The name is read through ratingViewHolder.getAdapterPosition(), not the position argument.
        ratingViewHolder.itemName.setText(this.items.get(ratingViewHolder.getAdapterPosition()).itemName);
        // Set on every bind so that a reused holder drops the listener from its previous row.
        ratingViewHolder.rateLayout.setOnClickListener(new RatingClickListener(this, ratingViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row, and parent lets the XML
        // layout params apply.
        return new RatingViewHolder(LayoutInflater.from(this.context).inflate(R.layout.rating_layout, parent, false));
    }
}
