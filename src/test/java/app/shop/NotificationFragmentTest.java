package app.shop;

import static app.shop.TestSupport.document;
import static app.shop.TestSupport.freshUser;
import static app.shop.TestSupport.idle;
import static app.shop.TestSupport.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.telvonix.tfp.MainActivity;
import com.telvonix.tfp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    @Test
    public void listsOnlyTheUsersNotificationsByNumber() {
        // freshUser empties every store first, so documents left by other tests cannot show up in
        // the list.
        String uid = freshUser();
        document("Notifications", "n1", "Uid", uid, "Title", "Ready", "Body", "Order 8 is ready", "No", 2);
        document("Notifications", "n2", "Uid", uid, "Title", "Placed", "Body", "Order 8 placed", "No", 1);
        // Has another uid and the lowest No, so it would sort first if the uid filter stopped
        // working.
        document("Notifications", "n3", "Uid", "someone-else", "Title", "Other", "Body", "Not yours", "No", 0);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.notification_main).performClick();
        idle();
        NotificationFragment fragment =
                (NotificationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_main);

        // Rows come in ascending No order, not insertion order: n2 (No 1) comes before n1 (No 2).
        assertEquals(asList("Placed", "Ready"), texts(fragment.recyclerView, R.id.title_not));
        assertEquals(asList("Order 8 placed", "Order 8 is ready"), texts(fragment.recyclerView, R.id.body_not));
    }
}
