package com.google.android.gms.internal.firebase_auth_api;

import java.util.regex.Pattern;

/**
 * Stand-in for Guava's JdkPattern as Firebase Auth ships it: a java.util.regex pattern.
 */
public final class JdkPattern extends CommonPattern {
    public final Pattern pattern;

    public JdkPattern(Pattern pattern) {
        this.pattern = pattern;
    }
}
