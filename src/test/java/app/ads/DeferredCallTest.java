package app.ads;

import static org.junit.Assert.*;

import java.util.*;
import o5.dx;
import org.junit.Test;

public class DeferredCallTest {
  @Test
  public void eHandsNameAndHandlerToN0() {
    dx handler = new dx();
    List<Object> got = new ArrayList<>();
    new DeferredCall("name", handler).e((o5.bf0) (n, h) -> { got.add(n); got.add(h); });
    assertEquals(List.of("name", handler), got);
    // Other contents make the casts throw.
    DeferredCall wrong = new DeferredCall(new Object(), (Object) handler);
    assertThrows(ClassCastException.class, () -> wrong.e((o5.bf0) (n, h) -> {}));
  }
}
