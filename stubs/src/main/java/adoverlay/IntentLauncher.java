// Stand-in for the Mobile Ads SDK's intent launcher: starts the launch info's intent.
package adoverlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import adutil.ActivityStarter;

public class IntentLauncher {
    /** Starts info's intent from context, then tells leftApplication and callback; no intent starts nothing. */
    public static void launch(Context context, LaunchIntentInfo info, Runnable leftApplication, Runnable callback) {
        if (info == null || info.intent == null) return;
        if (!(context instanceof Activity)) info.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStarter.startActivity(context, info.intent);
        if (leftApplication != null) leftApplication.run();
        if (callback != null) callback.run();
    }
}
