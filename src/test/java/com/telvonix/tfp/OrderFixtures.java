package com.telvonix.tfp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Data and a local messaging server for the ordering tests. */
final class OrderFixtures {
    /** Requests the local messaging server received: "METHOD path body". */
    static final BlockingQueue<String> notifications = new LinkedBlockingQueue<>();
    /**
     * One server for every test in the JVM, made on the first reset and never stopped.
     */
    private static HttpServer server;

    /** Clears the stores, signs a new user in and points ApiClient at a server on this machine. */
    static String reset() throws IOException {
        FirebaseFirestore.clearAll();
        FirebaseDatabase.clearAll();
        FirebaseAuth.clearAll();
        // Drops requests left over from earlier tests.
        notifications.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                notifications.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                        + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                exchange.sendResponseHeaders(200, 2);
                exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
                exchange.close();
            });
            server.start();
        }
        // Set on every reset because tests such as MyPendingOrderTest clear this property.
        System.setProperty("tfp.fcm.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Creating the user also signs it in.
        return FirebaseAuth.getInstance().createUserWithEmailAndPassword("buyer@example.com", "secret1").getResult().getUid();
    }

    /** A store owner as the owners' app keeps it. */
    static void store(String name, int isLive) {
        // Keyed by the store name, so calling this again for the same store overwrites it, e.g. to
        // bring a store online mid-test.
        FirebaseFirestore.getInstance().collection("Store Owners").document(name).set(map("Store Name", name, "Token", name + "-token", "isLive", isLive));
    }

    /** The last order number and the payment setting (1 = pay through a UPI app first). */
    static void settings(int currentNo, int payment) {
        // Fixed ids, so currentNo reads back the document written here.
        FirebaseFirestore.getInstance().collection("OrderNo").document("hqxm1CMrdNBimOeVx7ph").set(map("CurrentNo", currentNo));
        FirebaseFirestore.getInstance().collection("Payment").document("MYPAYMENTPROCESS").set(map("Payment", payment));
    }

    static Object currentNo() {
        return FirebaseFirestore.getInstance().collection("OrderNo").document("hqxm1CMrdNBimOeVx7ph").get().getResult().get("CurrentNo");
    }

    /** The orders written under Orders/{store}. */
    @SuppressWarnings("unchecked")
    static Collection<Map<String, Object>> orders(String store) {
        Object value = FirebaseDatabase.getInstance().getReference("Orders/" + store).get().getResult().getValue();
        // Null when nothing was written under the store, giving an empty list. Otherwise the
        // values under their push keys.
        return value == null ? Collections.emptyList() : ((Map<String, Map<String, Object>>) value).values();
    }

    /**
     * Keys and values alternate; an odd count or a non-String key throws.
     */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Picks an option of a delivery-type drop-down as a tap on it does. */
    static void choose(AutoCompleteTextView input, String option) {
        // Shows the list so performCompletion takes the selected entry. An option that is not
        // offered selects nothing and raises no error.
        input.showDropDown();
        idle();
        for (int i = 0; i < input.getAdapter().getCount(); i++) {
            if (option.equals(input.getAdapter().getItem(i))) {
                input.setListSelection(i);
                input.performCompletion();
            }
        }
        idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs what is due on the main thread, a frame's layout included. */
    static void idle() {
        // Advancing 20 ms, rather than idling at the current time, runs tasks posted up to a frame
        // ahead, layout among them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
