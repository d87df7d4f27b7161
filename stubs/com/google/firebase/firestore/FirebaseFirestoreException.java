// Stand-in for FirebaseFirestoreException: a Firestore failure with its code.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    private final Code code;

    public FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }

    /** The failure's code. */
    public Code getCode() {
        return code;
    }

    /** The codes of Firestore's failures. */
    public enum Code {
        /**
         * Only three of Firestore's codes.
         */
        CANCELLED,
        NOT_FOUND,
        UNAVAILABLE
    }
}
