package com.google.android.gms.internal.firebase_auth_api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Firebase Auth's token response: an access token with its refresh token, lifetime
 * and type.
 */
public final class TokenResponse implements p_2 {
    public final String a;
    public final String b;
    /** Seconds the access token is valid. */
    public final Long c;
    public final String d;
    private final long issuedAt;

    public TokenResponse(String a, String b, Long c, String d) {
        this(a, b, c, d, System.currentTimeMillis());
    }

    private TokenResponse(String a, String b, Long c, String d, long issuedAt) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.issuedAt = issuedAt;
    }

    /** The token from its stored JSON form. */
    public static TokenResponse m(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new TokenResponse(o.getString("access_token"), o.getString("refresh_token"), o.getLong("expires_in"),
                    o.optString("token_type", "Bearer"), o.getLong("issued_at"));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Failed to parse token", e);
        }
    }

    /** Whether the access token is still valid for five more minutes. */
    public boolean q() {
        return System.currentTimeMillis() + 300000L < issuedAt + c * 1000L;
    }
}
