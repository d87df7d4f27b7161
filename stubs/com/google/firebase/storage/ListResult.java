// Stand-in for Firebase Storage's ListResult: the files of a listed folder.
package com.google.firebase.storage;

import java.util.List;

/**
 * The files of a listed folder.
 */
public final class ListResult {
    /** References to the files. */
    public final List<StorageReference> b;

    ListResult(List<StorageReference> items) {
        this.b = items;
    }
}
