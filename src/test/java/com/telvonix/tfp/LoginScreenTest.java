package com.telvonix.tfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Before
    public void setUp() {
        // Each test starts with no users and no documents.
        FirebaseAuth.clearAll();
        FirebaseFirestore.clearAll();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The sign-in result comes back on the main looper, so idling lets its toast, error or
     * navigation show before the asserts.
     */
    private static void signIn(Login_Screen login, String email, String password) {
        login.email_login.setText(email);
        login.password_login.setText(password);
        login.login_button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashLeadsToLoginWhichSignsInOnlyWithTheRightPassword() throws Exception {
        Robolectric.buildActivity(Splash_Screen.class).setup();
        // The splash moves on only after a wait measured in real time. Idling afterwards runs what
        // has come due.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Login_Screen.class.getName(), next().getComponent().getClassName());

        // The Users document is keyed by the new uid and holds the name that a successful login
        // stores.
        FirebaseUser user = FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1").getResult();
        Map<String, Object> fields = new HashMap<>();
        fields.put("Name", "Ann");
        fields.put("Email", "ann@example.com");
        FirebaseFirestore.getInstance().collection("Users").document(user.getUid()).set(fields);
        // Signed out, so the login screen starts with no current user.
        FirebaseAuth.getInstance().signOut();
        Login_Screen login = Robolectric.buildActivity(Login_Screen.class).setup().get();

        // A wrong password gives a toast, opens nothing and leaves nobody signed in.
        signIn(login, "ann@example.com", "wrong");
        assertTrue(ShadowToast.showedToast("Can't Login"));
        assertNull(next());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        signIn(login, "ann@example.com", "secret1");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // A successful login keeps the name and uid in the "name" preferences.
        assertEquals("Ann", login.getSharedPreferences("name", 0).getString("Name", ""));
        assertEquals(user.getUid(), login.getSharedPreferences("name", 0).getString("Uid", ""));
    }

    @Test
    public void emptyAndMalformedFieldsAreAnsweredOnTheField() {
        Login_Screen login = Robolectric.buildActivity(Login_Screen.class).setup().get();
        // Empty or malformed fields are reported as an error on the field, and nothing is opened.
        signIn(login, "", "secret1");
        assertEquals("Please Enter Email...", login.email_login.getError().toString());
        signIn(login, "ann@", "secret1");
        assertEquals("Please Enter Valid Email Address...", login.email_login.getError().toString());
        signIn(login, "ann@example.com", "");
        assertEquals("Please Enter Password...", login.password_login.getError().toString());
        assertNull(next());
    }
}
