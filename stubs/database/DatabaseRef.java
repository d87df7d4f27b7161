// Stand-in for the Realtime Database's DatabaseReference under its readable name: a t5.f_2 with
// child and addValueListener. Every reference the stand-in makes is one of these.
package database;

public class DatabaseRef extends t5.f_2 {
    public DatabaseRef(String path) {
        super(path);
    }

    public DatabaseRef child(String path) {
        return d(path);
    }

    /** Delivers the data here to the listener now and after each change to it, on the main thread. */
    public void addValueListener(ValueListener listener) {
        a(listener);
    }
}
