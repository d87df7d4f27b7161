package app.shop;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

/**
 * Handles the store owner lookup of one cart entry: adds the resulting
 * CartItem to the cart list and updates the adapter and the loaded count.
 */
public final class CartStoreLookupListener implements OnCompleteListener<QuerySnapshot> {
    public final CartMenuLoadListener menuListener;
    public final int price;
    public final int quantity;

    public CartStoreLookupListener(
        final CartMenuLoadListener listener,
        final int cartPrice,
        final int cartQuantity
    ) {
        menuListener = listener;
        price = cartPrice;
        quantity = cartQuantity;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if(task.isSuccessful()) {
            for( final QueryDocumentSnapshot storeOwner : task.getResult() ) {

                final String cartToken =
                    storeOwner.getString("Token");

                menuListener.loadListener.cartFragment.cartLoaded = 1;

                CartItem carrier = new CartItem(
                    menuListener.itemName,
                    menuListener.storeName,
                    menuListener.uid,
                    price,
                    quantity,
                    menuListener.token,
                    cartToken,
                    Names.appendTwo(
                        new StringBuilder("https://shop.example/assets/").append(menuListener.storeName).append("/"),
                        menuListener.itemName,
                        ".jpg"
                    )
                );

                menuListener.loadListener.cartFragment.cartItems.add(carrier);

                menuListener.loadListener.cartFragment.cartAdapter.notifyDataSetChanged();
                menuListener.loadListener.localCount[0] += 1;

                if(menuListener.loadListener.progressDialog.isShowing())
                    menuListener.loadListener.progressDialog.dismiss();
            }
        } else {
            if(menuListener.loadListener.progressDialog.isShowing())
                menuListener.loadListener.progressDialog.dismiss();
        }
    }
}
