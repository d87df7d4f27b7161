/*
 * Shows NotificationItem entries as rows from notification_layout, setting a title text and a body
 * text for each row. The list is the caller's own object, so NotificationFragment can refill it in
 * place and call notifyDataSetChanged to redraw.
 */
package app.shop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvonix.tfp.R;

import java.util.ArrayList;

public final class NotificationAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<NotificationItem> items;

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView body;

        public NotificationViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.title_not);
            this.body = view.findViewById(R.id.body_not);
        }
    }

    /**
     * The raw list is stored as the NotificationItem list that the bind reads, so every element
     * must be a NotificationItem.
     */
    public NotificationAdapter(Activity activity, ArrayList items) {
        this.context = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // An empty list gives zero rows, so no bind runs until items are added and the adapter is
        // notified.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) viewHolder;
        ArrayList<NotificationItem> list = this.items;
        // The title and body are read through notificationViewHolder.getAdapterPosition(), not the position
        // argument.
        String title = list.get(notificationViewHolder.getAdapterPosition()).title;
        TextView titleView = notificationViewHolder.title;
        titleView.setText(title);
        String body = list.get(notificationViewHolder.getAdapterPosition()).body;
        TextView bodyView = notificationViewHolder.body;
        bodyView.setText(body);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row, and parent is passed so
        // the layout's XML params apply.
        return new NotificationViewHolder(LayoutInflater.from(this.context).inflate(R.layout.notification_layout, parent, false));
    }
}
