/*
 * Displays a list of ProductDetails orders in a RecyclerView, one pending_order_layout row per
 * entry. Each bind fills the row from the entry at the holder's adapter position and attaches a
 * new CancelOrderListener to the row's cancel view. That listener and the ones it starts read
 * context, orders and the holder back from here. The list is kept by reference, so the rows show
 * what the caller's list holds whenever it notifies.
 */
package app.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.telvonix.tfp.R;

import java.util.ArrayList;

/**
 * Lists the pending orders; each row has a cancel button handled by
 * CancelOrderListener.
 */
public final class PendingOrderAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows and load images with Glide, and, through the cancel chain, to show
     * toasts and start MainActivity.
     */
    public final Context context;
    /**
     * Rows map one to one to entries, and its size is the item count.
     */
    public final ArrayList<ProductDetails> orders;

    public PendingOrderAdapter(final Context cart, final ArrayList<ProductDetails> orders) {
        FirebaseFirestore.getInstance();
        FirebaseDatabase.getInstance().getReference();
        context = cart;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Binds item name, price, order number and image, and registers the
     * cancel click.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only creates PendingOrderViewHolder.
        final PendingOrderViewHolder holder = (PendingOrderViewHolder) viewHolder;
        // Get The Data From ArrayList<ProductDetails> Based On The Position....
        final String itemName = orders.get(holder.getAdapterPosition()).productName;
        holder.itemNameView.setText(itemName);

        // The count field is shown as the price behind a rupee sign, e.g. a count of 250 displays
        // as ₹250.
        final String price = "\u20b9" + orders.get(holder.getAdapterPosition()).count;
        holder.priceView.setText(price);

        // The numeric code becomes the order number text, e.g. 1007 shows as "1007".
        final String orderNo = String.valueOf(orders.get(holder.getAdapterPosition()).code);
        holder.orderNoView.setText(orderNo);

        final String imageUrl = orders.get(holder.getAdapterPosition()).imageUrl;
        // Glide loads the image URL asynchronously into the row's image view.
        com.bumptech.glide.Glide.with(context).load(imageUrl).into(
            holder.itemImageView
        );

        // Setting Up OnClick To Cancel The Order....
        final View.OnClickListener cancelListener = new CancelOrderListener(this, holder);
        // Each bind replaces the listener from the row's previous binding, so a recycled row
        // cancels the order it now shows.
        holder.cancelButton.setOnClickListener(cancelListener);
    }

    /**
     * Inflates R.layout.pending_order_layout and returns a new
     * PendingOrderViewHolder for it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup viewGroup, final int viewType) {
        // With attachToRoot false, RecyclerView adds the view itself while the parent's layout
        // params still apply.
        final View view = LayoutInflater.from(context).inflate(
            R.layout.pending_order_layout,
            viewGroup,
            false
        );
        return new PendingOrderViewHolder(view);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public final class PendingOrderViewHolder extends RecyclerView.ViewHolder {
        public final TextView itemNameView;
        public final TextView priceView;
        public final TextView orderNoView;
        /**
         * The cancel control is a LinearLayout that is clicked like a button.
         */
        public final LinearLayout cancelButton;
        public final ImageView itemImageView;

        public PendingOrderViewHolder(final View viewRef) {
            super(viewRef);
            itemNameView = viewRef.findViewById(R.id.item_name_myPendingorder);
            priceView = viewRef.findViewById(R.id.price_myPendingorder);
            orderNoView = viewRef.findViewById(R.id.orderNo_myPending);
            cancelButton = viewRef.findViewById(R.id.cancel_myPendingorder);
            itemImageView = viewRef.findViewById(R.id.item_image_myPendingorder);
        }
    }
}
