package com.telvonix.tfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersProfileTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private String uid;

    @Before
    public void setUp() {
        FirebaseAuth.clearAll();
        FirebaseFirestore.clearAll();
        // Item images are read from a fresh temporary folder per test, named by this property.
        System.setProperty("tfp.storage.dir", storage.getRoot().getPath());
        uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1").getResult().getUid();
        Map<String, Object> owner = new HashMap<>();
        owner.put("Store Name", "Cafe One");
        owner.put("Token", "tok1");
        FirebaseFirestore.getInstance().collection("Store Owners").add(owner);
    }

    private static void accept(String user, String item, int price, int orderNo) {
        Map<String, Object> order = new HashMap<>();
        order.put("uid", user);
        order.put("store_name", "Cafe One");
        order.put("itemName", item);
        order.put("price", price);
        order.put("orderNo", orderNo);
        FirebaseFirestore.getInstance().collection("Accepted Orders").add(order);
    }

    private static MyOrders_Profile open() {
        MyOrders_Profile screen = Robolectric.buildActivity(MyOrders_Profile.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void myAcceptedOrdersAreListedWithTheirItemImages() throws Exception {
        // An order's image sits at Stores/{store_name}/{itemName}.jpg under that folder.
        File image = new File(storage.newFolder("Stores", "Cafe One"), "Paneer Roll.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        accept(uid, "Paneer Roll", 120, 7);
        // Another user's accepted order must not be listed.
        accept("someone-else", "Paneer Roll", 90, 8);

        MyOrders_Profile screen = open();
        assertEquals(1, screen.orderAdapter.getItemCount());
        assertEquals("Paneer Roll", screen.orders.get(0).itemName);
        assertEquals(120, screen.orders.get(0).price);
        assertEquals(7, screen.orders.get(0).orderNo);
        // The token comes from the Store Owners document whose Store Name matches the order's
        // store_name.
        assertEquals("tok1", screen.orders.get(0).storeToken);
        assertNotNull(screen.orders.get(0).image);
        // The loading dialog closes once the list is filled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noAcceptedOrderOrAFailedQueryClosesTheDialog() {
        accept("someone-else", "Masala Tea", 20, 9);
        assertEquals(0, open().orderAdapter.getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Queries now fail: the screen shows a toast and still closes its dialog.
        FirebaseFirestore.setUnavailable(true);
        open();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("An Unknown Error Occurred", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderWhoseImageIsMissingClosesTheDialog() {
        // With no image file for the item, the order is left out, yet the dialog still closes.
        accept(uid, "Masala Tea", 20, 9);
        MyOrders_Profile screen = open();
        assertEquals(0, screen.orderAdapter.getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
