// Stand-in for Firebase Auth: a plain in-memory sign-in service (accounts by email and password).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The sign-in service with its accounts and the signed-in user.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** Accounts by email. */
    private final Map<String, FirebaseUser> users = new HashMap<>();

    /** Passwords by email. */
    private final Map<String, String> passwords = new HashMap<>();

    /** The signed-in user, or null. */
    public FirebaseUser f;

    /** Tenant id passed back into the flows; none here. */
    public String i;

    /** Action name of the password-reset flow. */
    public final String k = "getOobCode";

    /** Action name of the create-user flow. */
    public final String m = "signUpPassword";

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Signs out. */
    public void e() {
        f = null;
    }

    /** Signs in with an existing account; fails for an unknown email or a wrong password. */
    public Task<FirebaseUser> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = users.get(email);
        if (user == null || !passwords.get(email).equals(password)) {
            return Tasks.forException(new Exception("The email or the password is wrong."));
        }
        f = user;
        return Tasks.forResult(user);
    }

    /** For tests: removes all accounts and signs out. */
    public static void clearAll() {
        INSTANCE.users.clear();
        INSTANCE.passwords.clear();
        INSTANCE.f = null;
    }

    /** Creates an account and signs it in; null when the email is already taken. */
    public FirebaseUser createUser(String email, String password) {
        if (users.containsKey(email)) {
            return null;
        }
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
        users.put(email, user);
        passwords.put(email, password);
        f = user;
        return user;
    }

    /** Whether an account has this email. */
    public boolean hasUser(String email) {
        return users.containsKey(email);
    }
}
