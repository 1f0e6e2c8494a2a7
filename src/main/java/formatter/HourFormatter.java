package formatter;

import android.widget.NumberPicker;

/**
 * Shows an hour picker value as "<n> h".
 */
public final class HourFormatter implements NumberPicker.Formatter {
    @Override
    public String format(int value) {
        return value + " h";
    }
}
