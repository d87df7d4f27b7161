package app.shop;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

/**
 * Handles the "Menu" lookup of one cart entry: reads the price and the cart
 * quantity, then looks up the store owner.
 */
public final class CartMenuLoadListener implements OnCompleteListener<p6.s_2> {
    public final CartLoadListener loadListener;
    public final t5.b_2 cartItem;
    public final String storeName;
    public final String itemName;
    public final String uid;
    public final String token;

    public CartMenuLoadListener(
        final CartLoadListener listener,
        final t5.b_2 item,
        final String cartStoreName,
        final String cartItemName,
        final String cartUid,
        final String cartToken
    ) {
        loadListener = listener;
        cartItem = item;
        storeName = cartStoreName;
        itemName = cartItemName;
        uid = cartUid;
        token = cartToken;
    }

    @Override
    public void onComplete(Task<p6.s_2> task) {
        if(task.isSuccessful()) {
            for( final p6.f_2 item :
                (ArrayList<p6.f_2>) task.getResult().a()
            ) {
                final int cartPrice = Integer.parseInt(
                    item.a("Price").toString()
                );
                final int cartQuantity = Integer.parseInt(
                    String.valueOf(cartItem.a("quantity").c())
                );
                final Task<p6.s_2> query =
                    FirebaseFirestore.b()
                        .a("Store Owners")
                        .g(storeName, "Store Name")
                        .a();
                query.addOnCompleteListener(
                    new CartStoreLookupListener(
                        this,
                        cartPrice,
                        cartQuantity
                    )
                );
            }
        }
    }
}
