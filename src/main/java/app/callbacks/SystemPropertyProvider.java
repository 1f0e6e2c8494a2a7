/*
 * Event that calls onPropertyError on a listener, a codec selector that passes queries straight to
 * CodecRegistry, and a fixed table that maps indices 1 to 28 to standard Java system property
 * keys. The three roles share no state.
 */
package app.callbacks;

import java.util.List;

import codec.CodecRegistry;
import codec.CodecSelector;
import util.ListenerSet;

public final class SystemPropertyProvider implements ListenerSet.Event, CodecSelector {

    public SystemPropertyProvider() {
    }

    public SystemPropertyProvider(EventListener.EventInfo eventInfo, Exception exc) {
    }

    // Maps an index from 1 to 28 to a system property key.
    public static String propertyKey(int index) {
        // The checks run in index order, and each match returns its key. For example, 20 gives
        // "os.name" and 26 gives "user.name".
        if (index == 1) {
            return "java.version";
        }
        if (index == 2) {
            return "java.vendor";
        }
        if (index == 3) {
            return "java.vendor.url";
        }
        if (index == 4) {
            return "java.home";
        }
        if (index == 5) {
            return "java.vm.specification.version";
        }
        if (index == 6) {
            return "java.vm.specification.vendor";
        }
        if (index == 7) {
            return "java.vm.specification.name";
        }
        if (index == 8) {
            return "java.vm.version";
        }
        if (index == 9) {
            return "java.vm.vendor";
        }
        if (index == 10) {
            return "java.vm.name";
        }
        if (index == 11) {
            return "java.specification.version";
        }
        if (index == 12) {
            return "java.specification.vendor";
        }
        if (index == 13) {
            return "java.specification.name";
        }
        if (index == 14) {
            return "java.class.version";
        }
        if (index == 15) {
            return "java.class.path";
        }
        if (index == 16) {
            return "java.library.path";
        }
        if (index == 17) {
            return "java.io.tmpdir";
        }
        if (index == 18) {
            return "java.compiler";
        }
        if (index == 19) {
            return "java.ext.dirs";
        }
        if (index == 20) {
            return "os.name";
        }
        if (index == 21) {
            return "os.arch";
        }
        if (index == 22) {
            return "os.version";
        }
        if (index == 23) {
            return "file.separator";
        }
        if (index == 24) {
            return "path.separator";
        }
        if (index == 25) {
            return "line.separator";
        }
        if (index == 26) {
            return "user.name";
        }
        if (index == 27) {
            return "user.home";
        }
        // Index 28 is the last valid key. Zero, negative values and anything above 28 reach throw
        // null, which raises NullPointerException.
        if (index != 28) {
            throw null;
        }
        return "user.dir";
    }

    /**
     * Throws ClassCastException if the argument is not an EventListener.
     */
    @Override
    public void invoke(Object obj) {
        ((EventListener) obj).onPropertyError();
    }

    @Override
    public List getCodecs(String mimeType, boolean secure, boolean tunneling) throws CodecRegistry.QueryException {
        // The mime type and the secure and tunneling flags go unchanged to the registry, and its
        // QueryException propagates to the caller.
        return CodecRegistry.getCodecs(mimeType, secure, tunneling);
    }
}
