package com.google.android.gms.common.api.internal;

/**
 * Stand-in for Play services' internal API client: its connection state, null before any attempt.
 */
public final class ApiClientState {
    public i1_2 d;
}
