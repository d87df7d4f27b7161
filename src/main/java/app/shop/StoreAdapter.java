/*
 * Lists StoreEntry stores as rows from stores_layout, each with name, number and a Glide image.
 * Each row is made clickable through a StoreClickListener that gets this adapter and the row's
 * holder. That listener reads items and context from this adapter when clicked, so both fields are
 * shared with it. The list is the caller's own object, so changes to it need a notify call to
 * appear.
 */
package app.shop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvonix.tfp.R;

import java.util.ArrayList;

public final class StoreAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<StoreEntry> items;

    public final class StoreViewHolder extends RecyclerView.ViewHolder {
        public final TextView storeName;
        public final TextView storeNumber;
        public final ImageView storeImage;
        public final LinearLayout storeLayout;

        public StoreViewHolder(View view) {
            super(view);
            this.storeImage = view.findViewById(R.id.img);
            this.storeName = view.findViewById(R.id.StoreName_txt);
            this.storeNumber = view.findViewById(R.id.StoreNo_txt);
            this.storeLayout = view.findViewById(R.id.sotre_layout_linear);
        }
    }

    /**
     * The raw list is stored as the StoreEntry list that the bind reads, so every element must be
     * a StoreEntry.
     */
    public StoreAdapter(Activity activity, ArrayList items) {
        this.context = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StoreViewHolder storeViewHolder = (StoreViewHolder) viewHolder;
        TextView nameView = storeViewHolder.storeName;
        ArrayList<StoreEntry> list = this.items;
        // Every field is read through storeViewHolder.getAdapterPosition() so they all come from the same row.
        String name = list.get(storeViewHolder.getAdapterPosition()).storeName;
        nameView.setText(name);
        TextView numberView = storeViewHolder.storeNumber;
        // String.valueOf turns the value into text; an int passed straight to setText would be
        // taken as a string resource id.
        numberView.setText(String.valueOf(list.get(storeViewHolder.getAdapterPosition()).storeNumber));
        Glide.with(this.context).load(list.get(storeViewHolder.getAdapterPosition()).imageUrl).into(storeViewHolder.storeImage);
        // Set on every bind so that a reused holder drops the listener from its previous row.
        storeViewHolder.storeLayout.setOnClickListener(new StoreClickListener(this, storeViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(LayoutInflater.from(this.context).inflate(R.layout.stores_layout, parent, false));
    }
}
