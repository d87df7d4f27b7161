/*
 * Static helpers with no shared state: switch tables that turn small int codes into names, flags
 * or indexes, plus string and StringBuilder concatenation, a one-entry map, a one-provider service
 * iterator and a list append. The lookup tables split into two groups by how they treat an
 * unlisted code. Some end with throw null, so an unknown code raises NullPointerException. The
 * rest return the four-character text "null" rather than a null reference. Every table starts at
 * code 1, so 0 is unlisted in all of them.
 */
package app.shop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class Names {
    /**
     * Codes 4 and 5 give true and codes 1 to 3 give false; any other code throws
     * NullPointerException.
     */
    public static boolean isRemoteFlag(int v) {
        switch (v) {
            case 1: return false;
            case 2: return false;
            case 3: return false;
            case 4: return true;
            case 5: return true;
        }
        throw null;
    }
    /**
     * Codes 1 to 4 map to names; unlisted codes, including 0, throw instead of returning a
     * default.
     */
    public static String networkTypeName(int v) {
        switch (v) {
            case 1: return "wifi";
            case 2: return "cellular";
            case 3: return "bluetooth";
            case 4: return "unknown";
        }
        throw null;
    }
    public static String logicalOperatorName(int v) {
        switch (v) {
            case 1: return "and";
            case 2: return "or";
        }
        throw null;
    }
    /**
     * Shifts codes 1 to 5 down by one, so 3 gives 2; only code 6 yields -1, and other codes throw.
     */
    public static int valueIndex(int v) {
        switch (v) {
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            case 4: return 3;
            case 5: return 4;
            case 6: return -1;
        }
        throw null;
    }
    /**
     * Computes (s - a) * b + t; for example, s = 5, a = 2, b = 3, t = 1 gives 3 * 3 + 1 = 10.
     */
    public static float lerpValue(float s, float a, float b, float t) {
        return (s - a) * b + t;
    }
    /**
     * Puts the int in decimal between the two strings, so ("id", 7, "x") gives "id7x"; a null
     * first string throws NullPointerException from the StringBuilder constructor.
     */
    public static String concatWithInt(String a, int b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }
    public static String concatTwo(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }
    /**
     * Unlike the StringBuilder-based helpers, a null argument here becomes the text "null" instead
     * of throwing.
     */
    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }
    /**
     * Appends to the caller's builder, so sb itself is changed as well as its contents being
     * returned as a String.
     */
    public static String appendTwo(StringBuilder sb, String b, String c) {
        return sb.append(b).append(c).toString();
    }
    /**
     * Returns the builder unfinished so callers can keep appending to it.
     */
    public static StringBuilder newBuilderPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
    public static StringBuilder newBuilderTriple(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
    /**
     * Returns a new mutable raw HashMap holding the single pair k to v; callers may add further
     * entries.
     */
    public static HashMap singletonMap(Class k, mapping.TypeMapper v) {
        HashMap map = new HashMap();
        map.put(k, v);
        return map;
    }
    /**
     * Builds an iterator over exactly one DefaultServiceProvider; any Throwable while constructing
     * it, errors included, is rethrown as ServiceConfigurationError, keeping the message and the
     * cause.
     */
    public static Iterator serviceIterator() {
        try {
            return Arrays.asList(new spi.ServiceProvider[]{new spiimpl.DefaultServiceProvider()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }
    /**
     * Wraps s in a ValueHolder, the type whose value field CategoryAdapter displays, and appends
     * it at the end of the list.
     */
    public static void addEntry(String s, ArrayList list) {
        list.add(new ValueHolder(s));
    }
    /**
     * Six codes map to key material names; as in the tables above, an unlisted code throws.
     */
    public static String keyMaterialTypeName(int v) {
        switch (v) {
            case 1: return "UNKNOWN_KEYMATERIAL";
            case 2: return "SYMMETRIC";
            case 3: return "ASYMMETRIC_PRIVATE";
            case 4: return "ASYMMETRIC_PUBLIC";
            case 5: return "REMOTE";
            case 6: return "UNRECOGNIZED";
        }
        throw null;
    }
    /**
     * From this table on, an unlisted code returns the literal text "null", so a caller never
     * receives a null reference from these lookups.
     */
    public static String statusName(int v) {
        switch (v) {
            case 1: return "NONE";
            case 2: return "ADDING";
            case 3: return "REMOVING";
        }
        return "null";
    }
    public static String gzipHeaderStateName(int v) {
        switch (v) {
            case 1: return "HEADER";
            case 2: return "HEADER_EXTRA_LEN";
            case 3: return "HEADER_EXTRA";
            case 4: return "HEADER_NAME";
            case 5: return "HEADER_COMMENT";
            case 6: return "HEADER_CRC";
            case 7: return "INITIALIZE_INFLATER";
            case 8: return "INFLATING";
            case 9: return "INFLATER_NEEDS_INPUT";
            case 10: return "TRAILER";
        }
        return "null";
    }
    public static String streamStateName(int v) {
        switch (v) {
            case 1: return "HEADER";
            case 2: return "BODY";
        }
        return "null";
    }
    public static String payloadName(int v) {
        switch (v) {
            case 1: return "TLS";
            case 2: return "PLAINTEXT";
        }
        return "null";
    }
    public static String taskStepName(int v) {
        switch (v) {
            case 1: return "INITIALIZE";
            case 2: return "SWITCH_TO_SOURCE_SERVICE";
            case 3: return "DECODE_DATA";
        }
        return "null";
    }
    public static String dimensionName(int v) {
        switch (v) {
            case 1: return "UNKNOWN";
            case 2: return "HORIZONTAL_DIMENSION";
            case 3: return "VERTICAL_DIMENSION";
            case 4: return "LEFT";
            case 5: return "RIGHT";
            case 6: return "TOP";
            case 7: return "BOTTOM";
            case 8: return "BASELINE";
        }
        return "null";
    }
    public static String workStateName(int v) {
        switch (v) {
            case 1: return "IDLE";
            case 2: return "QUEUING";
            case 3: return "QUEUED";
            case 4: return "RUNNING";
        }
        return "null";
    }
    public static String sortOrderName(int v) {
        switch (v) {
            case 1: return "ASCENDING";
            case 2: return "DESCENDING";
            case 3: return "CONTAINS";
        }
        return "null";
    }
    /**
     * Code 9 returns "NULL" in capitals, which differs from the lowercase "null" returned for an
     * unlisted code.
     */
    public static String jsonTokenName(int v) {
        switch (v) {
            case 1: return "BEGIN_ARRAY";
            case 2: return "END_ARRAY";
            case 3: return "BEGIN_OBJECT";
            case 4: return "END_OBJECT";
            case 5: return "NAME";
            case 6: return "STRING";
            case 7: return "NUMBER";
            case 8: return "BOOLEAN";
            case 9: return "NULL";
            case 10: return "END_DOCUMENT";
        }
        return "null";
    }
    public static String userTypeName(int v) {
        switch (v) {
            case 1: return "User";
            case 2: return "Server";
        }
        return "null";
    }
}
