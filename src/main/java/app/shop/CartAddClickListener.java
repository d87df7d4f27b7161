/*
 * Adds the clicked menu row's item to the signed-in user's cart. A click on a live row shows a
 * progress dialog the user cannot cancel and queries Firestore for the user's documents in Users.
 * CartQueryListener then builds a CartItem for each matched document and writes it to the Realtime
 * Database. CartWriteListener closes the dialog and reports the result. The three classes chain
 * through their fields: the write listener reaches the dialog through the query listener, which
 * reaches the adapter and holder through the click listener. Because of this chain, the row index
 * is read again with getAdapterPosition() in each callback instead of being captured at the click.
 */
package app.shop;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Iterator;

public final class CartAddClickListener implements View.OnClickListener {
    public final MenuItemAdapter.MenuItemViewHolder holder;
    public final MenuItemAdapter adapter;

    public CartAddClickListener(MenuItemAdapter menuItemAdapter, MenuItemAdapter.MenuItemViewHolder menuItemViewHolder) {
        this.adapter = menuItemAdapter;
        this.holder = menuItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        MenuItemAdapter menuItemAdapter = this.adapter;
        // isLive is an int flag, and only the value 1 starts the add; any other value just shows
        // the offline toast and sends no query.
        if (menuItemAdapter.items.get(this.holder.getAdapterPosition()).isLive == 1) {
            ProgressDialog progressDialog = new ProgressDialog(menuItemAdapter.context);
            progressDialog.setTitle("Adding....");
            // The dialog cannot be cancelled, so only the lookup's or the write's callback closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Matches Users documents whose Uid field equals the current user's uid.
            // getCurrentUser() is dereferenced here, so a user must be signed in.
            FirebaseFirestore.getInstance().collection("Users").whereEqualTo("Uid", FirebaseAuth.getInstance().getCurrentUser().getUid()).get().addOnCompleteListener(new CartQueryListener(this, progressDialog));
            return;
        }
        Toast.makeText(menuItemAdapter.context, "Store is Currently Offline", Toast.LENGTH_SHORT).show();
    }

    public final class CartQueryListener implements OnCompleteListener<QuerySnapshot> {
        public final CartAddClickListener clickListener;
        public final ProgressDialog dialog;

        public CartQueryListener(CartAddClickListener cartAddClickListener, ProgressDialog progressDialog) {
            this.clickListener = cartAddClickListener;
            this.dialog = progressDialog;
        }

        @Override
        public final void onComplete(Task<QuerySnapshot> task) {
            // A failed lookup, or none of the user's documents, adds nothing.
            if (!task.isSuccessful() || task.getResult().getDocuments().isEmpty()) {
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                Toast.makeText(this.clickListener.adapter.context, "An Unknown Error Occurred", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each matched document triggers its own write, so two matched documents mean two
            // writes and two completion callbacks.
            Iterator<QueryDocumentSnapshot> iterator = task.getResult().iterator();
            while (iterator.hasNext()) {
                DocumentSnapshot document = iterator.next();
                CartAddClickListener cartAddClickListener = this.clickListener;
                // The CartItem gets the row's name, store name, price, store token and image, the
                // user's uid, a quantity of 1, and the Token field of the matched user document.
                CartItem cartItem = new CartItem(cartAddClickListener.adapter.items.get(cartAddClickListener.holder.getAdapterPosition()).itemName, cartAddClickListener.adapter.items.get(cartAddClickListener.holder.getAdapterPosition()).storeName, FirebaseAuth.getInstance().getCurrentUser().getUid(), cartAddClickListener.adapter.items.get(cartAddClickListener.holder.getAdapterPosition()).price, 1, document.getString("Token"), cartAddClickListener.adapter.items.get(cartAddClickListener.holder.getAdapterPosition()).storeToken, cartAddClickListener.adapter.items.get(cartAddClickListener.holder.getAdapterPosition()).imageUrl);
                // The target node is Cart/<uid>/<itemName>, and setValue replaces whatever is
                // there, so adding the same item twice leaves one entry with quantity 1.
                cartAddClickListener.adapter.cartReference.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(cartAddClickListener.adapter.items.get(cartAddClickListener.holder.getAdapterPosition()).itemName).setValue(cartItem).addOnCompleteListener(new CartWriteListener(this));
            }
        }

        public final class CartWriteListener implements OnCompleteListener<Void> {
            public final CartQueryListener queryListener;

            public CartWriteListener(CartQueryListener cartQueryListener) {
                this.queryListener = cartQueryListener;
            }

            @Override
            public final void onComplete(Task<Void> task) {
                // The dialog is dismissed only if it is still showing, because with several writes
                // the first completion has already closed it.
                if (task.isSuccessful()) {
                    CartQueryListener cartQueryListener = this.queryListener;
                    if (cartQueryListener.dialog.isShowing()) {
                        cartQueryListener.dialog.dismiss();
                    }
                    // The item name in the toast is read from the holder's position at completion
                    // time.
                    Toast.makeText(cartQueryListener.clickListener.adapter.context, cartQueryListener.clickListener.adapter.items.get(cartQueryListener.clickListener.holder.getAdapterPosition()).itemName + " Added to Cart", Toast.LENGTH_SHORT).show();
                    return;
                }
                CartQueryListener failedListener = this.queryListener;
                if (failedListener.dialog.isShowing()) {
                    failedListener.dialog.dismiss();
                }
                Toast.makeText(failedListener.clickListener.adapter.context, "An Unknown Error Occurred", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
