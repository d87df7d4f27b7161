package com.telvonix.tfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * Robolectric records activities started from any context here. Each call takes the oldest
     * unread intent, so calls must follow the clicks in order.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the row and checks the screen it opens. */
    private static Intent open(Profile profile, int row, Class<?> screen) {
        profile.findViewById(row).performClick();
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void rowsOpenTheirScreensAndLogOutSignsOut() {
        // Clears users left by other tests. Creating the account also signs it in, which the
        // logout check at the end needs.
        FirebaseAuth.clearAll();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        open(profile, R.id.MyOrder_profile, MyOrders_Profile.class);
        open(profile, R.id.MyPendingOrder_profile, MyPendingOrder.class);
        // Building the opened screen checks that it starts from the intent the row sent.
        Robolectric.buildActivity(Contact_us_Profile.class, open(profile, R.id.contactUs_profile, Contact_us_Profile.class)).setup();
        Robolectric.buildActivity(About_App_Profile.class, open(profile, R.id.App_profile, About_App_Profile.class)).setup();
        open(profile, R.id.viewPhotos, All_Photos.class);
        open(profile, R.id.home_profile, MainActivity.class);
        // Home finishes Profile, but its rows still respond to clicks afterwards.
        assertTrue(profile.isFinishing());

        open(profile, R.id.logout_profile, Login_Screen.class);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void allPhotosListsTheStoredPhotos() throws Exception {
        // Must be set before the screens are built so that photos are listed from the temporary
        // folder.
        System.setProperty("tfp.storage.dir", storage.getRoot().getPath());
        File folder = storage.newFolder("Photos");
        Files.write(new File(folder, "one.jpg").toPath(), new byte[]{1});
        Files.write(new File(folder, "two.jpg").toPath(), new byte[]{2});
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();

        All_Photos photos = Robolectric.buildActivity(All_Photos.class, open(profile, R.id.viewPhotos, All_Photos.class)).setup().get();
        // The listing finishes on the main looper, so the counts are read only after it is idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, photos.adapter.getItemCount());
        assertTrue(photos.photos.get(0).name.endsWith("Photos/one.jpg"));
        assertTrue(photos.photos.get(1).name.endsWith("Photos/two.jpg"));
        assertEquals(View.INVISIBLE, photos.loadingView.getVisibility());
    }
}
