package com.google.android.gms.internal.firebase_auth_api;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.logging.Logger;

/**
 * Stand-in for Firebase Auth's result sender: hands results to the callbacks, and logs those it
 * cannot hand over.
 */
public final class AuthResultSender {
    public final AuthResultCallbacks callbacks;
    public final Logger logger;

    public AuthResultSender(AuthResultCallbacks callbacks, Logger logger) {
        this.callbacks = callbacks;
        this.logger = logger;
    }

    /** Sends a failure. */
    public void sendFailure(Status status) {
        try {
            callbacks.onFailure(status);
        } catch (RemoteException e) {
            logger.e("RemoteException when sending failure result.", e);
        }
    }
}
