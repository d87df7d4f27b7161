package com.google.android.gms.internal.firebase_auth_api;

import credentials.UserCredentialInfo;

/**
 * Stand-in for Firebase Auth's sign-in response.
 */
public final class d1_2 implements p_2 {
    /** Whether the account needs confirming, as another credential already has it. */
    public boolean a;
    /** The refresh token. */
    public String b;
    /** The id token. */
    public String c;
    /** How many seconds the id token is valid. */
    public long d;
    /** The email. */
    public String e;
    /** The raw user info. */
    public String f;
    /** The provider id. */
    public String l;
    /** Whether the sign-in made a new user. */
    public Boolean m;
    /** The error message, if any. */
    public String q;
    /** The tenant id. */
    public String s;

    /** The credential the response carries. */
    public UserCredentialInfo a() {
        return new UserCredentialInfo(l, c);
    }
}
