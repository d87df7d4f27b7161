/*
 * Handles a tap on an order row's buy area. It shows a wait toast, then opens Place_Order with
 * seven extras copied from the tapped StoreItem: its name, store name, uid, quantity, price, FCM
 * and store token values.
 */
package app.shop;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.telvonix.tfp.Place_Order;

public final class OrderItemClickListener implements View.OnClickListener {
    public final OrderAdapter adapter;
    public final OrderAdapter.OrderViewHolder holder;

    public OrderItemClickListener(OrderAdapter orderAdapter, OrderAdapter.OrderViewHolder orderViewHolder) {
        this.adapter = orderAdapter;
        this.holder = orderViewHolder;
    }

    @Override
    public final void onClick(View view) {
        OrderAdapter orderAdapter = this.adapter;
        Toast.makeText(orderAdapter.context, "Please Wait....", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(orderAdapter.context, Place_Order.class);
        // The adapter position is read when the tap happens, so an item that moved since binding
        // still sends its own data.
        RecyclerView.ViewHolder viewHolder = this.holder;
        // The receiving screen reads these keys.
        intent.putExtra("ItemName", orderAdapter.orders.get(viewHolder.getAdapterPosition()).itemName);
        intent.putExtra("Store_name", orderAdapter.orders.get(viewHolder.getAdapterPosition()).storeName);
        intent.putExtra("Uid", orderAdapter.orders.get(viewHolder.getAdapterPosition()).uid);
        intent.putExtra("Quantity", orderAdapter.orders.get(viewHolder.getAdapterPosition()).quantity);
        intent.putExtra("Price", orderAdapter.orders.get(viewHolder.getAdapterPosition()).price);
        intent.putExtra("FCM", orderAdapter.orders.get(viewHolder.getAdapterPosition()).fcm);
        intent.putExtra("Store_Token", orderAdapter.orders.get(viewHolder.getAdapterPosition()).storeToken);
        // Starts from the context given to OrderAdapter; the current screen is not finished.
        orderAdapter.context.startActivity(intent);
    }
}
