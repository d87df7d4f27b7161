/*
 * Shows the CartItem2 menu list as rows from menu_layout_sotre_next_page, each with name,
 * description, rupee price, rating and a Glide image. The row's isLive flag picks one of two
 * colour schemes, and every bind puts a CartAddClickListener on the cart button. That listener
 * reads items, context and cartReference from this adapter, so these fields are shared with it.
 * Positions are read from the holder's getAdapterPosition() during the bind, and the listener
 * reads them again when clicked.
 */
package app.shop;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.telvonix.tfp.R;

import java.util.ArrayList;

public final class MenuItemAdapter extends RecyclerView.Adapter {
    /**
     * Points to the Cart node under the Realtime Database root; CartAddClickListener writes each
     * added item beneath it as Cart/<uid>/<itemName>.
     */
    public final DatabaseReference cartReference = FirebaseDatabase.getInstance().getReference().child("Cart");
    public final Context context;
    public final ArrayList<CartItem2> items;

    public final class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView itemName;
        public final TextView description;
        public final TextView price;
        public final TextView rating;
        public final LinearLayout cartButton;
        public final TextView cartText;
        public final ImageView itemImage;
        public final LinearLayout itemLayout;

        public MenuItemViewHolder(View view) {
            super(view);
            this.itemName = view.findViewById(R.id.item_name_next_page);
            this.description = view.findViewById(R.id.sdesc_next_page);
            this.price = view.findViewById(R.id.price_next_page);
            this.rating = view.findViewById(R.id.rating_next_page);
            this.cartButton = view.findViewById(R.id.cart_next_page);
            this.cartText = view.findViewById(R.id.cart_next_text);
            this.itemImage = view.findViewById(R.id.item_image);
            this.itemLayout = view.findViewById(R.id.item_linear);
        }
    }

    public MenuItemAdapter(Context context, ArrayList<CartItem2> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) viewHolder;
        TextView nameView = menuItemViewHolder.itemName;
        ArrayList<CartItem2> list = this.items;
        // All fields are read through menuItemViewHolder.getAdapterPosition() so they come from the same row.
        String name = list.get(menuItemViewHolder.getAdapterPosition()).itemName;
        nameView.setText(name);
        TextView descriptionView = menuItemViewHolder.description;
        descriptionView.setText(list.get(menuItemViewHolder.getAdapterPosition()).description);
        TextView priceView = menuItemViewHolder.price;
        priceView.setText("₹" + list.get(menuItemViewHolder.getAdapterPosition()).price);
        TextView ratingView = menuItemViewHolder.rating;
        // rating is a double, so String.valueOf turns it into text: 4.5 shows as 4.5 and 4 shows
        // as 4.0.
        ratingView.setText(String.valueOf(list.get(menuItemViewHolder.getAdapterPosition()).rating));
        Glide.with(this.context).load(list.get(menuItemViewHolder.getAdapterPosition()).imageUrl).into(menuItemViewHolder.itemImage);
        // Only isLive == 1 counts as live; 0 or any other value takes the second colour scheme.
        boolean live = list.get(menuItemViewHolder.getAdapterPosition()).isLive == 1;
        TextView cartTextView = menuItemViewHolder.cartText;
        // Both branches set the same two backgrounds and five text colours, because a reused
        // holder would otherwise keep the previous row's scheme. The live scheme uses
        // button_yellow for the row and button_gray for the button. The other scheme swaps the two
        // drawables and sets every text to #FFFFFF except the cart label, which gets #000000.
        if (live) {
            menuItemViewHolder.itemLayout.setBackgroundResource(R.drawable.button_yellow);
            menuItemViewHolder.cartButton.setBackgroundResource(R.drawable.button_gray);
            nameView.setTextColor(Color.parseColor("#000000"));
            descriptionView.setTextColor(Color.parseColor("#513535"));
            cartTextView.setTextColor(Color.parseColor("#FFFFFF"));
            priceView.setTextColor(Color.parseColor("#000000"));
            ratingView.setTextColor(Color.parseColor("#513535"));
        } else {
            menuItemViewHolder.itemLayout.setBackgroundResource(R.drawable.button_gray);
            menuItemViewHolder.cartButton.setBackgroundResource(R.drawable.button_yellow);
            nameView.setTextColor(Color.parseColor("#FFFFFF"));
            descriptionView.setTextColor(Color.parseColor("#FFFFFF"));
            cartTextView.setTextColor(Color.parseColor("#000000"));
            priceView.setTextColor(Color.parseColor("#FFFFFF"));
            ratingView.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // Replaces any listener left on a reused holder with one tied to this adapter and this
        // holder.
        menuItemViewHolder.cartButton.setOnClickListener(new CartAddClickListener(this, menuItemViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, and parent is
        // passed so the layout's XML params apply.
        return new MenuItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.menu_layout_sotre_next_page, parent, false));
    }
}
