/*
 * When run, builds and shows an alert on the listener's activity with the critical update text and
 * an OK button whose null click handler only closes the dialog; showing a dialog needs that
 * activity's main thread.
 */
package app.data;

import android.app.AlertDialog;

import com.ixrania.tautvydas.lithuanianradioonline.R;

/**
 * Tells the user that a critical update is available.
 */
public final class CriticalUpdateNotice implements Runnable {
    public final StationsDataListener listener;

    public CriticalUpdateNotice(StationsDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(listener.activity)
                .setMessage(R.string.critical_update_message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
