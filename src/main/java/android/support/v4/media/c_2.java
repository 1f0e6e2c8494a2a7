package android.support.v4.media;

import t5.ConsentUpdateFailureListener;

/**
 * The consent failure listener: nothing to do, onResume asks again.
 */
public final class c_2 implements ConsentUpdateFailureListener {
    @Override
    public void onConsentInfoUpdateFailure(String message) {
    }
}
