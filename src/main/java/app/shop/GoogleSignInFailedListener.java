/*
 * Shows a short "Google Sign-In Failed" toast on Login_Screen, which serves as the toast's
 * Context, whenever the Google API client cannot connect.
 */
package app.shop;

import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.telvonix.tfp.Login_Screen;

public final class GoogleSignInFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public final Login_Screen screen;

    public GoogleSignInFailedListener(Login_Screen loginScreen) {
        this.screen = loginScreen;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // The ConnectionResult is not read, so every failure cause gives the same message.
        Toast.makeText(this.screen, "Google Sign-In Failed", Toast.LENGTH_SHORT).show();
    }
}
