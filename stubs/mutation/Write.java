package mutation;

import model.EntryKey;

/**
 * Stand-in for Firestore's Mutation: a local write to one document.
 */
public final class Write {
    public final EntryKey key;

    public Write(EntryKey key) {
        this.key = key;
    }
}
