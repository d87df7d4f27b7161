package app.shop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared steps of the screen tests: empty stores with a signed-in user, data, list rows.
 */
public final class TestSupport {

    /** Empties Firestore, the Realtime Database and the accounts, signs a new user in; gives the uid. */
    public static String freshUser() {
        // The three stores are cleared separately, so each one must be emptied for a test to start
        // from nothing.
        FirebaseFirestore.clearAll();
        FirebaseDatabase.clearAll();
        FirebaseAuth.clearAll();
        // getResult throws on an unfinished task, so this needs the account creation to have
        // completed by now.
        return FirebaseAuth.getInstance().createUserWithEmailAndPassword("user@test.example", "secret").getResult().getUid();
    }

    /** Delivers everything queued on the main thread. */
    public static void idle() {
        // Call this after any action whose posted callbacks the test then reads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A map of the given keys and values, in order. */
    public static Map<String, Object> fields(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Arguments come in key and value pairs. An odd count throws on the last key, and a
        // non-String key throws ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Sets the document at collection/id. */
    public static void document(String collection, String id, Object... keysAndValues) {
        // set replaces the whole document, so a second call with the same id keeps only the second
        // set of fields.
        FirebaseFirestore.getInstance().collection(collection).document(id).set(fields(keysAndValues));
    }

    /** Two Pizza items, of a live and an offline store, and a Burger item; the user's Token. */
    public static void seedMenu(String uid) {
        document("Users", uid, "Uid", uid, "Token", "user-token");
        // isLive 1 and 0 give one live and one offline store. Each owns a Pizza item through its
        // Store Name.
        document("Store Owners", "o1", "Store Name", "Vrunda", "Token", "vrunda-token", "Uid", "v1", "isLive", 1);
        document("Store Owners", "o2", "Store Name", "Big Bite", "Token", "bite-token", "Uid", "v2", "isLive", 0);
        document("Menu", "m1", "Item_name", "Margherita", "Sdec", "Cheese", "Ldec", "l", "Store_name", "Vrunda",
                "Price", 120, "Rating", 4, "Category", "Pizza");
        // A fractional Rating puts a double among the integer ratings.
        document("Menu", "m2", "Item_name", "Farmhouse", "Sdec", "Veggies", "Ldec", "l", "Store_name", "Big Bite",
                "Price", 150, "Rating", 3.5, "Category", "Pizza");
        document("Menu", "m3", "Item_name", "Aloo Tikki", "Sdec", "Potato", "Ldec", "l", "Store_name", "Vrunda",
                "Price", 60, "Rating", 5, "Category", "Burger");
    }

    /** Lays the list out tall enough for every row and gives the text of the view id in each row. */
    public static List<String> texts(RecyclerView list, int id) {
        // The 20000 px height leaves room for every row, so every row is laid out as a child. With
        // a screen-sized height, rows below the bottom would not be counted by getChildCount.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must contain a TextView with this id, or the cast or the getText call
            // throws.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
