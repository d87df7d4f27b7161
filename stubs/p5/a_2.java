// Stand-in for Firebase Auth's ActionCodeSettings (settings of a mailed action).
package p5;

/**
 * Settings of a mailed action, built from defaults.
 */
public final class a_2 {
    /** Request type of the mail. */
    public int n;

    public a_2(a_3 builder) {
    }

    /** Builder of the settings (defaults only). */
    public static final class a_3 {
    }
}
