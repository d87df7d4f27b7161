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
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs out. */
    public void signOut() {
        currentUser = null;
    }

    /** Signs in with an existing account; fails for an unknown email or a wrong password. */
    public Task<FirebaseUser> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = users.get(email);
        if (user == null || !passwords.get(email).equals(password)) {
            // The task here is already complete and fails with a plain Exception, not a
            // FirebaseAuthException as in Firebase Auth.
            return Tasks.forException(new Exception("The email or the password is wrong."));
        }
        currentUser = user;
        return Tasks.forResult(user);
    }

    /** Creates an account and signs it in; fails when the email is already taken. */
    public Task<FirebaseUser> createUserWithEmailAndPassword(String email, String password) {
        if (users.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
        users.put(email, user);
        passwords.put(email, password);
        currentUser = user;
        return Tasks.forResult(user);
    }

    /** Sends a password-reset mail to an account's email; fails when no account has the email. */
    public Task<Void> sendPasswordResetEmail(String email) {
        if (!users.containsKey(email)) {
            return Tasks.forException(new Exception("There is no user record corresponding to this email."));
        }
        // No mail is sent here.
        return Tasks.forResult(null);
    }

    /** For tests: removes all accounts and signs out. */
    public static void clearAll() {
        INSTANCE.users.clear();
        INSTANCE.passwords.clear();
        INSTANCE.currentUser = null;
    }
}
