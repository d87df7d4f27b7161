package app.shop;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Iterator;

/**
 * Receives the orders stored under the selected order's key. The child whose
 * "Order No" and "itemName" match the selected order is copied to the
 * "Cancel Order" collection.
 */
public final class OrdersQueryListener implements t5.o_2 {
    public final CancelOrderListener cancelListener;
    public final t5.f_2 root;

    public OrdersQueryListener(
        final CancelOrderListener listener,
        final t5.f_2 rootRef
    ) {
        cancelListener = listener;
        root = rootRef;
    }

    @Override
    public void a(final t5.b_2 snapshot) {
        final t5.a_2 children = snapshot.b();
        final Iterator documents = children.a;

        while (documents.hasNext()) {
            final g6.m_2 doc = (g6.m_2) documents.next();
            final t5.f_2 orderRef = children.b.b.d(doc.a.a);
            final g6.i_2 orderData = g6.i_2.c(doc.b);

            // Read the "Order No" child of this order.
            final t5.f_2 orderNoRef = orderRef.d("Order No");
            final y5.j_2 orderNoPath = new y5.j_2("Order No");
            final g6.n_2 orderNode = orderData.a;
            final g6.n_2 orderNoNode = orderNode.m(orderNoPath);
            final String gotOrderNo = String.valueOf(new t5.b_2(orderNoRef, g6.i_2.c(orderNoNode)).c());
            final int gotOrderNo_ = Integer.parseInt(gotOrderNo);

            // Read the "itemName" child of this order.
            final t5.f_2 itemNameRef = orderRef.d("itemName");
            final g6.n_2 itemNameNode = orderNode.m(new y5.j_2("itemName"));
            final String order_productName = String.valueOf(new t5.b_2(itemNameRef, g6.i_2.c(itemNameNode)).c());
            final String path = String.valueOf(orderRef.e());

            if((gotOrderNo_ == cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).code)
            && (order_productName.equals(cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).productName))
            ) {
                final ProductDetails cancelOrder = new ProductDetails(
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).productName,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).category,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).sellerName,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).count,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).rank,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).fcmToken,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).sellerUid,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).imageUrl,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).subtitle,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).brand,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).label,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).tags,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).extraInfo,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).quantity,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).details,
                    cancelListener.adapter.orders.get(cancelListener.holder.getAdapterPosition()).code
                );
                final Task<DocumentReference> cancelOrderTask =
                    FirebaseFirestore.getInstance()
                        .collection("Cancel Order")
                        .add(cancelOrder);
                cancelOrderTask.addOnCompleteListener(
                    new CancelOrderCompleteListener(this, path)
                );
            }
        }
    }

    @Override
    public void b() {

    }
}
