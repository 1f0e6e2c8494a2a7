/*
 * After a successful consent update, calls activity.initAds() only when
 * activity.consentInformation.a() returns true; otherwise the callback does nothing.
 */
package com.ixrania.tautvydas.lithuanianradioonline.activity;

import t5.ConsentUpdateSuccessListener;

/**
 * Starts the ads once the consent information allows them.
 */
public final class ConsentListener implements ConsentUpdateSuccessListener {
    public final MainActivity activity;

    public ConsentListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (activity.consentInformation.a()) {
            activity.initAds();
        }
    }
}
