package com.google.android.gms.internal.firebase_auth_api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.logging.Logger;

/**
 * Stand-in for Firebase Auth's result sender: hands results to the callbacks, and logs those it
 * cannot hand over.
 */
public final class d_2 {
    public final c_2 a;
    public final Logger b;

    public d_2(c_2 a, Logger b) {
        this.a = a;
        this.b = b;
    }

    /** Sends a failure. */
    public void b(Status status) {
        try {
            a.a(status);
        } catch (RemoteException e) {
            b.e("RemoteException when sending failure result.", e);
        }
    }
}
