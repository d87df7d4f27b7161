package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Tink's FIPS checks as Firebase Auth ships them.
 */
public final class FipsUtil {
    /** Whether only FIPS-approved algorithms may run; only a FIPS build turns it on. */
    private static final boolean ONLY_FIPS = false;

    private FipsUtil() {
    }

    /** Whether an algorithm may run: 0 for a FIPS-approved one, 1 for one that is not. */
    public static boolean isCompatible(int compatibility) {
        return compatibility == 0 || !ONLY_FIPS;
    }
}
