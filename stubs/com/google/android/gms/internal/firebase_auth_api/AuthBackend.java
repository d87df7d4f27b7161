package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Firebase Auth's backend API. Sign-in is not rebuilt: whoever signs in supplies it.
 */
public interface AuthBackend {
    /** Looks up the account of a token. */
    void lookupAccount(AccountLookupRequest request, AccountLookupCallback callback);

    /** Refreshes a token. */
    void refreshToken(TokenRefreshRequest request, RequestCallback callback);
}
