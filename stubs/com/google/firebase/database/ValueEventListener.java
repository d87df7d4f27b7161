// Stand-in for the Realtime Database's ValueEventListener.
package com.google.firebase.database;

public interface ValueEventListener {
    /** The data has been read. */
    void onDataChange(DataSnapshot snapshot);

    /** The read was cancelled. */
    void onCancelled();
}
