// Stand-in for Firebase Storage's StorageReference: a path in the storage folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A file or folder in the store, by its path from the root.
 */
public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** The reference at a path below this one. */
    public StorageReference child(String childPath) {
        // Slashes are joined as given here; Firebase Storage normalizes repeated and leading
        // slashes.
        return new StorageReference(path.isEmpty() ? childPath : path + "/" + childPath);
    }

    /** Copies the file to the Uri's path; the Task holds the bytes copied, or fails when absent. */
    public Task<Long> getFile(Uri destination) {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        try {
            Files.copy(file.toPath(), new File(destination.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Tasks.forResult(file.length());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** Lists the files in this folder, by name. */
    public Task<ListResult> listAll() {
        List<StorageReference> items = new ArrayList<>();
        // Subfolders are left out here; Firebase Storage lists them as prefixes.
        File[] files = file().listFiles(File::isFile);
        if (files != null) {
            Arrays.sort(files);
            for (File child : files) {
                items.add(child(child.getName()));
            }
        }
        return Tasks.forResult(new ListResult(items));
    }

    /** The file's download Uri (its file:// Uri); the Task fails when the file is absent. */
    public Task<Uri> getDownloadUrl() {
        File file = file().getAbsoluteFile();
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + file));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    /** The file on this machine. */
    private File file() {
        return new File(FirebaseStorage.folder(), path);
    }
}
