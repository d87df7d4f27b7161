/*
 * Supplies a String token directly or as a Task, and asks for a refresh.
 */
package app.auth;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {
    Task<String> getTokenTask();
    String getToken();
    void refreshToken();
}
