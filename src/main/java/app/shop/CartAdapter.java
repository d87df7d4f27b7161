/*
 * Shows the cart's CartItem list as rows inflated from cart_layout_recycler, each with the item
 * name, a rupee-prefixed price and an image loaded by Glide. Every bind hands this adapter and the
 * row's holder to a CartDeleteListener on the cancel button and a CartBuyClickListener on the buy
 * button, so a click can look up its row later. The items field is the same list object the caller
 * passed in, so changes to that list appear here only after the caller notifies the adapter.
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
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.telvonix.tfp.R;

import java.util.ArrayList;

public final class CartAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<CartItem> items;

    public final class CartViewHolder extends RecyclerView.ViewHolder {
        public final TextView itemName;
        public final TextView price;
        public final LinearLayout buyButton;
        public final LinearLayout cancelButton;
        public final ImageView itemImage;

        public CartViewHolder(View view) {
            super(view);
            this.itemName = view.findViewById(R.id.item_name_cart);
            this.price = view.findViewById(R.id.price_cart);
            this.buyButton = view.findViewById(R.id.buy_cart);
            this.cancelButton = view.findViewById(R.id.cancel_cart);
            this.itemImage = view.findViewById(R.id.item_image);
        }
    }

    /**
     * The list arrives raw-typed and is stored as the CartItem list that the bind reads, so every
     * element must be a CartItem.
     */
    public CartAdapter(Activity activity, ArrayList items) {
        // Obtains the database instances; the results are not used.
        FirebaseFirestore.getInstance();
        FirebaseDatabase.getInstance().getReference();
        this.context = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CartViewHolder cartViewHolder = (CartViewHolder) viewHolder;
        TextView nameView = cartViewHolder.itemName;
        ArrayList<CartItem> list = this.items;
        // Every field is read through cartViewHolder.getAdapterPosition() rather than the position argument, so all
        // fields come from the same row index.
        String name = list.get(cartViewHolder.getAdapterPosition()).itemName;
        nameView.setText(name);
        TextView priceView = cartViewHolder.price;
        // The int price is joined to the rupee sign, so a price of 120 shows as ₹120.
        priceView.setText("₹" + list.get(cartViewHolder.getAdapterPosition()).price);
        Glide.with(this.context).load(list.get(cartViewHolder.getAdapterPosition()).imageUrl).into(cartViewHolder.itemImage);
        // Listeners are set on every bind because holders are reused, and each call replaces the
        // listener left over from the row the holder showed before.
        cartViewHolder.cancelButton.setOnClickListener(new CartDeleteListener(this, cartViewHolder));
        cartViewHolder.buyButton.setOnClickListener(new CartBuyClickListener(this, cartViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while passing parent
        // still lets the layout's XML params apply.
        return new CartViewHolder(LayoutInflater.from(this.context).inflate(R.layout.cart_layout_recycler, parent, false));
    }
}
