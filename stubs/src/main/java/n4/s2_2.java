// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): the initialization manager.
// Only the members MainActivity.initAds uses; initialization calls each queued listener once.
package n4;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import l4.c_2;
import o5.w00;

public final class s2_2 {
    public static final s2_2 INSTANCE = new s2_2();

    /** Guards b, c and d. */
    public final Object a = new Object();
    /** Listeners waiting for the initialization to finish. */
    public final ArrayList<c_2> b = new ArrayList<>();
    /** The initialization is under way. */
    public boolean c;
    /** The initialization has finished. */
    public boolean d;
    public final Object e = new Object();
    public Settings f;
    public final Object g = new Object();

    public static s2_2 c() {
        return INSTANCE;
    }

    public void a(Context context) {
        if (f == null) {
            f = new Settings();
        }
    }

    /** Whether the initialization has finished. */
    public boolean b() {
        return d;
    }

    /** Runs the initialization: the listener handed to f hears that it is complete. */
    public void e(Context context) {
        f.completionListener.onInitializationComplete();
    }

    public static final class Settings {
        public r2_2 completionListener;
        public w00 adapterFactory;

        public void o2(r2_2 listener) throws RemoteException {
            completionListener = listener;
        }

        public void Y1(w00 factory) throws RemoteException {
            adapterFactory = factory;
        }
    }
}
