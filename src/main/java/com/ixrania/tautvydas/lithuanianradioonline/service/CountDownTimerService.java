/*
 * Runs one SleepTimerCountdown for the millisecond count in its start intent. A positive count
 * cancels any running countdown and starts a new one, and a count of zero only cancels. onDestroy
 * also cancels, so stopService ends the countdown.
 */
package com.ixrania.tautvydas.lithuanianradioonline.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.net.SleepTimerCountdown;

public class CountDownTimerService extends Service {
    public static final int defaultValue = 0;
    public SleepTimerCountdown timer = null;

    public final IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final void onDestroy() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroy();
    }

    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing extra reads as 0 and cancels any current countdown; a negative value
            // changes nothing.
            long millis = intent.getLongExtra("milliseconds", defaultValue);
            if (millis > 0L) {
                if (this.timer != null) {
                    // Cancelling first keeps only one countdown running when the service is
                    // started again.
                    this.timer.cancel();
                }
                this.timer = new SleepTimerCountdown(this, millis);
                this.timer.start();
            } else if (millis == 0L && this.timer != null) {
                this.timer.cancel();
            }
        }
        // The service is not recreated after being killed.
        return START_NOT_STICKY;
    }
}
