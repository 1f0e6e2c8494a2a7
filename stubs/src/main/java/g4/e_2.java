// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): an ad request, with its builder a_2.
package g4;

import android.os.Bundle;

public final class e_2 {
    public final Bundle extras;

    public e_2(a_2 builder) {
        extras = new Bundle(builder.extras);
    }

    public static final class a_2 {
        public final Bundle extras = new Bundle();

        /** Adds network extras to the request. */
        public a_2 a(Bundle networkExtras) {
            extras.putAll(networkExtras);
            return this;
        }
    }
}
