/*
 * Shows a list of StoreItem orders in a RecyclerView, with one myorders_layout_recycler row per
 * item showing its name, price, order number and bitmap image. Each bind attaches a new
 * OrderItemClickListener to the row's buy area. On tap, that listener reads the same list to
 * launch the order screen. The list is held by reference, so the adapter reports its current
 * contents and size.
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

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.telvonix.tfp.R;

import java.util.ArrayList;


public final class OrderAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Stored as given, not copied; getItemCount and every bind read it directly.
     */
    public final ArrayList<StoreItem> orders;

    public OrderAdapter(Context context, ArrayList<StoreItem> arrayList) {
        FirebaseFirestore.getInstance();
        FirebaseDatabase.getInstance().getReference();
        this.context = context;
        this.orders = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.orders.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OrderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.myorders_layout_recycler, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
        // Binds from getAdapterPosition rather than the i argument; all displayed fields come from
        // that one list entry.
        orderViewHolder.itemName.setText(this.orders.get(orderViewHolder.getAdapterPosition()).itemName);
        // The price, prefixed with the rupee sign.
        orderViewHolder.price.setText("₹" + this.orders.get(orderViewHolder.getAdapterPosition()).price);
        // The order number, as text.
        orderViewHolder.orderNumber.setText(String.valueOf(this.orders.get(orderViewHolder.getAdapterPosition()).orderNo));
        // The image is a Bitmap already held on the item and is set directly, with no loading
        // step.
        orderViewHolder.itemImage.setImageBitmap(this.orders.get(orderViewHolder.getAdapterPosition()).image);
        // A new listener on every bind holds the holder, not a position, so the position is looked
        // up only when the row is tapped.
        orderViewHolder.buyButton.setOnClickListener(new OrderItemClickListener(this, orderViewHolder));
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; the five views are looked up
     * once per inflated row.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout buyButton;
        public final ImageView itemImage;
        public final TextView itemName;
        public final TextView orderNumber;
        public final TextView price;

        public OrderViewHolder(View view) {
            super(view);
            this.itemName = view.findViewById(R.id.item_name_myorder);
            this.price = view.findViewById(R.id.price_myorder);
            this.orderNumber = view.findViewById(R.id.orderNo);
            this.buyButton = view.findViewById(R.id.buy_myorder);
            this.itemImage = view.findViewById(R.id.item_image_myorder);
        }
    }
}
