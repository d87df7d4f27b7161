// Stand-in for Firebase Storage's instance accessor under its shrunk name.
package com.google.firebase.storage;

/**
 * Gives the file store.
 */
public final class c_2 {
    public static FirebaseStorage a() {
        return FirebaseStorage.a();
    }
}
