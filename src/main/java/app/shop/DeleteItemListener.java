package app.shop;

import android.view.View;
import android.widget.Toast;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Click handler for a cart row's cancel button in the big cart list.
 */
public final class DeleteItemListener implements View.OnClickListener {
    public final BigCartAdapter adapter;
    public final BigCartAdapter.BigCartHolder holder;

    public DeleteItemListener(BigCartAdapter adapter, BigCartAdapter.BigCartHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        DatabaseReference bigCartCollection = FirebaseDatabase.getInstance().getReference("Big Cart");

        Toast.makeText(adapter.context, "Please Wait...", Toast.LENGTH_SHORT).show();
        // Deletes the node stored under the item's user id and then its item name, by writing
        // null to it; which row is affected is looked up through the holder's current adapter
        // position when the click happens.
        bigCartCollection.child(adapter.items.get(holder.getAdapterPosition()).uid).child(adapter.items.get(holder.getAdapterPosition()).itemName).setValue(null);
    }
}
