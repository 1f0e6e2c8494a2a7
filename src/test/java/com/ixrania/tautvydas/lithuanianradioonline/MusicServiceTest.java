/*
 * Exercises the foreground music service against the station server at localhost:8765. Each test
 * seeds a five-station list and the current-station preferences through play, starts the service,
 * then drives it with notification intents, media buttons, system broadcasts, phone-state
 * callbacks or player listener calls. Assertions read the static paused and sessionCount fields,
 * the current-station name kept in preferences, the notification's remote views, and Robolectric's
 * shadows of the service and toasts. Streaming and probing finish off the main thread, so those
 * tests wait with waitFor before asserting.
 */
package com.ixrania.tautvydas.lithuanianradioonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.net.MediaButtonCallback;
import app.net.StreamMetadataReader;

import com.ixrania.tautvydas.lithuanianradioonline.activity.MainActivity;
import com.ixrania.tautvydas.lithuanianradioonline.service.ForegroundMusicService;

import d2.n1_2;

import data.StationRepository;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.RadioStation;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stationserver.StationServer;

public class MusicServiceTest extends AppTestBase {

    /**
     * Station names in list order. Station i (0-based) gets the stream STREAM + (i + 1), so "Radio
     * Vilnius" plays STREAM + "2" and the last one, "Kaunas Rock", plays STREAM + "5".
     */
    static final String[] NAMES = {"Zip FM", "Radio Vilnius", "Baltic Jazz", "Sample Radio", "Kaunas Rock"};
    static final String STREAM = "http://localhost:8765/stream/";

    /**
     * Replaces the stored list with the five NAMES stations and marks name and url as the current
     * station. It then starts the service and returns the instance that runMusicService hands
     * back.
     */
    ForegroundMusicService play(String name, String url) {
        ArrayList<RadioStation> rows = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            rows.add(new RadioStation(NAMES[i], "default", STREAM + (i + 1)));
        }
        StationRepository repository = new StationRepository(app, preferences);
        repository.replaceStations(rows);
        repository.close();
        // These are the keys the current station is kept under. station() reads the name key back,
        // and the service rewrites it whenever it skips.
        preferences.edit().putString("CURRENT_RADIO_STATION_NAME", name)
                .putString("CURRENT_RADIO_STATION_ICON_ID", "default")
                .putString("CURRENT_RADIO_STATION_URL_ADDRESS_ID", url)
                .putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", 0).apply();
        app.startService(new Intent(app, ForegroundMusicService.class));
        return runMusicService();
    }

    /**
     * Returns the empty string when no current station is stored.
     */
    String station() {
        return preferences.getString("CURRENT_RADIO_STATION_NAME", "");
    }

    @Test
    public void storedStationStreamsWithLoadingBarAndNotification() throws Exception {
        server.versionJson = "{}";
        MainActivity activity = launch();
        List<String> seen = new ArrayList<>();
        // Records each broadcast as "isBuffering:loadingBar visibility". It is registered before
        // play so that both the start and the end of buffering are caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) {
                seen.add(i.getBooleanExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_MUSIC_SERVICE_IS_BUFFERING", false)
                        + ":" + activity.loadingBar.getVisibility());
            }
        }, new IntentFilter("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_MUSIC_SERVICE"));
        ForegroundMusicService service = play("Zip FM", STREAM + 1);
        waitFor(() -> seen.size() == 2);
        // While buffering, the loading bar is VISIBLE. Once buffering ends, the bar is GONE.
        assertEquals(Arrays.asList("true:" + View.VISIBLE, "false:" + View.GONE), seen);
        assertEquals(3, service.player.d.w.e);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its playback notification under id 1.
        assertNotNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void notificationButtonsPauseResumeSkipAndExit() {
        ForegroundMusicService service = play("Zip FM", STREAM + 1);
        // Calls onStartCommand directly with the actions the notification buttons send, using a
        // new start id for each call.
        service.onStartCommand(new Intent("action_notification_play_pause"), 0, 2);
        assertTrue(ForegroundMusicService.paused);
        // The play/pause icon follows paused: the play icon shows while paused and the pause icon
        // while playing.
        assertEquals(R.drawable.exo_controls_play, playPauseImage(service));
        service.onStartCommand(new Intent("action_notification_play_pause"), 0, 3);
        assertFalse(ForegroundMusicService.paused);
        assertEquals(R.drawable.exo_controls_pause, playPauseImage(service));
        service.onStartCommand(new Intent("action_notification_fast_forward"), 0, 4);
        assertEquals("Radio Vilnius", station());
        // Fast-forward moves to the next station in list order and gives the player that station's
        // stream, STREAM + 2.
        assertEquals(STREAM + 2, service.player.mediaItems.get(0).uri.toString());
        service.onStartCommand(new Intent("action_notification_rewind"), 0, 5);
        assertEquals("Zip FM", station());
        service.onStartCommand(new Intent("action_notification_exit"), 0, 6);
        // Exit makes the service stop itself, not stop through an outside stopService call.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * Inflates the notification's RemoteViews against the service and returns the drawable
     * resource that the play/pause ImageView was created from.
     */
    static int playPauseImage(ForegroundMusicService service) {
        ImageView button = service.notification.contentView.apply(service, null)
                .findViewById(R.id.notification_small_player_play_pause_button);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void nextAndPreviousWrapAndStartFromTheEndsForAnUnknownStation() {
        // From the last station, next wraps to the first and previous wraps back. When the stored
        // name matches no station ("Gone FM"), next starts at the first station and previous at
        // the last.
        ForegroundMusicService service = play("Kaunas Rock", STREAM + 5);
        service.playNextStation();
        assertEquals("Zip FM", station());
        service.playPreviousStation();
        assertEquals("Kaunas Rock", station());
        preferences.edit().putString("CURRENT_RADIO_STATION_NAME", "Gone FM").apply();
        service.playNextStation();
        assertEquals("Zip FM", station());
        preferences.edit().putString("CURRENT_RADIO_STATION_NAME", "Gone FM").apply();
        service.playPreviousStation();
        assertEquals("Kaunas Rock", station());
    }

    @Test
    public void mediaButtonsToggleAndSkipOnlyWhileTheServiceRuns() {
        ForegroundMusicService service = play("Zip FM", STREAM + 1);
        // The callback wraps the running service, and press delivers one key-down event at a time.
        MediaButtonCallback callback = new MediaButtonCallback(service);
        press(callback, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(ForegroundMusicService.paused);
        press(callback, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(ForegroundMusicService.paused);
        press(callback, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("Radio Vilnius", station());
        press(callback, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("Zip FM", station());
        // With no service marked running, the callback ignores play/pause, so paused stays false.
        setRunning();
        press(callback, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(ForegroundMusicService.paused);
    }

    /**
     * Wraps a single ACTION_DOWN key event in an ACTION_MEDIA_BUTTON intent under EXTRA_KEY_EVENT.
     */
    static void press(MediaButtonCallback callback, int key) {
        callback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
    }

    @Test
    public void headphonesOutAndRingingCallPause() {
        ForegroundMusicService service = play("Zip FM", STREAM + 1);
        // The noisy broadcast goes through the application's receivers, so the main looper is
        // idled to deliver it before paused is checked.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ForegroundMusicService.paused);
        // Playback is resumed first so the effect of each call state shows: OFFHOOK leaves
        // playback running and only RINGING pauses it.
        service.resumePlayback();
        service.phoneListener.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "");
        assertFalse(ForegroundMusicService.paused);
        service.phoneListener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        assertTrue(ForegroundMusicService.paused);
    }

    @Test
    public void deadStreamIsProbedAndStopsTheService() throws Exception {
        // The "missing" path serves no stream. The probe of it ends with the service stopping
        // itself off the main thread, hence the wait.
        ForegroundMusicService service = play("Zip FM", STREAM + "missing");
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void streamErrorWithA200ProbeRestartsTheStation() throws Exception {
        ForegroundMusicService service = play("Zip FM", STREAM + 1);
        n1_2 first = service.player;
        // Calls b0 with null on the first listener registered on the first player.
        first.d.listeners.get(0).b0(null);
        // The error arrives on the main thread, so the probe's reply is awaited off it.
        assertSame(first, service.player);
        // Once the probe answers 200, the service swaps in a new player instance and keeps
        // running.
        waitFor(() -> service.player != first);
        assertNotSame(first, service.player);
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void offlineBufferingShowsTheToastOnce() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        play("Zip FM", STREAM + "missing");
        // Waits until at least three sessions have been counted. Across all of them only one
        // toast, the connection warning, may have been shown.
        waitFor(() -> ForegroundMusicService.sessionCount >= 3);
        assertTrue(ForegroundMusicService.sessionCount >= 3);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.check_your_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainScreenShowsTheStreamTitle() throws Exception {
        server.versionJson = "{}";
        // The station starts before the screen opens. The title then arrives asynchronously and
        // must equal one of the server's TITLES.
        play("Radio Vilnius", STREAM + 2);
        MainActivity activity = launch();
        List<String> titles = Arrays.asList(StationServer.TITLES);
        waitFor(() -> titles.contains(activity.artistSongText.getText().toString()));
        assertTrue(titles.contains(activity.artistSongText.getText().toString()));
    }

    @Test
    public void metadataReaderGivesTheIcyTitleOrEmptyStrings() throws Exception {
        // For a stream, fetchMetadata yields artist and title that join as "artist - title" into
        // one of TITLES.
        StreamMetadataReader.SongInfo song = new StreamMetadataReader().fetchMetadata(new URL(STREAM + 3));
        assertTrue(Arrays.asList(StationServer.TITLES).contains(song.artist + " - " + song.title));
        song = new StreamMetadataReader().fetchMetadata(new URL("http://localhost:8765/version.json"));
        // For a non-stream URL both fields come back empty. A null field would show up as "null"
        // in the concatenation, so this check rules nulls out.
        assertEquals("", song.artist + song.title);
    }
}
