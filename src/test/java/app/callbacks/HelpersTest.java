/*
 * Unit tests for plain helpers in app.callbacks: frame matching on four characters that depends on
 * a version, a 1-based table of system property keys, numeric rescaling, filling a map from
 * key-value pairs, string joining, and service-loader iterators. Each test builds its own inputs
 * and checks return values directly, so the tests share no state.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import org.junit.Test;

/** The plain-Java helpers of app.callbacks. */
public class HelpersTest {
    private static boolean frame(int version, String id) {
        // Splits the four-character id into the separate chars that evaluate takes; an id shorter
        // than four characters throws from charAt before evaluate runs.
        return new TrackMatcher().evaluate(version, id.charAt(0), id.charAt(1), id.charAt(2), id.charAt(3));
    }

    @Test
    public void evaluateMatchesCommAndMllt() {
        assertTrue(frame(3, "COMM") && frame(4, "MLLT"));
        // Version 2 ignores the last character, other versions need all four.
        for (String id : new String[]{"COMX", "MLLX"}) {
            assertTrue(frame(2, id));
            assertFalse(frame(3, id));
        }
        // Changing any one of the first three characters, or using a different id, fails even
        // under version 2; the id is the assert message, so a failure names the id that broke.
        for (String id : new String[]{"XOMM", "CXMM", "COXM", "XLLT", "MXLT", "MLXT", "TIT2"}) {
            assertFalse(id, frame(2, id));
        }
    }

    @Test
    public void propertyKeyCoversOneTo28() {
        // The 28 keys in the order of the System.getProperties() table.
        String[] keys = ("java.version java.vendor java.vendor.url java.home java.vm.specification.version"
                + " java.vm.specification.vendor java.vm.specification.name java.vm.version java.vm.vendor"
                + " java.vm.name java.specification.version java.specification.vendor java.specification.name"
                + " java.class.version java.class.path java.library.path java.io.tmpdir java.compiler"
                + " java.ext.dirs os.name os.arch os.version file.separator path.separator line.separator"
                + " user.name user.home user.dir").split(" ");
        // Keys are 1-based: index i maps to keys[i - 1], so 1 gives java.version and 28 gives
        // user.dir.
        for (int i = 1; i <= 28; i++) {
            assertEquals(keys[i - 1], SystemPropertyProvider.propertyKey(i));
        }
        for (int bad : new int[]{0, 29}) {
            // Both out-of-range indexes, one below and one above the table, are expected to fail
            // with NullPointerException.
            assertThrows(NullPointerException.class, () -> SystemPropertyProvider.propertyKey(bad));
        }
    }

    @Test
    public void numberMapAndStringHelpers() {
        assertEquals(10f, FinishHandler.rescale(5, 2, 3, 1), 0f); // (5 - 2) * 3 + 1
        HashMap<Object, Object> map = new HashMap<>();
        MapCallback.putEntries(1, map, "a", 2, "b", 3, "a", 4, "c"); // repeated "a" keeps the later 3
        assertEquals(Map.of("a", 3, "b", 2, "c", 4), map);
        assertEquals("nullb", ReportHandler.concat(null, "b"));
        assertEquals("w=3 h=4", KeyCallback.concatMixed("w=", 3, " h=", 4));
        // Only the four strings appear in the result; the leading 1 adds no text.
        assertEquals("abcd", TrackMatcher.concatWithCapacity(1, "a", "b", "c", "d").toString());
    }

    @Test
    public void serviceListsHoldOneKotlinxObject() {
        Iterator<?> dispatchers = DispatcherCallback.createDispatcherIterator();
        // Each iterator must yield one object of the expected kotlinx type and then end, so any
        // second provider found on the class path would make hasNext fail.
        assertTrue(dispatchers.next() instanceof AndroidDispatcherFactory);
        assertFalse(dispatchers.hasNext());
        Iterator<?> handlers = ServiceLoaderHandler.loadHandlers();
        assertTrue(handlers.next() instanceof AndroidExceptionPreHandler);
        assertFalse(handlers.hasNext());
    }
}
