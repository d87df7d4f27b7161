// Stand-in for Firebase Auth's create-user flow (email and password).
package p5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Creates an account and signs it in.
 */
public final class l0_2 {
    private final FirebaseAuth auth;
    private final String email;
    private final String password;

    public l0_2(FirebaseAuth auth, String email, String password) {
        this.auth = auth;
        this.email = email;
        this.password = password;
    }

    /** Runs the flow; the Task fails when the email is already taken, else holds the new user. */
    public Task<Object> b(FirebaseAuth caller, String tenantId, String action) {
        FirebaseUser user = auth.createUser(email, password);
        if (user == null) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        return Tasks.forResult(user);
    }
}
