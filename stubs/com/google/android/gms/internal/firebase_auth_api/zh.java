package com.google.android.gms.internal.firebase_auth_api;

import android.os.RemoteException;

import credentials.UserCredentialInfo;

/**
 * Stand-in for Firebase Auth's callback that finishes a sign-in once its token is refreshed: the
 * new token goes to the result sender, an error to the token callback.
 */
public final class zh implements x_2 {
    private final d_2 sender;
    private final x_2 tokenCallback;

    public zh(d_2 sender, x_2 tokenCallback, TokenResponse token, UserCredentialInfo userInfo, Boolean isNewUser,
            String detail, String extra) {
        this.sender = sender;
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void g(p_2 response) {
        try {
            sender.a.f((TokenResponse) response);
        } catch (RemoteException e) {
            sender.b.e("RemoteException when sending token result.", e);
        }
    }

    @Override
    public void zza(String error) {
        tokenCallback.zza(error);
    }
}
