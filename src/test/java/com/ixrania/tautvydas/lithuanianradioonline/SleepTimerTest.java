/*
 * Checks the sleep-timer screen together with CountDownTimerService and ForegroundMusicService by
 * advancing the main looper's clock. Stored hour and minute selections fill the pickers, the set
 * button starts the countdown, ticks update the remaining-time text, and at zero both services
 * stop themselves. The cancel path is checked through the button label, the services the shadow
 * application records as stopped or started, and the toast shown for a zero duration.
 */
package com.ixrania.tautvydas.lithuanianradioonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.NumberPicker;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixrania.tautvydas.lithuanianradioonline.activity.SleepTimerActivity;
import com.ixrania.tautvydas.lithuanianradioonline.service.CountDownTimerService;
import com.ixrania.tautvydas.lithuanianradioonline.service.ForegroundMusicService;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SleepTimerTest extends AppTestBase {
    SleepTimerActivity open() {
        return Robolectric.buildActivity(SleepTimerActivity.class).setup().get();
    }

    /** The wheel's neighbours of the selected value, as drawn and read out (virtual views 3 and 1). */
    static String wheel(NumberPicker picker) {
        AccessibilityNodeProvider nodes = picker.getAccessibilityNodeProvider();
        // With 1 selected, the wheel draws 0 above and 2 below, which is what the first test
        // compares against.
        return nodes.createAccessibilityNodeInfo(3).getText() + "|" + nodes.createAccessibilityNodeInfo(1).getText();
    }

    @Test
    public void setCountsDownEachSecondAndStopsTheMusicAtTheEnd() {
        // Stores 1 hour and 1 minute: the pickers open on these values and the countdown runs 61
        // minutes.
        preferences.edit().putInt("SHARED_PREFERENCES_HOURS_SELECTED", 1)
                .putInt("SHARED_PREFERENCES_MINUTES_SELECTED", 1).apply();
        SleepTimerActivity activity = open();
        // Hours carry an " h" suffix, and minutes are zero-padded to two digits with " min".
        assertEquals("0 h|2 h", wheel(activity.hoursPicker));
        assertEquals("00 min|02 min", wheel(activity.minutesPicker));
        activity.setOrCancelButton.performClick();
        // The click starts CountDownTimerService, and runStartedService returns its instance. The
        // music service is started separately so the end of the countdown has something to stop.
        CountDownTimerService timer = runStartedService(CountDownTimerService.class);
        app.startService(new Intent(app, ForegroundMusicService.class));
        ForegroundMusicService music = runMusicService();
        setRunning(ForegroundMusicService.class, CountDownTimerService.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 61:00 minus one second is 1 h 0 min 59 s, shown as HH:MM:SS.
        assertEquals("01:00:59", activity.remainingTimeText.getText().toString());
        assertFalse(shadowOf(music).isStoppedBySelf());
        // Another 61 minutes passes the 3660-second total, so the countdown reaches zero and stops
        // both services.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertTrue(shadowOf(music).isStoppedBySelf());
        assertTrue(shadowOf(timer).isStoppedBySelf());
        assertEquals("00:00:00", activity.remainingTimeText.getText().toString());
    }

    @Test
    public void cancelStopsTheTimerAndZeroTimeStartsNothing() {
        // With the timer marked running, the screen opens in cancel mode.
        setRunning(CountDownTimerService.class);
        ActivityController<SleepTimerActivity> controller = Robolectric.buildActivity(SleepTimerActivity.class).setup();
        SleepTimerActivity activity = controller.get();
        assertEquals("Cancel", activity.setOrCancelButton.getText().toString());
        activity.setOrCancelButton.performClick();
        assertEquals(CountDownTimerService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // With nothing running and no stored selection, the button acts as set with zero time. It
        // starts no service and shows the minimum_time toast.
        setRunning();
        activity.setOrCancelButton.performClick();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(app.getString(R.string.minimum_time), ShadowToast.getTextOfLatestToast());
        // A closed screen no longer takes the countdown's broadcasts.
        controller.pause().stop().destroy();
        Intent tick = new Intent("BROADCAST_BETWEEN_SLEEP_TIMER_ACTIVITY_AND_COUNT_DOWN_TIMER_SERVICE");
        tick.putExtra("BROADCAST_BETWEEN_SLEEP_TIMER_ACTIVITY_AND_COUNT_DOWN_TIMER_SERVICE_MILLISECONDS", 5000L);
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(tick);
        // A 5000 ms tick would show 00:00:05. The text stays 00:00:00 because the destroyed
        // screen's receiver no longer gets broadcasts.
        assertEquals("00:00:00", activity.remainingTimeText.getText().toString());
    }
}
