package com.google.android.gms.internal.firebase_auth_api;

import java.util.logging.Logger;

/**
 * Stand-in for protobuf's CodedOutputStream as Firebase Auth ships it.
 */
public abstract class CodedOutputStream {
    public static final Logger LOGGER = Logger.getLogger(CodedOutputStream.class.getName());
}
