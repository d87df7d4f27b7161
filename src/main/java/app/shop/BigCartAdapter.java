/*
 * Shows cart rows from a caller-owned list of CartItem objects, each with name, price, quantity
 * and an image loaded by Glide. Every bind gives the row new delete, increment and decrement
 * listeners that hold the adapter and holder and look up the row's item when tapped. The quantity
 * listeners read and write through cartRef, the node for the current user under "Big Cart".
 */
package app.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.telvonix.tfp.R;

import java.util.ArrayList;

public final class BigCartAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<CartItem> items;
    public final DatabaseReference cartRef;

    public BigCartAdapter(Context context, ArrayList<CartItem> list) {
        this.context = context;
        this.items = list;
        // Needs a signed-in user at construction, since getUid is called on getCurrentUser's
        // result; the path stays fixed for the adapter's lifetime.
        this.cartRef = FirebaseDatabase.getInstance().getReference().child("Big Cart").child(FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is declared without a holder type, so the holder is cast; onCreateViewHolder
        // only ever returns BigCartHolder.
        BigCartHolder h = (BigCartHolder) holder;

        String itemName = items.get(h.getAdapterPosition()).itemName;
        h.itemName.setText(itemName);

        // Prefixes the rupee sign to the stored whole-number price, so a price of 120 is shown as
        // ₹120.
        String price = "\u20b9" + items.get(h.getAdapterPosition()).price;
        h.priceText.setText(price);

        String quantity = String.valueOf(items.get(h.getAdapterPosition()).quantity);
        h.quantityText.setText(quantity);

        Glide.with(context).load(items.get(h.getAdapterPosition()).imageUrl).into(h.itemImage);

        // New listeners are made on each bind; they keep the holder rather than the position, so a
        // click acts on whatever item the holder shows at that moment.
        DeleteItemListener deleteItemListener = new DeleteItemListener(BigCartAdapter.this, h);
        h.cancelButton.setOnClickListener(deleteItemListener);

        IncrementQuantityListener incrementQuantityListener = new IncrementQuantityListener(BigCartAdapter.this, h);
        h.addButton.setOnClickListener(incrementQuantityListener);

        DecrementQuantityListener decrementQuantityListener = new DecrementQuantityListener(BigCartAdapter.this, h);
        h.minusButton.setOnClickListener(decrementQuantityListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates big_cart_layout without attaching it to parent, because RecyclerView
        // attaches rows itself.
        return new BigCartHolder(LayoutInflater.from(context).inflate(R.layout.big_cart_layout, parent, false));
    }

    public final class BigCartHolder extends RecyclerView.ViewHolder {
        public final TextView itemName;
        public final TextView priceText;
        public final TextView quantityText;
        public final LinearLayout cancelButton;
        public final ImageView addButton;
        public final ImageView minusButton;

        public final ImageView itemImage;


        public BigCartHolder(View view) {
            super(view);
            itemName = view.findViewById(R.id.item_name_big_cart);
            priceText = view.findViewById(R.id.price_big_cart);
            quantityText = view.findViewById(R.id.quantity_big_cart);
            cancelButton = view.findViewById(R.id.cancel_big_cart);
            addButton = view.findViewById(R.id.add_item);
            minusButton = view.findViewById(R.id.minus_item);
            itemImage = view.findViewById(R.id.item_image_big_cart);

        }
    }
}
