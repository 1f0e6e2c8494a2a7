// Stand-in for the Mobile Ads SDK's launch intent details: the fields app.ads.util reads, and the intent.
package adoverlay;

import android.content.Intent;

public class LaunchIntentInfo {
    public Intent intent;
    public boolean useActivityContext;
    /** Told once the intent has been started. */
    public Runnable callback;
}
