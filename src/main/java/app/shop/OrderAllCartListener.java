package app.shop;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Iterator;

import util.DocumentFields;

/**
 * Handles the cart read of the order-all flow. Warns on an empty cart and,
 * for every cart entry, looks up the store owner.
 */
public final class OrderAllCartListener implements OnCompleteListener<t5.b_2> {
    public final OrderAllClickListener clickListener;
    public final ProgressDialog progressDialog;
    public final int[] counter;
    public final int total;

    public OrderAllCartListener(
        final OrderAllClickListener listener,
        final ProgressDialog pDialog,
        final int[] counterSlot,
        final int totalCart
    ) {
        clickListener = listener;
        progressDialog = pDialog;
        counter = counterSlot;
        total = totalCart;
    }

    @Override
    public void onComplete(Task<t5.b_2> task) {
        final boolean taskEmpty =
            task.isSuccessful() && !(task.getResult().a.a.q() > 0);     // no children in the cart
        if(taskEmpty && progressDialog.isShowing()) {
            progressDialog.dismiss();
            Toast.makeText(
                clickListener.cartFragment.hostActivity,
                "Please Add Items In Cart...",
                Toast.LENGTH_SHORT
            )
            .show();
        }

        if(task.isSuccessful()) {
            final t5.a_2 commitTask =
                task.getResult().b();
            final Iterator commitDocs = commitTask.a;

            while (commitDocs.hasNext()) {
                final g6.m_2 doc = (g6.m_2) commitDocs.next();
                final t5.f_2 itemPath = commitTask.b.b.d(doc.a.a);
                final g6.i_2 data = g6.i_2.c(doc.b);
                final t5.b_2 commitCart = new t5.b_2(itemPath, data);
                final String cartToken = clickListener.token;
                final String itemName = DocumentFields.getString(commitCart, "itemName");
                final int price = Integer.parseInt(
                    String.valueOf(commitCart.a("price").c())
                );
                final int quantity = Integer.parseInt(
                    String.valueOf(commitCart.a("quantity").c())
                );
                final String storeName = DocumentFields.getString(commitCart, "store_name");

                final Task<QuerySnapshot> query =
                    FirebaseFirestore.getInstance()
                        .collection("Store Owners")
                        .whereEqualTo("Store Name", storeName)
                        .get();
                query.addOnCompleteListener(
                    new CartOrderSaveListener(
                        this,
                        commitCart,
                        itemName,
                        storeName,
                        price,
                        quantity,
                        cartToken
                    )
                );

            }
            return;
        }

        if(progressDialog.isShowing()) progressDialog.dismiss();
        Toast.makeText(clickListener.cartFragment.hostActivity, "An Unknown Error Occurred", Toast.LENGTH_SHORT).show();
        clickListener.editor.apply();

    }
}
