package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Firebase Auth's backend API. Sign-in is not rebuilt: whoever signs in supplies it.
 */
public interface y_2 {
    /** Looks up the account of a token. */
    void c(j0_2 request, androidx.lifecycle.o_2 callback);

    /** Refreshes a token. */
    void d(k0_2 request, RequestCallback callback);
}
