// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): the holder of its flag values.
package n4;

import java.util.HashMap;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final Flags c = new Flags();

    public static final class Flags {
        public final HashMap<Object, Object> values = new HashMap<>();

        /** A flag's value; unset flags are off. */
        public Object a(Object key) {
            Object value = values.get(key);
            return value == null ? Boolean.FALSE : value;
        }
    }
}
