package com.google.android.gms.internal.firebase_auth_api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import results.ResultHolder;

/**
 * Stand-in for Firebase Auth's result callbacks across the service binder.
 */
public interface c_2 {
    /** A failure. */
    void a(Status status) throws RemoteException;

    /** A failure that carries a credential. */
    void c(ResultHolder failure) throws RemoteException;

    /** A token. */
    void f(TokenResponse token) throws RemoteException;
}
