/*
 * Checks that DeferredCall.e passes its two constructor values, in order, to the bf0 callback, and
 * that e throws ClassCastException when the values are of other types.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import o5.bf0;
import o5.dx;

public class DeferredCallTest {
    @Test
    public void eHandsNameAndHandlerToN0() {
        dx handler = new dx();
        List<Object> got = new ArrayList<>();
        // The cast picks bf0 as the lambda's target type.
        new DeferredCall("name", handler).e((bf0) (n, h) -> {
            got.add(n);
            got.add(h);
        });
        // Order matters: the name first, then the handler.
        assertEquals(List.of("name", handler), got);
        // Other contents make the casts throw.
        DeferredCall wrong = new DeferredCall(new Object(), (Object) handler);
        assertThrows(ClassCastException.class, () -> wrong.e((bf0) (n, h) -> {}));
    }
}
