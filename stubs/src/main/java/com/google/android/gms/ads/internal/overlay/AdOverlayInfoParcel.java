// Stand-in for the Mobile Ads SDK's AdOverlayInfoParcel: only the fields app.ads.util reads.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import adclient.ClickListener;
import adevents.LaunchObserver;
import adoverlay.LaunchIntentInfo;

public class AdOverlayInfoParcel implements Parcelable {
    /** The ad's view, asked for the activity it shows in. */
    public interface AdView {
        Activity currentActivity();
    }

    /** The SDK version details sent to the overlay activity. */
    public static class VersionInfo {
        public boolean useClientJar;
    }

    /** Overlay type; 4 launches an app intent. */
    public int t;
    /** The overlay listener; without one a type 4 overlay launches directly. */
    public Object l;
    public ClickListener k;
    public LaunchObserver H;
    public AdView m;
    public LaunchIntentInfo j;
    /** Told when the launch leaves the app. */
    public Runnable r;
    public VersionInfo v;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(t);
    }
}
