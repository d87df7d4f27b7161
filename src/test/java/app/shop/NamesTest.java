package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;

import org.junit.Test;

import spiimpl.DefaultServiceProvider;

public class NamesTest {

    /**
     * Pins one known code per lookup, so renumbering any mapping fails here. valueIndex gives -1
     * for 6 but throws for 7, so a code can be accepted yet still map to "not found".
     */
    @Test
    public void codesMapToNames() {
        assertFalse(Names.isRemoteFlag(3));
        assertTrue(Names.isRemoteFlag(4));
        assertEquals("cellular", Names.networkTypeName(2));
        assertEquals("or", Names.logicalOperatorName(2));
        assertEquals(0, Names.valueIndex(1));
        assertEquals(-1, Names.valueIndex(6));
        assertEquals("ASYMMETRIC_PUBLIC", Names.keyMaterialTypeName(4));
        assertEquals("REMOVING", Names.statusName(3));
        assertEquals("TRAILER", Names.gzipHeaderStateName(10));
        assertEquals("BODY", Names.streamStateName(2));
        assertEquals("PLAINTEXT", Names.payloadName(2));
        assertEquals("DECODE_DATA", Names.taskStepName(3));
        assertEquals("BASELINE", Names.dimensionName(8));
        assertEquals("RUNNING", Names.workStateName(4));
        assertEquals("CONTAINS", Names.sortOrderName(3));
        assertEquals("END_DOCUMENT", Names.jsonTokenName(10));
        assertEquals("Server", Names.userTypeName(2));
    }

    /**
     * Unknown codes fail in two ways. The flag and index lookups throw NullPointerException, while
     * statusName, jsonTokenName and userTypeName return the text "null" rather than a null
     * reference.
     */
    @Test
    public void unknownCodesThrowOrGiveNull() {
        assertThrows(NullPointerException.class, () -> Names.isRemoteFlag(6));
        assertThrows(NullPointerException.class, () -> Names.networkTypeName(5));
        assertThrows(NullPointerException.class, () -> Names.logicalOperatorName(0));
        assertThrows(NullPointerException.class, () -> Names.valueIndex(7));
        assertThrows(NullPointerException.class, () -> Names.keyMaterialTypeName(7));
        assertEquals("null", Names.statusName(4));
        assertEquals("null", Names.jsonTokenName(11));
        assertEquals("null", Names.userTypeName(0));
    }

    @Test
    public void serviceIteratorYieldsItsOneProvider() {
        // Exactly one provider is expected, so registering a second one breaks the hasNext check.
        Iterator providers = Names.serviceIterator();
        assertTrue(providers.next() instanceof DefaultServiceProvider);
        assertFalse(providers.hasNext());
    }

    @Test
    public void addEntryAddsValueHolder() {
        // addEntry appends a new ValueHolder to the given list rather than returning it.
        ArrayList<ValueHolder> list = new ArrayList<>();
        Names.addEntry("Pizza", list);
        assertEquals(1, list.size());
        assertEquals("Pizza", list.get(0).value);
    }
}
