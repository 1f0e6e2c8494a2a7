// Stand-in for the Mobile Ads SDK's shared services: the launcher and starter app.ads.util takes from it.
package adsruntime;

import adoverlay.IntentLauncher;
import adutil.ActivityStarter;

public final class AdServices {
    public static final AdServices shared = new AdServices();

    public final IntentLauncher intentLauncher = new IntentLauncher();
    public final ActivityStarter activityStarter = new ActivityStarter();
}
