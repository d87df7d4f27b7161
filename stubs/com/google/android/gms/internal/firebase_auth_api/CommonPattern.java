package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Guava's CommonPattern as Firebase Auth ships it: a compiled pattern.
 */
public abstract class CommonPattern {
}
