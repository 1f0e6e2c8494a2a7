// Stand-in for the Material library's FloatingActionButton: only the members app.fab calls.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    /** Whether the shadow padding is applied. */
    public boolean s;
    /** What getSizeDimension reports. */
    public int sizeDimension;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public int getSizeDimension() {
        return sizeDimension;
    }

    /** Ties a FloatingActionButtonImpl back to its button (this$0). */
    public static class ShadowDelegateImpl {
        public final FloatingActionButton this$0;

        public ShadowDelegateImpl(FloatingActionButton button) {
            this$0 = button;
        }
    }
}
