package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Play services' internal API client: the result of its connection attempt, null
 * before any attempt.
 */
public final class ApiClientState {
    public ConnectionResult connectionResult;
}
