package com.ixrania.tautvydas.lithuanianradioonline.activity;

import t5.ConsentUpdateFailureListener;

/**
 * The consent failure listener: nothing to do, onResume asks again.
 */
public final class ConsentFailureListener implements ConsentUpdateFailureListener {
    @Override
    public void onConsentInfoUpdateFailure(String message) {
    }
}
