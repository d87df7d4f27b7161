// Stand-in for Firebase Storage's GetDownloadUrlTask: the download-URL request under its public name.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the source with the file's Uri, or fails it when the file is absent.
 */
public class GetDownloadUrlTask extends e {
    public GetDownloadUrlTask(StorageReference reference, TaskCompletionSource<Uri> source) {
        super(reference, source);
    }
}
