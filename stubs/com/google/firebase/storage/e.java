// Stand-in for Firebase Storage's download-URL request (a runnable completing a Task source).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Completes the source with the file's Uri, or fails it when the file is absent.
 */
public class e implements Runnable {
    private final StorageReference reference;
    private final TaskCompletionSource<Uri> source;

    public e(StorageReference reference, TaskCompletionSource<Uri> source) {
        this.reference = reference;
        this.source = source;
    }

    @Override
    public void run() {
        File file = reference.file().getAbsoluteFile();
        if (file.isFile()) {
            source.setResult(Uri.fromFile(file));
        } else {
            source.setException(new FileNotFoundException("Object does not exist at location: " + file));
        }
    }
}
