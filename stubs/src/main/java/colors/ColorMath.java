// Stand-in for the colour helpers app.ads.util calls: hands on to androidx.core's ColorUtils.
package colors;

import androidx.core.graphics.ColorUtils;

public final class ColorMath {
    /** One scratch array per thread for colour space conversions. */
    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();

    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int setAlphaComponent(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
