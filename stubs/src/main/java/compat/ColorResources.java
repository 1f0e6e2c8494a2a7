// Stand-in for the colour resource lookup app.ads.util calls: hands on to androidx.core's ContextCompat.
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorResources {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
