package com.telvonix.tfp;

import static app.shop.TestSupport.document;
import static app.shop.TestSupport.fields;
import static app.shop.TestSupport.freshUser;
import static app.shop.TestSupport.idle;
import static app.shop.TestSupport.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyPendingOrderTest {

    /**
     * The fields of a pending order under Orders/{store}: 2 x 50 gives the Total Amount of 100.
     */
    private static Map<String, Object> order(String uid, String item, int orderNo) {
        return fields("uid", uid, "itemName", item, "store_name", "Vrunda", "Store_Token", "vrunda-token",
                "quantity", 2, "price", 50, "Total Amount", 100, "Phone", "9876543210", "Order No", orderNo,
                "Delivery Type", "Take Away", "Address", "Gate 2");
    }

    @Test
    public void listsTheUsersPendingOrdersAndCancelsOne() throws Exception {
        String uid = freshUser();
        // The uid is kept in the "name" preferences, as login keeps it.
        RuntimeEnvironment.getApplication().getSharedPreferences("name", 0).edit()
                .putString("Uid", uid).putString("Token", "user-token").commit();
        document("Store Owners", "o1", "Store Name", "Vrunda", "Token", "vrunda-token");
        DatabaseReference orders = FirebaseDatabase.getInstance().getReference().child("Orders").child("Vrunda");
        orders.push().setValue(order(uid, "Masala Dosa", 7));
        orders.push().setValue(order(uid, "Vada Pav", 8));
        // Another user's order in the same store must not be listed.
        orders.push().setValue(order("someone-else", "Idli", 9));
        // The store notification goes to a server on this machine.
        BlockingQueue<String> requests = new ArrayBlockingQueue<>(4);
        // Port 0 takes any free port; the URL below uses the one actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes()));
            // The length 2 matches the two bytes of "{}".
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        // Cleared in finally so that later tests don't send to a stopped server.
        System.setProperty("tfp.fcm.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            MyPendingOrder screen = Robolectric.buildActivity(MyPendingOrder.class).setup().get();
            idle();
            // Rows appear in the order pushed, and the price shown is the unit price, not the
            // total.
            assertEquals(asList("Masala Dosa", "Vada Pav"), texts(screen.recyclerView, R.id.item_name_myPendingorder));
            assertEquals(asList("₹50", "₹50"), texts(screen.recyclerView, R.id.price_myPendingorder));
            assertEquals(asList("7", "8"), texts(screen.recyclerView, R.id.orderNo_myPending));

            // Row 1 is "Vada Pav".
            screen.recyclerView.getChildAt(1).findViewById(R.id.cancel_myPendingorder).performClick();
            idle();
            List<DocumentSnapshot> cancelled = FirebaseFirestore.getInstance().collection("Cancel Order").get().getResult().getDocuments();
            assertEquals(1, cancelled.size());
            assertEquals("Vada Pav", cancelled.get(0).get("productName"));
            assertEquals("Vrunda", cancelled.get(0).get("category"));
            // Firestore returns whole numbers as Long, hence 8L.
            assertEquals(8L, cancelled.get(0).get("code"));
            Map<?, ?> left = (Map<?, ?>) orders.get().getResult().getValue();
            // Masala Dosa and the other user's Idli remain.
            assertEquals(2, left.size());
            assertTrue(left.toString().contains("Masala Dosa") && !left.toString().contains("Vada Pav"));
            assertEquals(MainActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            // The store's owner is told, by the token the order list carries.
            assertEquals("POST /fcm/send {\"to\":\"vrunda-token\",\"notification\":"
                    + "{\"body\":\"Order No 8 has Been Canceled.....\"}}", requests.poll(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
            System.clearProperty("tfp.fcm.url");
        }
    }
}
