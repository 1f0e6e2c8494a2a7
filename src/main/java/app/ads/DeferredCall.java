/*
 * Pairs a target object with a payload and serves as a callback for the v42 and nw0 interfaces. Of
 * its three callback methods, only e acts: it hands the target and payload to N0 on the bf0 it
 * receives.
 */
package app.ads;

import android.app.AlertDialog;

import f5.t0_2;

import o5.bf0;
import o5.dx;
import o5.jp2;
import o5.kp2;
import o5.nw0;
import o5.v42;

public final class DeferredCall implements v42, nw0 {
    public final Object payload;
    public final Object target;

    /**
     * Here the owner goes into payload and the dialog into target, the reverse of the argument
     * order in the other constructors.
     */
    public DeferredCall(t0_2 owner, AlertDialog alertDialog) {
        this.payload = owner;
        this.target = alertDialog;
    }

    public DeferredCall(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    public DeferredCall(String target, dx value) {
        this.target = target;
        this.payload = value;
    }

    public DeferredCall(jp2 source, String payload) {
        this.target = source;
        this.payload = payload;
    }

    @Override
    public final void l(Throwable th) {
    }

    @Override
    public final void d(Object obj) {
        kp2 result = (kp2) obj;
    }

    /**
     * Requires target to be a String and payload a dx, as the String, dx constructor stores them;
     * other field types throw ClassCastException at these casts.
     */
    @Override
    public final void e(Object obj) {
        ((bf0) obj).N0((String) this.target, (dx) this.payload);
    }
}
