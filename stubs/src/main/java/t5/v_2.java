// Stand-in for the consent SDK (not served here): its entry point, one per process.
package t5;

import android.content.Context;

public final class v_2 {
    public static final v_2 INSTANCE = new v_2();

    public final h1_2 consentInformation = new h1_2();

    public static v_2 a(Context context) {
        return INSTANCE;
    }

    public h1_2 b() {
        return consentInformation;
    }
}
