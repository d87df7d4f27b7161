// Stand-in for FirebaseFirestoreException: a Firestore failure with its code.
package com.google.firebase.firestore;

public class c_2 extends Exception {
    /** The failure's code. */
    public final a_2 code;

    public c_2(String message, a_2 code) {
        super(message);
        this.code = code;
    }

    /** Stand-in for FirebaseFirestoreException.Code. */
    public enum a_2 {
        CANCELLED,
        NOT_FOUND,
        UNAVAILABLE
    }
}
