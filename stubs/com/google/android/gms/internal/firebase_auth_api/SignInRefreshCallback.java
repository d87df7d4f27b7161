package com.google.android.gms.internal.firebase_auth_api;

import android.os.RemoteException;

import credentials.UserCredentialInfo;

/**
 * Stand-in for Firebase Auth's callback that finishes a sign-in once its token is refreshed: the
 * new token goes to the result sender, an error to the token callback.
 */
public final class SignInRefreshCallback implements RequestCallback {
    private final AuthResultSender sender;
    private final RequestCallback tokenCallback;

    public SignInRefreshCallback(AuthResultSender sender, RequestCallback tokenCallback, TokenResponse token,
            UserCredentialInfo userInfo, Boolean isNewUser, String detail, String extra) {
        this.sender = sender;
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void onResponse(AuthResponse response) {
        try {
            sender.callbacks.onToken((TokenResponse) response);
        } catch (RemoteException e) {
            sender.logger.e("RemoteException when sending token result.", e);
        }
    }

    @Override
    public void zza(String error) {
        tokenCallback.zza(error);
    }
}
