package d2;

import android.app.AlertDialog;

import com.ixrania.tautvydas.lithuanianradioonline.R;

import app.data.StationsDataListener;

/**
 * Tells the user that a critical update is available.
 */
public final class q1_2 implements Runnable {
    public final int kind;
    public final StationsDataListener listener;

    public q1_2(int kind, StationsDataListener listener) {
        this.kind = kind;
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
