/*
 * Starts cancelling a pending order when its row's cancel control is clicked. It shows a short
 * wait toast, then attaches an OrdersQueryListener to Orders/{category of the row's order}; that
 * listener finds and copies the matching entry.
 */
package app.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Click listener for the cancel button of a pending order. Reads the orders
 * stored under the selected order's key and hands them to OrdersQueryListener.
 */
public final class CancelOrderListener implements View.OnClickListener {
    /**
     * The adapter supplies the context and the orders list, and the holder's adapter position
     * selects the clicked order in that list.
     */
    public final PendingOrderAdapter adapter;
    public final PendingOrderAdapter.PendingOrderViewHolder holder;

    public CancelOrderListener(
        final PendingOrderAdapter pendingOrderAdapter,
        final PendingOrderAdapter.PendingOrderViewHolder orderHolder
    ) {
        adapter = pendingOrderAdapter;
        holder = orderHolder;
    }

    @Override
    public void onClick(final View v) {
        Toast.makeText(adapter.context, "Please Wait....", Toast.LENGTH_SHORT).show();
        final SharedPreferences prefs = adapter.context
            .getSharedPreferences("name", Context.MODE_PRIVATE);
        final String sharedUserName = prefs.getString("Name", "");

        final DatabaseReference rootPath = FirebaseDatabase.getInstance().getReference();
        final ValueEventListener cancelListener = new OrdersQueryListener(this, rootPath);
        // addValueEventListener keeps the listener registered, so OrdersQueryListener runs with
        // the current children of that category and again on each later change to them.
        rootPath.child("Orders").child(adapter.orders.get(holder.getAdapterPosition()).category).addValueEventListener(cancelListener);
    }
}
