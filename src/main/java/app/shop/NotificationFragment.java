/*
 * Fetches the signed-in user's notifications from Firestore and lists them in a vertical
 * RecyclerView. onCreateView builds an empty list, starts the query, and then wires a
 * NotificationAdapter to that same list. The query callback refills the list in place and notifies
 * the adapter. Task listeners are posted to the main thread, so the callback runs after
 * onCreateView has set the adapter field it reads.
 */
package app.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telvonix.tfp.R;

import java.util.ArrayList;
import java.util.Iterator;

public class NotificationFragment extends Fragment {
    public RecyclerView recyclerView;
    public FragmentActivity activity;
    public NotificationAdapter adapter;
    public ArrayList<NotificationItem> notifications;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_notification, viewGroup, false);
        this.activity = getActivity();
        RecyclerView notificationList = inflate.findViewById(R.id.recycler_notification);
        this.recyclerView = notificationList;
        notificationList.setLayoutManager(new LinearLayoutManager(this.activity));
        this.recyclerView.setHasFixedSize(false);
        this.notifications = new ArrayList<>();
        // Matches documents whose Uid field equals the current user's uid, sorted ascending by No.
        // getCurrentUser() is dereferenced, so a user must be signed in.
        FirebaseFirestore.getInstance().collection("Notifications").whereEqualTo("Uid", FirebaseAuth.getInstance().getCurrentUser().getUid()).orderBy("No").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public final void onComplete(Task<QuerySnapshot> task) {
                // Clearing first means a repeated callback replaces the rows instead of appending
                // to them.
                NotificationFragment.this.notifications.clear();
                if (task.isSuccessful()) {
                    Iterator<QueryDocumentSnapshot> iterator = task.getResult().iterator();
                    while (iterator.hasNext()) {
                        DocumentSnapshot document = iterator.next();
                        // Each document becomes a NotificationItem built from its Title and Body
                        // fields.
                        NotificationFragment.this.notifications.add(new NotificationItem(document.getString("Title"), document.getString("Body")));
                    }
                    // Scrolls to the last row, the one with the highest No; with three items that
                    // is position 2.
                    NotificationFragment.this.recyclerView.scrollToPosition(NotificationFragment.this.notifications.size() - 1);
                    NotificationFragment.this.adapter.notifyDataSetChanged();
                }
            }
        });
        NotificationAdapter notificationAdapter = new NotificationAdapter(this.activity, this.notifications);
        this.adapter = notificationAdapter;
        this.recyclerView.setAdapter(notificationAdapter);
        return inflate;
    }
}
