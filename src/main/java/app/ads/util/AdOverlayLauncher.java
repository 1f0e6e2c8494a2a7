/*
 * Starts an ad overlay from an AdOverlayInfoParcel, either by handing its intent info to
 * IntentLauncher or by starting an explicit activity intent that carries the parcel. It also
 * writes optional values and codec-specific data into a MediaFormat.
 */
package app.ads.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Bundle;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.nio.ByteBuffer;
import java.util.List;

import adclient.ClickListener;
import adevents.LaunchObserver;
import adoverlay.IntentLauncher;
import adoverlay.LaunchIntentInfo;
import adsruntime.AdServices;
import adutil.ActivityStarter;

public class AdOverlayLauncher {
    public static void setCodecSpecificData(MediaFormat mediaFormat, List<byte[]> list) {
        for (int i = 0; i < list.size(); i++) {
            // Keys are "csd-" plus the list index, so entries become csd-0, csd-1 and so on in
            // list order; 15 is only the builder's starting capacity.
            mediaFormat.setByteBuffer(CallbackAdapter.buildKey(15, "csd-", i), ByteBuffer.wrap(list.get(i)));
        }
    }

    public static final void launchAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean shouldCallOnOverlayOpened) {
        // When t is 4 and l is null, no activity is started here. The click listener and the
        // launch observer each run if present, then IntentLauncher gets the request and the method
        // returns.
        if (adOverlayInfoParcel.t == 4 && adOverlayInfoParcel.l == null) {
            ClickListener clickListener = adOverlayInfoParcel.k;
            if (clickListener != null) {
                clickListener.onClick();
            }
            LaunchObserver launchObserver = adOverlayInfoParcel.H;
            if (launchObserver != null) {
                launchObserver.onLaunch();
            }
            Activity activity = adOverlayInfoParcel.m.currentActivity();
            LaunchIntentInfo intentInfo = adOverlayInfoParcel.j;
            // The current activity is used only when the intent info asks for an activity context
            // and an activity exists. Otherwise, including when the intent info is null, the
            // caller's context is used.
            Context launchContext = intentInfo != null && intentInfo.useActivityContext && activity != null ? activity : context;
            IntentLauncher intentLauncher = AdServices.shared.intentLauncher;
            IntentLauncher.launch(launchContext, intentInfo, adOverlayInfoParcel.r, intentInfo != null ? intentInfo.callback : null);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.v.useClientJar);
        intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
        // The parcel is placed in a one-entry Bundle stored under the same key as the extra.
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that isn't an
        // Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ActivityStarter activityStarter = AdServices.shared.activityStarter;
        ActivityStarter.startActivity(context, intent);
    }

    public static void setOptionalInteger(MediaFormat mediaFormat, String key, int value) {
        // -1 means no value, so the key is left out of the format entirely.
        if (value != -1) {
            mediaFormat.setInteger(key, value);
        }
    }
}
