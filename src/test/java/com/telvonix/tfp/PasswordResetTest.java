package com.telvonix.tfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void reset(Password_reset screen, String email) {
        screen.emailField.setText(email);
        screen.resetButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void badEmailsAreAnsweredAndAKnownOneGetsTheMail() {
        // Cleared here since this class has no setup method.
        FirebaseAuth.clearAll();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        // Signed out, so the reset is requested for someone not signed in.
        FirebaseAuth.getInstance().signOut();
        Password_reset screen = Robolectric.buildActivity(Password_reset.class).setup().get();

        reset(screen, "");
        assertEquals("Please Enter Email...", screen.emailField.getError().toString());
        // An address with no dot after the @ counts as invalid.
        reset(screen, "ann@example");
        assertEquals("Please Enter Valid Email.....", screen.emailField.getError().toString());
        assertNull(next());
        // An unknown email shows the failure message as a toast, hides the progress bar again and
        // opens nothing.
        reset(screen, "bob@example.com");
        assertEquals("There is no user record corresponding to this email.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, screen.progressBar.getVisibility());
        assertNull(next());

        // A known email gets a toast, returns to login and finishes this screen.
        reset(screen, "ann@example.com");
        assertEquals("Please Check Your Email", ShadowToast.getTextOfLatestToast());
        assertEquals(Login_Screen.class.getName(), next().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
