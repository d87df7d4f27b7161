package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Tink's key pair as Firebase Auth ships it: its two keys' bytes.
 */
public interface KeyPair {
    Bytes zza();

    Bytes zzb();
}
