package com.google.android.gms.internal.firebase_auth_api;

import credentials.UserCredentialInfo;

/**
 * Stand-in for Firebase Auth's sign-in response.
 */
public final class SignInResponse implements AuthResponse {
    /** Whether the account needs confirming, as another credential already has it. */
    public boolean needsConfirmation;
    /** The refresh token. */
    public String refreshToken;
    /** The id token. */
    public String idToken;
    /** How many seconds the id token is valid. */
    public long expiresIn;
    /** The email. */
    public String email;
    /** The raw user info. */
    public String rawUserInfo;
    /** The provider id. */
    public String providerId;
    /** Whether the sign-in made a new user. */
    public Boolean isNewUser;
    /** The error message, if any. */
    public String errorMessage;
    /** The tenant id. */
    public String tenantId;

    /** The credential the response carries. */
    public UserCredentialInfo credential() {
        return new UserCredentialInfo(providerId, idToken);
    }
}
