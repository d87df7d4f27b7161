// Stand-in for Firebase Storage: files kept in a folder on this machine, named by the system
// property "tfp.storage.dir" (default: tfp-storage under java.io.tmpdir).
package com.google.firebase.storage;

import java.io.File;

/**
 * The file store.
 */
public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** The root reference. */
    public StorageReference getReference() {
        return new StorageReference("");
    }

    /** The reference at a path from the root. */
    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    /** The folder that holds the files, read from the setting on each use. */
    static File folder() {
        return new File(System.getProperty("tfp.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "tfp-storage").getPath()));
    }
}
