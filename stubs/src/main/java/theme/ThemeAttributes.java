// Stand-in for the theme attribute helpers app.ads.util calls: looks attributes up in the context's theme.
package theme;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttributes {
    /** The attribute's value in the context's theme, references resolved; null when the theme lacks it. */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static TypedValue resolveOrThrow(int attr, Context context, String componentName) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(componentName + " needs theme attribute 0x" + Integer.toHexString(attr) + " to be set");
        }
        return value;
    }
}
