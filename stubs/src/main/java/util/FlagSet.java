// Stand-in for the player library's flag set: only the members app.callbacks calls.
package util;

import java.util.ArrayList;
import java.util.List;

/** Distinct int flags in the order they were first added. */
public final class FlagSet {
    private final List<Integer> flags = new ArrayList<>();

    public void add(int flag) {
        if (!flags.contains(flag)) {
            flags.add(flag);
        }
    }

    public int size() {
        return flags.size();
    }

    public int get(int index) {
        return flags.get(index);
    }
}
