package com.google.android.gms.internal.firebase_auth_api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Firebase Auth's token response: an access token with its refresh token, lifetime
 * and type.
 */
public final class TokenResponse implements AuthResponse {
    public final String accessToken;
    public final String refreshToken;
    /** Seconds the access token is valid. */
    public final Long expiresIn;
    public final String tokenType;
    private final long issuedAt;

    public TokenResponse(String accessToken, String refreshToken, Long expiresIn, String tokenType) {
        this(accessToken, refreshToken, expiresIn, tokenType, System.currentTimeMillis());
    }

    private TokenResponse(String accessToken, String refreshToken, Long expiresIn, String tokenType,
            long issuedAt) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
        this.issuedAt = issuedAt;
    }

    /** The token from its stored JSON form. */
    public static TokenResponse fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new TokenResponse(o.getString("access_token"), o.getString("refresh_token"), o.getLong("expires_in"),
                    o.optString("token_type", "Bearer"), o.getLong("issued_at"));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Failed to parse token", e);
        }
    }

    /** Whether the access token is still valid for five more minutes. */
    public boolean isValid() {
        return System.currentTimeMillis() + 300000L < issuedAt + expiresIn * 1000L;
    }
}
