package com.google.firebase.auth.internal;

import android.app.Activity;

import com.google.android.gms.common.logging.Logger;

/**
 * Stand-in for Firebase Auth's activity for sign-in through an identity provider; only its logger
 * is used.
 */
public class GenericIdpActivity extends Activity {
    public static final Logger LOGGER = new Logger("GenericIdpActivity");
}
