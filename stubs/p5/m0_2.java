// Stand-in for Firebase Auth's password-reset mail flow.
package p5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Sends a password-reset mail to an account's email.
 */
public final class m0_2 {
    private final FirebaseAuth auth;
    private final String email;

    public m0_2(FirebaseAuth auth, String email, a_2 settings) {
        this.auth = auth;
        this.email = email;
    }

    /** Runs the flow; the Task fails when no account has the email. */
    public Task<Void> b(FirebaseAuth caller, String tenantId, String action) {
        if (!auth.hasUser(email)) {
            return Tasks.forException(new Exception("There is no user record corresponding to this email."));
        }
        return Tasks.forResult(null);
    }
}
