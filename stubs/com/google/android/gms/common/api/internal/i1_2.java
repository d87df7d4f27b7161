package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Play services' internal connection state: the result of a connection attempt.
 */
public final class i1_2 {
    private final ConnectionResult result;

    public i1_2(ConnectionResult result) {
        this.result = result;
    }

    /** Whether the attempt connected. */
    public boolean i() {
        return result.isSuccess();
    }
}
