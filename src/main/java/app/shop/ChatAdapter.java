/*
 * Lists chat messages in two layouts: messages whose uid matches the signed-in user use the sent
 * layout, all others the received layout. getItemViewType chooses the type, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder tells the two apart by holder class. Sent
 * rows show the name saved on the device, while received rows fetch the sender's name from the
 * Firestore "Users" collection each time they are bound.
 */
package app.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telvonix.tfp.R;

import java.util.ArrayList;

public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, so the caller changes it and must notify the
     * adapter; the adapter itself never calls a notify method.
     */
    public final ArrayList<ChatMessage> messages;
    public final Context context;
    /**
     * View type codes; onCreateViewHolder treats any value other than sentViewType as received.
     */
    public final int receivedViewType = 1;
    public final int sentViewType = 2;

    public ChatAdapter(Context context, ArrayList<ChatMessage> messageList) {

        this.context = context;
        messages = messageList;
    }

    @Override
    public final int getItemCount() {
        return messages.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Reads the signed-in user on every call, so a user must be signed in while the list is
        // shown; a message with a null uid fails equals and is treated as received.
        if (FirebaseAuth.getInstance().getCurrentUser().getUid().equals(messages.get(position).uid)) {

            // If the current user is the sender of the message
            return sentViewType;
        } else {
            // If some other user sent the message
            return receivedViewType;
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Compares exact classes, which matches the holder that onCreateViewHolder made for this
        // position's view type.
        if (holder.getClass() == SentMessageHolder.class) {
            SentMessageHolder sentMessageHolder = (SentMessageHolder) holder;
            String message = messages.get(position).name;
            sentMessageHolder.messageText.setText(message);

            // The sender name comes from the "Name" key of the private preferences file "name"; if
            // no name was saved the row shows an empty string.
            SharedPreferences sp = context.getSharedPreferences("name", Context.MODE_PRIVATE);
            String name = sp.getString("Name", "");
            sentMessageHolder.nameText.setText(name);
        } else {
            ReceivedMessageHolder receivedMessageHolder = (ReceivedMessageHolder) holder;
            String message = messages.get(position).name;
            receivedMessageHolder.messageText.setText(message);

            // Looks up users whose "Uid" matches the message author. If several documents match,
            // the last one wins. The row shows no name until then, and a lookup that ends after
            // the row was bound to another message is ignored.
            final String senderUid = messages.get(holder.getAdapterPosition()).uid;
            receivedMessageHolder.nameText.setText("");
            receivedMessageHolder.nameText.setTag(senderUid);
            FirebaseFirestore.getInstance().collection("Users").whereEqualTo("Uid", senderUid).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public final void onComplete(@NonNull Task<QuerySnapshot> task) {
                    // On a failed query the name stays empty, as cleared above; with no matching
                    // user document the loop does not run and it also stays empty.
                    if (task.isSuccessful() && senderUid.equals(receivedMessageHolder.nameText.getTag())) {
                        for (QueryDocumentSnapshot dc : task.getResult()) {
                            String name = dc.get("Name").toString();
                            receivedMessageHolder.nameText.setText(name);
                        }
                    }
                }
            });
        }

    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Sent rows inflate text_send_msg and every other type text_recieve_msg, each without
        // attaching to parent.
        if (viewType == sentViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.text_send_msg, parent, false);
            viewHolder = new SentMessageHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.text_recieve_msg, parent, false);
            viewHolder = new ReceivedMessageHolder(view);
        }
        return viewHolder;
    }

    public final class SentMessageHolder extends RecyclerView.ViewHolder {

        public final TextView messageText;
        public final TextView nameText;

        public SentMessageHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.sendmessage2);
            nameText = itemView.findViewById(R.id.sendername);
        }
    }

    public final class ReceivedMessageHolder extends RecyclerView.ViewHolder {

        public final TextView messageText;
        public final TextView nameText;

        public ReceivedMessageHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.recievemessage);
            nameText = itemView.findViewById(R.id.recievername);
        }
    }

}
