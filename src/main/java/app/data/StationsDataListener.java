package app.data;

import com.ixrania.tautvydas.lithuanianradioonline.activity.MainActivity;

import app.net.UpdateCheckTask;

/**
 * Hands the results of UpdateCheckTask to the main activity.
 */
public final class StationsDataListener implements UpdateCheckTask.UpdateListener {
    public final MainActivity activity;

    public StationsDataListener(MainActivity activity) {
        this.activity = activity;
    }
}
