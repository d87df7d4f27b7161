package com.telvonix.tfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SignupScreenTest {

    @Before
    public void setUp() {
        // Both stubs keep users and documents between tests unless cleared.
        FirebaseAuth.clearAll();
        FirebaseFirestore.clearAll();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void signUp(Signup_Screen screen, String name, String email, String password, String retype) {
        screen.name_signup.setText(name);
        screen.email_signup.setText(email);
        screen.password_signup.setText(password);
        screen.repassword_signup.setText(retype);
        screen.signup_button.performClick();
        // Sign-up finishes in callbacks on the main looper; idle runs them before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertError(String expected, EditText field) {
        assertEquals(expected, field.getError().toString());
    }

    @Test
    public void eachBadFieldIsAnsweredOnItsField() {
        Signup_Screen screen = Robolectric.buildActivity(Signup_Screen.class).setup().get();
        // Each attempt breaks one field. The error shows on that field, checked in the order name,
        // email, password, retype.
        signUp(screen, "", "ann@example.com", "secret1", "secret1");
        assertError("Please Enter Name...", screen.name_signup);
        signUp(screen, "Ann", "", "secret1", "secret1");
        assertError("Please Enter Email...", screen.email_signup);
        signUp(screen, "Ann", "ann.example.com", "secret1", "secret1");
        // An address without '@' is refused.
        assertError("Please Enter Valid Email Address...", screen.email_signup);
        signUp(screen, "Ann", "ann@example.com", "", "secret1");
        assertError("Please Enter Password...", screen.password_signup);
        signUp(screen, "Ann", "ann@example.com", "secret1", "");
        assertError("Please Enter Re type Password...", screen.repassword_signup);
        signUp(screen, "Ann", "ann@example.com", "secret1", "secret2");
        assertError("Re type Password and Password Doesn't Match...", screen.repassword_signup);
        // No failed attempt creates an account or opens a screen.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(next());
    }

    @Test
    public void aGoodFormCreatesTheAccountAndOpensMain() {
        Signup_Screen screen = Robolectric.buildActivity(Signup_Screen.class).setup().get();
        // The device token must be in the "name" preferences before sign-up. It is copied into the
        // user's "Token" field.
        screen.getSharedPreferences("name", 0).edit().putString("token", "device-token").commit();
        signUp(screen, "Ann", "ann@example.com", "secret1", "secret1");

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DocumentSnapshot user = FirebaseFirestore.getInstance().collection("Users").document(uid).get().getResult();
        assertEquals("Ann", user.getString("Name"));
        assertEquals("ann@example.com", user.getString("Email"));
        assertEquals("device-token", user.getString("Token"));
        // Name and uid are also kept in the "name" preferences.
        assertEquals("Ann", screen.getSharedPreferences("name", 0).getString("Name", ""));
        assertEquals(uid, screen.getSharedPreferences("name", 0).getString("Uid", ""));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTakenEmailCannotSignUp() {
        // Signs out so that any current user afterwards could only come from the new sign-up.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "other1");
        FirebaseAuth.getInstance().signOut();
        Signup_Screen screen = Robolectric.buildActivity(Signup_Screen.class).setup().get();
        signUp(screen, "Ann", "ann@example.com", "secret1", "secret1");
        assertEquals("Can't Signup", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(next());
    }
}
