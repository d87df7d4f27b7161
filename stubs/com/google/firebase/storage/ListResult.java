// Stand-in for Firebase Storage's ListResult: the files of a listed folder.
package com.google.firebase.storage;

import java.util.List;

/**
 * The files of a listed folder.
 */
public final class ListResult {
    private final List<StorageReference> items;

    ListResult(List<StorageReference> items) {
        this.items = items;
    }

    /** References to the files. */
    public List<StorageReference> getItems() {
        return items;
    }
}
