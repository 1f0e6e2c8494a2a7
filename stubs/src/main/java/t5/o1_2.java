// Stand-in for the consent SDK (not served here): the consent information update. It
// records that consent is not required here and tells the success listener on the main thread.
package t5;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import h7.e_2;

public final class o1_2 implements Runnable {
    public final p1_2 helper;
    public final Activity activity;
    public final e_2 parameters;
    public final ConsentUpdateSuccessListener successListener;
    public final ConsentUpdateFailureListener failureListener;

    public o1_2(p1_2 helper, Activity activity, e_2 parameters, ConsentUpdateSuccessListener successListener,
            ConsentUpdateFailureListener failureListener) {
        this.helper = helper;
        this.activity = activity;
        this.parameters = parameters;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        helper.consentStatus = p1_2.NOT_REQUIRED;
        new Handler(Looper.getMainLooper()).post(successListener::onConsentInfoUpdateSuccess);
    }
}
