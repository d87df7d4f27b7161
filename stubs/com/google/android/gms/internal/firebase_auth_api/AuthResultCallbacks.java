package com.google.android.gms.internal.firebase_auth_api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import results.ResultHolder;

/**
 * Stand-in for Firebase Auth's result callbacks across the service binder.
 */
public interface AuthResultCallbacks {
    /** A failure. */
    void onFailure(Status status) throws RemoteException;

    /** A failure that carries a credential. */
    void onFailureWithCredential(ResultHolder failure) throws RemoteException;

    /** A token. */
    void onToken(TokenResponse token) throws RemoteException;
}
