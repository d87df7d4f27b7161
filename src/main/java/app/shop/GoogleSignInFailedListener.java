package app.shop;

import android.widget.Toast;

import com.telvonix.tfp.Login_Screen;

/**
 * Shows a toast when Google sign-in fails.
 */
public final class GoogleSignInFailedListener implements com.google.android.gms.common.api.e.c_2 {
    public final Login_Screen screen;

    public GoogleSignInFailedListener(Login_Screen loginScreen) {
        this.screen = loginScreen;
    }

    @Override
    public final void e(x2.a_2 result) {
        Toast.makeText(this.screen, "Google Sign-In Failed", 0).show();
    }
}
