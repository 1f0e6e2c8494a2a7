/*
 * Lets the user pick a sleep time in hours and minutes and starts or stops CountDownTimerService
 * with that total in milliseconds. The one button toggles. When ServiceUtils reports the service
 * running, a click stops it. Otherwise the click saves the picker values to shared preferences and
 * starts the service if the total is above zero. A local broadcast receiver, registered in
 * onCreate and unregistered in onDestroy, shows the remaining time as HH:MM:SS and sets the button
 * back to "set" once the time reaches zero.
 */
package com.ixrania.tautvydas.lithuanianradioonline.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixrania.tautvydas.lithuanianradioonline.R;
import com.ixrania.tautvydas.lithuanianradioonline.service.CountDownTimerService;

import java.util.concurrent.TimeUnit;

import formatter.HourFormatter;
import formatter.MinuteFormatter;
import app.util.ServiceUtils;

public class SleepTimerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Inner class so it can reach the activity's text view and button; it only reads them and
     * checks each for null before use.
     */
    private class TimeRemainingReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, which shows "00:00:00" and resets the button label.
            final long timeRemaining = intent.
                    getLongExtra("BROADCAST_BETWEEN_SLEEP_TIMER_ACTIVITY_AND_COUNT_DOWN_TIMER_SERVICE_MILLISECONDS", 0L);
            // Each unit subtracts the whole larger units. For example, 3,725,000 ms gives hours 1,
            // minutes 62 - 60 = 2 and seconds 3725 - 3720 = 5, shown as "01:02:05".
            String timeRemainingFormatted = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(timeRemaining),
                    TimeUnit.MILLISECONDS.toMinutes(timeRemaining) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeRemaining)),
                    TimeUnit.MILLISECONDS.toSeconds(timeRemaining) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeRemaining)));

            final TextView remainingTimeText = SleepTimerActivity.this.remainingTimeText;
            if (remainingTimeText != null) {
                remainingTimeText.setText(timeRemainingFormatted);
            }

            final Button setOrCancelButton = SleepTimerActivity.this.setOrCancelButton;
            if (setOrCancelButton != null) {
                // The label only reverts at zero or below; while time remains it is left as it is.
                if (timeRemaining <= 0) {
                    setOrCancelButton.setText(R.string.set);
                }
            }
        }
    }

    public NumberPicker hoursPicker;
    public NumberPicker minutesPicker;
    public TextView remainingTimeText;
    public Button setOrCancelButton;
    public SharedPreferences preferences;
    public Intent countDownIntent;
    /**
     * Created once with the activity, so the same instance registered in onCreate is the one
     * unregistered in onDestroy.
     */
    public TimeRemainingReceiver receiver = new TimeRemainingReceiver();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_timer);

        preferences = getSharedPreferences("LithuanianRadioStations_Version_2", MODE_PRIVATE);

        hoursPicker = findViewById(R.id.activity_sleep_timer_np_timer_hours);
        minutesPicker = findViewById(R.id.activity_sleep_timer_np_timer_minutes_np);
        remainingTimeText = findViewById(R.id.activity_sleep_timer_tv_remaining_time_text);
        setOrCancelButton = findViewById(R.id.activity_sleep_timer_btn_set_or_cancel_timer);

        // The minimum stays at the NumberPicker default of 0, so hours range 0–24 and minutes
        // 0–59.
        hoursPicker.setMaxValue(24);
        minutesPicker.setMaxValue(59);

        countDownIntent = new Intent(getApplicationContext(), CountDownTimerService.class);

        setOrCancelButton.setOnClickListener(this);

        // Restores the last selection saved by a click; with nothing saved, both pickers start at
        // 0.
        hoursPicker.setValue(preferences.getInt("SHARED_PREFERENCES_HOURS_SELECTED", 0));
        minutesPicker.setValue(preferences.getInt("SHARED_PREFERENCES_MINUTES_SELECTED", 0));

        // The label matches whether a countdown is already running, so reopening the screen during
        // a countdown offers "cancel".
        if(ServiceUtils.isServiceRunning(this, CountDownTimerService.class)) {
            setOrCancelButton.setText(R.string.cancel);
        } else {
            setOrCancelButton.setText(R.string.set);
        }

        hoursPicker.setFormatter(new HourFormatter());
        minutesPicker.setFormatter(new MinuteFormatter());

        // Updates arrive for the whole life of the activity, not only while it is visible, until
        // onDestroy unregisters.
        LocalBroadcastManager.getInstance(this).
                registerReceiver(receiver, new IntentFilter("BROADCAST_BETWEEN_SLEEP_TIMER_ACTIVITY_AND_COUNT_DOWN_TIMER_SERVICE"));

        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorNavigationBar));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_sleep_timer_btn_set_or_cancel_timer:
                // A running service means this click cancels; stopping it makes its onDestroy
                // cancel the countdown.
                if(ServiceUtils.isServiceRunning(this, CountDownTimerService.class)) {
                    if(countDownIntent != null) {
                        stopService(countDownIntent);
                    }
                    setOrCancelButton.setText(R.string.set);
                    // Clears the display at once instead of leaving the last value received.
                    remainingTimeText.setText("00:00:00");
                } else {
                    // For example, 1 h 30 min gives 3,600,000 + 1,800,000 = 5,400,000 ms.
                    long hoursSelectedMilliseconds = ((hoursPicker.getValue() * 60L * 60L) * 1000L);
                    long minutesSelectedMilliseconds = (minutesPicker.getValue() * 60L) * 1000L;
                    long milliseconds = hoursSelectedMilliseconds + minutesSelectedMilliseconds;

                    // The choice is saved before the zero check, so even a rejected 0 h 0 min is
                    // remembered.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("SHARED_PREFERENCES_HOURS_SELECTED", hoursPicker.getValue()).
                            putInt("SHARED_PREFERENCES_MINUTES_SELECTED", minutesPicker.getValue()).apply();

                    int countDownTimerStatusMessage;
                    // Zero hours and zero minutes start nothing and show the minimum-time message
                    // instead.
                    if(milliseconds > 0L) {
                        countDownIntent.putExtra("milliseconds", milliseconds);
                        startService(countDownIntent);
                        setOrCancelButton.setText(R.string.cancel);
                        countDownTimerStatusMessage = R.string.timer_is_started;
                    } else {
                        countDownTimerStatusMessage = R.string.minimum_time;
                    }
                    Toast.makeText(this, getString(countDownTimerStatusMessage), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
