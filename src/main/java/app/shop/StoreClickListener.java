/*
 * Opens Store_Menu_home for the clicked store row, passing four of its values as extras.
 */
package app.shop;

import android.content.Intent;
import android.view.View;

import com.telvonix.tfp.Store_Menu_home;

public final class StoreClickListener implements View.OnClickListener {
    public final StoreAdapter.StoreViewHolder holder;
    public final StoreAdapter adapter;

    public StoreClickListener(StoreAdapter storeAdapter, StoreAdapter.StoreViewHolder storeViewHolder) {
        this.adapter = storeAdapter;
        this.holder = storeViewHolder;
    }

    @Override
    public final void onClick(View view) {
        StoreAdapter storeAdapter = this.adapter;
        Intent intent = new Intent(storeAdapter.context, Store_Menu_home.class);
        // The keys mix a space and underscores (Store Name, Store_Token, Store_Uid, IsLive), so
        // the receiving screen must use them exactly. Each value is read from the row at click
        // time.
        intent.putExtra("Store Name", storeAdapter.items.get(this.holder.getAdapterPosition()).storeName);
        intent.putExtra("Store_Token", storeAdapter.items.get(this.holder.getAdapterPosition()).storeToken);
        intent.putExtra("Store_Uid", storeAdapter.items.get(this.holder.getAdapterPosition()).storeUid);
        intent.putExtra("IsLive", storeAdapter.items.get(this.holder.getAdapterPosition()).isLive);
        storeAdapter.context.startActivity(intent);
    }
}
