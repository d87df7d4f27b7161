package com.google.android.gms.internal.firebase_auth_api;

import java.util.regex.Pattern;

/**
 * Stand-in for Guava's JdkPattern as Firebase Auth ships it: a java.util.regex pattern.
 */
public final class sd extends bc {
    public final Pattern a;

    public sd(Pattern a) {
        this.a = a;
    }
}
