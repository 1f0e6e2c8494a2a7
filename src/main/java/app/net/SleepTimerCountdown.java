/*
 * Sleep-timer countdown that ticks once per second, broadcasting the remaining milliseconds to the
 * sleep timer screen. At zero, if the foreground music service is running, it asks that service to
 * stop and shows a toast. In every case it then broadcasts zero and stops the owning countdown
 * service.
 */
package app.net;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixrania.tautvydas.lithuanianradioonline.R;
import com.ixrania.tautvydas.lithuanianradioonline.service.CountDownTimerService;
import com.ixrania.tautvydas.lithuanianradioonline.service.ForegroundMusicService;

import app.util.ServiceUtils;

public final class SleepTimerCountdown extends CountDownTimer {

    public final CountDownTimerService service;

    public SleepTimerCountdown(CountDownTimerService countDownTimerService, long millisInFuture) {
        // A 1000 ms tick interval: a 60000 ms timer sends about 60 updates.
        super(millisInFuture, 1000);
        this.service = countDownTimerService;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Intent intent = new Intent("BROADCAST_BETWEEN_SLEEP_TIMER_ACTIVITY_AND_COUNT_DOWN_TIMER_SERVICE");
        intent.putExtra("BROADCAST_BETWEEN_SLEEP_TIMER_ACTIVITY_AND_COUNT_DOWN_TIMER_SERVICE_MILLISECONDS", millisUntilFinished);
        LocalBroadcastManager.getInstance(this.service.getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public final void onFinish() {
        // Music is stopped only by broadcast, and only when the music service is running.
        if (ServiceUtils.isServiceRunning(this.service, ForegroundMusicService.class)) {
            Intent intent = new Intent("BROADCAST_BETWEEN_COUNT_DOWN_TIMER_SERVICE_AND_FOREGROUND_MUSIC_SERVICE");
            intent.putExtra("BROADCAST_BETWEEN_COUNT_DOWN_TIMER_SERVICE_AND_FOREGROUND_MUSIC_SERVICE_STOP_MUSIC", true);
            LocalBroadcastManager.getInstance(this.service.getApplicationContext()).sendBroadcast(intent);
            Toast.makeText(this.service, this.service.getString(R.string.radio_stopped_by_sleep_timer), Toast.LENGTH_LONG).show();
        }
        // Zero remaining time is broadcast whether or not music was stopped, so the screen always
        // receives a final value.
        Intent intent2 = new Intent("BROADCAST_BETWEEN_SLEEP_TIMER_ACTIVITY_AND_COUNT_DOWN_TIMER_SERVICE");
        intent2.putExtra("BROADCAST_BETWEEN_SLEEP_TIMER_ACTIVITY_AND_COUNT_DOWN_TIMER_SERVICE_MILLISECONDS", 0);
        LocalBroadcastManager.getInstance(this.service.getApplicationContext()).sendBroadcast(intent2);
        // The owning service stops itself once the countdown ends.
        this.service.stopSelf();
    }
}
