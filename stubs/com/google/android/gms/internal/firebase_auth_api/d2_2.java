package com.google.android.gms.internal.firebase_auth_api;

import java.util.logging.Logger;

/**
 * Stand-in for protobuf's CodedOutputStream as Firebase Auth ships it.
 */
public abstract class d2_2 {
    public static final Logger b = Logger.getLogger(d2_2.class.getName());
}
