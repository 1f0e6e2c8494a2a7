package formatter;

import android.widget.NumberPicker;

/**
 * Shows a minute picker value as two digits and " min".
 */
public final class MinuteFormatter implements NumberPicker.Formatter {
    @Override
    public String format(int value) {
        return String.format("%02d min", value);
    }
}
