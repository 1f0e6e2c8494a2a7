// Stand-in for the Mobile Ads SDK's activity starter: starts the intent from the context.
package adutil;

import android.content.Context;
import android.content.Intent;

public class ActivityStarter {
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
