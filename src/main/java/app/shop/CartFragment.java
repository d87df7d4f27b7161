/*
 * Shows the signed-in user's cart from the realtime Cart/{uid} node in a RecyclerView and wires
 * the order-all button. onCreateView builds the list and adapter, opens a non-cancellable progress
 * dialog and attaches a CartLoadListener, which fills cartItems through chained Firestore lookups.
 * OrderAllClickListener later reads cartLoaded and cartItems from this fragment. onDestroyView
 * detaches the cart listener attached in onCreateView, so the two must stay paired.
 */
package app.shop;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.telvonix.tfp.R;

import java.util.ArrayList;

/**
 * Cart screen. Loads the current user's cart into a list and lets the user
 * order all items at once.
 */
public class CartFragment extends androidx.fragment.app.Fragment {
    /**
     * Filled by the load listeners and read by OrderAllClickListener, which uses its size as the
     * number of items to order.
     */
    public ArrayList<CartItem> cartItems;
    public RecyclerView cartRecycler;
    public Button orderAllButton;
    /**
     * Taken from getActivity() and used by the listeners as the context for dialogs, toasts and
     * intents.
     */
    public androidx.fragment.app.FragmentActivity hostActivity;
    public CartAdapter cartAdapter;
    // Set to 1 once at least one cart item has been loaded.
    public int cartLoaded;
    // The cart and its listener, which stops with the view.
    public Query cartQuery;
    public ValueEventListener cartListener;

    public CartFragment() {
        // Starting at 0 means ordering all is refused until a store owner lookup has added an
        // item.
        cartLoaded = 0;
    }

    @Override
    public View onCreateView(
        final LayoutInflater inflater,
        final ViewGroup container,
        final Bundle savedInstanceState
    ) {
        final View itemView = inflater.inflate(R.layout.fragment_cart, container, false);
        cartRecycler = itemView.findViewById(R.id.recycler_cart);
        orderAllButton = itemView.findViewById(R.id.order_all_cart);
        final DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
        hostActivity = getActivity();
        cartRecycler.setHasFixedSize(false);
        cartRecycler.setLayoutManager(new LinearLayoutManager(hostActivity));
        cartItems = new ArrayList<>();
        final SharedPreferences prefs = hostActivity
            .getSharedPreferences("name", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // The "Token" preference, not a name, is passed to both listeners as the user's token; if
        // it is missing, they get an empty string.
        final String sharedUserName = prefs.getString("Token", "");

        // Load Cart....
        Query cartRef =
            FirebaseDatabase.getInstance().getReference()
                .child("Cart")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid());
        // Reading the uid requires a signed-in user, because getCurrentUser() returns null
        // otherwise.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // One-element arrays let the listeners update counts shared with this method. count
        // becomes the listener's remoteCount (children in the cart), and totalCount becomes its
        // localCount (items loaded so far).
        final long[] count = {0};
        final long[] totalCount = {0};
        // Stays up until a load listener dismisses it. setCancelable(false) stops the back key
        // from closing it.
        final ProgressDialog progressDialog = new ProgressDialog(hostActivity);
        progressDialog.setTitle("Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.show();

        FirebaseStorage.getInstance().getReference();
        final ValueEventListener cartCallback = new CartLoadListener(
            this,
            count,
            sharedUserName,
            totalCount,
            progressDialog
        );
        // The listener fires with the current cart and again on every change to it.
        cartRef.addValueEventListener(cartCallback);
        cartQuery = cartRef;
        cartListener = cartCallback;

        // Order All Button.
        orderAllButton.setOnClickListener(
            new OrderAllClickListener(this, rootRef, uid, sharedUserName, editor)
        );

        // The load listener calls cartAdapter.notifyDataSetChanged, so this adapter must exist by
        // the time the first snapshot arrives.
        cartAdapter = new CartAdapter(hostActivity, cartItems);
        cartRecycler.setAdapter(cartAdapter);

        return itemView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener on cartQuery, so later cart changes no longer touch this fragment's
        // list and adapter.
        cartQuery.removeEventListener(cartListener);
    }
}
