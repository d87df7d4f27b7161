package com.google.android.gms.internal.firebase_auth_api;

import java.util.Iterator;

import resources.SplitterConfig;

/**
 * Stand-in for Guava's Splitter.Strategy as Firebase Auth ships it: splits a text into parts.
 */
public interface SplitStrategy {
    Iterator split(SplitterConfig splitter, CharSequence text);
}
