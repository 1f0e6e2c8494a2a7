/*
 * Robolectric tests for MainActivity built on AppTestBase, which supplies the local station
 * server, the preferences and the service helpers. Each test launches the activity, drives it
 * through clicks, touches, menu items, dialogs or broadcasts, and then checks the station adapter,
 * the views, the saved preferences and the services the app asked to start or stop. Before each
 * test the server answers the version check with NO_UPDATE, so only tests that replace versionJson
 * see an update. The static helpers find toolbar menu items, find a list row after idling the main
 * looper, and list station names; drawableOf gives the resource a view's drawable was loaded from.
 */
package com.ixrania.tautvydas.lithuanianradioonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixrania.tautvydas.lithuanianradioonline.activity.MainActivity;
import com.ixrania.tautvydas.lithuanianradioonline.activity.SleepTimerActivity;
import com.ixrania.tautvydas.lithuanianradioonline.service.ForegroundMusicService;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.data.StationsDataListener;
import app.net.UpdateCheckTask;
import app.stations.ui.StationViewHolder;
import model.RadioStation;

public class MainActivityTest extends AppTestBase {
    /**
     * The default answer for every test: launches then raise no warning dialog, keep ads on and
     * keep the bundled stations. Tests that need an update set their own versionJson.
     */
    public static final String NO_UPDATE = "{\"lithuanianRadio\":{\"criticalUpdate\":\"yes\",\"versionCode\":80,"
            + "\"show\":\"TRUE\",\"stationDatabaseVersion\":1}}";

    public static MenuItem menuItem(MainActivity activity, int id) {
        // Items are looked up on the toolbar's own menu, not through the activity's options menu.
        return ((Toolbar) activity.findViewById(R.id.activity_main_toolbar_menu)).getMenu().findItem(id);
    }

    @Before
    public void serveNoUpdate() {
        server.versionJson = NO_UPDATE;
    }

    public static StationViewHolder row(MainActivity activity, int position) {
        // Idling first lets the RecyclerView apply pending changes; otherwise the holder for the
        // position can be null.
        shadowOf(Looper.getMainLooper()).idle();
        return (StationViewHolder) activity.stationsList.findViewHolderForAdapterPosition(position);
    }

    public static ArrayList<String> names(ArrayList<RadioStation> stations) {
        ArrayList<String> names = new ArrayList<>();
        for (RadioStation station : stations) {
            names.add(station.name);
        }
        return names;
    }

    public void save(String name, int position) {
        // Writes the same keys the app uses for its current station; position is the station's
        // index in the shown list.
        preferences.edit().putString("CURRENT_RADIO_STATION_NAME", name).putString("CURRENT_RADIO_STATION_ICON_ID", "default")
                .putString("CURRENT_RADIO_STATION_URL_ADDRESS_ID", "http://localhost:8765/stream/1")
                .putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", position).apply();
    }

    public int drawableOf(View view) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so icon swaps can
        // be compared with R.drawable ids.
        return shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launchShowsTheBundledStationsMenuAndSavedStation() {
        // The icon id is not default, so the top bar shows the icon and hides the name text.
        preferences.edit().putString("CURRENT_RADIO_STATION_NAME", "Zip FM")
                .putString("CURRENT_RADIO_STATION_ICON_ID", "ic_station_zip_fm").apply();
        MainActivity activity = launch();
        // The bundled list loads without the network, in this order, and database version 1 is
        // stored.
        assertEquals("[Zip FM, Radio Vilnius, Baltic Jazz, Sample Radio, Kaunas Rock]", names(activity.stationsAdapter.stations).toString());
        assertNotNull(row(activity, 0));
        assertNotNull(menuItem(activity, R.id.menu_search).getActionView());
        assertEquals(View.VISIBLE, activity.selectedIconView.getVisibility());
        assertEquals(View.GONE, activity.stationNameText.getVisibility());
        assertEquals(1, preferences.getInt("CURRENT_DATABASE_VERSION_INDEX", 0));
    }

    @Test
    public void stationRebuildKeepsFavouritesAndFollowsTheVersion() {
        MainActivity activity = launch();
        // Index 2 is Baltic Jazz in the bundled order.
        RadioStation jazz = activity.stationRepository.getAllStations().get(2);
        jazz.favourite = 1;
        jazz.favouriteIndex = 1;
        activity.stationRepository.updateStation(jazz);
        // Keys order numerically: 9 before 10.
        activity.loadStationsFromJson("{\"lithuanianRadio\":{\"stationDatabaseVersion\":2,\"station\":{"
                + "\"10\":{\"name\":\"New FM\",\"iconUrlAddress\":\"default\",\"radioUrlAddress\":\"u\"},"
                + "\"9\":{\"name\":\"Baltic Jazz\",\"iconUrlAddress\":\"default\",\"radioUrlAddress\":\"u\"}}}}");
        assertEquals("[Baltic Jazz, New FM]", names(activity.stationRepository.getAllStations()).toString());
        // Baltic Jazz stays a favourite across the rebuild, and the stored database version
        // follows the file to 2.
        assertEquals("[Baltic Jazz]", names(activity.stationRepository.getFavouriteStations()).toString());
        assertEquals(2, preferences.getInt("CURRENT_DATABASE_VERSION_INDEX", 0));
        String other = "{\"lithuanianRadio\":{\"stationDatabaseVersion\":2,\"station\":{"
                + "\"1\":{\"name\":\"Other FM\",\"iconUrlAddress\":\"default\",\"radioUrlAddress\":\"u\"}}}}";
        // Not newer and the table has rows: nothing changes.
        activity.loadStationsFromJson(other);
        // Same version 2 with rows present, so Other FM is not loaded.
        assertEquals("[Baltic Jazz, New FM]", names(activity.stationRepository.getAllStations()).toString());
        // An empty table is always refilled.
        activity.stationRepository.getWritableDatabase().delete("station", null, null);
        // The same version-2 file that was refused above now fills the emptied table.
        activity.loadStationsFromJson(other);
        assertEquals("[Other FM]", names(activity.stationRepository.getAllStations()).toString());
    }

    @Test
    public void tappingAStationPlaysItAndTappingItAgainStops() {
        MainActivity activity = launch();
        // Tapping row 1 saves Radio Vilnius as current, shows the loading bar, asks for the music
        // service and switches the button to the pause icon.
        row(activity, 1).card.performClick();
        assertEquals("Radio Vilnius", preferences.getString("CURRENT_RADIO_STATION_NAME", ""));
        assertEquals(View.VISIBLE, activity.loadingBar.getVisibility());
        assertEquals(ForegroundMusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(R.drawable.ic_pause_button, drawableOf(activity.playPauseButton));
        // Once the system lists the service as running, a second tap on the same station becomes a
        // stop.
        setRunning(ForegroundMusicService.class);
        row(activity, 1).card.performClick();
        assertEquals(ForegroundMusicService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.ic_play_button, drawableOf(activity.playPauseButton));
    }

    @Test
    public void playPauseStopsResumesOrDoesNothing() {
        MainActivity activity = launch();
        // With no station saved, play starts nothing.
        activity.playPauseButton.performClick();
        assertNull(shadowOf(app).getNextStartedService());
        // After a station is saved play starts the service; once the service runs, play stops it,
        // starts nothing new and shows the play icon.
        save("Baltic Jazz", 2);
        activity.playPauseButton.performClick();
        assertNotNull(shadowOf(app).getNextStartedService());
        setRunning(ForegroundMusicService.class);
        activity.playPauseButton.performClick();
        assertNotNull(shadowOf(app).getNextStoppedService());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(R.drawable.ic_play_button, drawableOf(activity.playPauseButton));
    }

    @Test
    public void forwardAndRewindWrapAtTheEnds() {
        MainActivity activity = launch();
        // Forward from no saved position lands on the first station; rewind from index 0 wraps to
        // the last, index 4, and forward from 4 wraps back to 0.
        activity.forwardButton.performClick();
        assertEquals("Zip FM", preferences.getString("CURRENT_RADIO_STATION_NAME", ""));
        activity.rewindButton.performClick();
        assertEquals("Kaunas Rock", preferences.getString("CURRENT_RADIO_STATION_NAME", ""));
        assertEquals(4, preferences.getInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", -1));
        activity.forwardButton.performClick();
        assertEquals("Zip FM", preferences.getString("CURRENT_RADIO_STATION_NAME", ""));
        activity.forwardButton.performClick();
        assertEquals("Radio Vilnius", preferences.getString("CURRENT_RADIO_STATION_NAME", ""));
        // A station outside the shown list (-1) starts again from the first.
        preferences.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", -1).apply();
        // Rewind from -1 lands on index 0 rather than on the last station.
        activity.rewindButton.performClick();
        assertEquals("Zip FM", preferences.getString("CURRENT_RADIO_STATION_NAME", ""));
    }

    @Test
    public void volumePanelAndKeysSetTheMusicVolume() {
        MainActivity activity = launch();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The panel's seek bar is scaled to the music stream's maximum and writes the stream
        // volume directly.
        activity.volumeToggleButton.performClick();
        assertEquals(View.VISIBLE, activity.volumeLayout.getVisibility());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), activity.volumeSeekBar.getMax());
        activity.volumeSeekBar.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // While the panel shows, the volume key is consumed and raises the volume by one, 3 to 4.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.volumeToggleButton.performClick();
        assertEquals(View.GONE, activity.volumeLayout.getVisibility());
        // With the panel hidden, onKeyDown returns false, yet the volume still drops by one, 4 to
        // 3.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    public static View searchPart(SearchView search, String name) {
        // Finds the SearchView's inner views by their platform ids, such as search_button and
        // search_close_btn.
        return search.findViewById(Resources.getSystem().getIdentifier(name, "id", "android"));
    }

    @Test
    public void searchFiltersAndKeepsTheCurrentPosition() {
        save("Baltic Jazz", 2);
        MainActivity activity = launch();
        SearchView search = (SearchView) menuItem(activity, R.id.menu_search).getActionView();
        // One tap on Search shows the field.
        searchPart(search, "search_button").performClick();
        assertTrue(searchPart(search, "search_src_text").isShown());
        // Matching ignores case; the saved station is now at index 0 in the filtered list, so the
        // saved position moves to 0.
        search.setQuery("jAzZ", false);
        assertEquals("[Baltic Jazz]", names(activity.stationsAdapter.stations).toString());
        assertEquals(0, preferences.getInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", -5));
        // When the saved station drops out of the filter, the saved position becomes -1.
        search.setQuery("radio", false);
        assertEquals("[Radio Vilnius, Sample Radio]", names(activity.stationsAdapter.stations).toString());
        assertEquals(-1, preferences.getInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", -5));
        // Closing the search clears the query and brings the whole list back.
        searchPart(search, "search_close_btn").performClick();
        // The full list is back and the saved station's index 2 is restored.
        assertEquals(5, activity.stationsAdapter.getItemCount());
        assertEquals("", MainActivity.lastSearchQuery);
        assertEquals(2, preferences.getInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", -5));
    }

    @Test
    public void starMarksFavouritesAndTheMenuShowsOnlyThem() {
        MainActivity activity = launch();
        View star = row(activity, 0).favouriteStar;
        // A down and up pair on the star marks the first station a favourite.
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(R.drawable.ic_star_default_checked, drawableOf(star));
        // A touch that the list takes over ends cancelled; the star still follows the data.
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // The toggle happens on ACTION_DOWN, so the cancelled touch has already unmarked the
        // station and the drawable shows that.
        assertEquals(R.drawable.ic_star_default_not_checked, drawableOf(star));
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        MenuItem favourites = menuItem(activity, R.id.menu_favourite_stations);
        // In favourites mode only Zip FM shows, and the empty-list text stays hidden.
        activity.onOptionsItemSelected(favourites);
        assertEquals("[Zip FM]", names(activity.stationsAdapter.stations).toString());
        assertEquals(View.GONE, activity.emptyListText.getVisibility());
        star = row(activity, 0).favouriteStar;
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A lone ACTION_DOWN unmarks the station, and the favourites list drops it at once.
        assertEquals(0, activity.stationsAdapter.getItemCount());
        // The menu item toggles: the second selection brings back all five stations, the third
        // shows favourites again, now empty, with the empty-list text.
        activity.onOptionsItemSelected(favourites);
        assertEquals(5, activity.stationsAdapter.getItemCount());
        activity.onOptionsItemSelected(favourites);
        assertEquals(View.VISIBLE, activity.emptyListText.getVisibility());
    }

    @Test
    public void sortDialogsStoreTheChoiceAndReorder() {
        MainActivity activity = launch();
        activity.onOptionsItemSelected(menuItem(activity, R.id.menu_stations_sort));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.dialog_stations_sort_rg_sort_group)).getChildAt(2)).setChecked(true);
        // Checking option 2 in the stations sort group applies straight away and closes the
        // dialog; names come out Z to A.
        assertFalse(dialog.isShowing());
        assertEquals("[Zip FM, Sample Radio, Radio Vilnius, Kaunas Rock, Baltic Jazz]", names(activity.stationsAdapter.stations).toString());
        // Favourites: order added, then A-Z.
        for (int index = 0; index < 5; index += 4) {
            // index takes only 0 and 4, marking Zip FM and Baltic Jazz with favouriteIndex 0 and
            // 4, so Zip FM counts as added first.
            RadioStation station = activity.stationsAdapter.stations.get(index);
            station.favourite = 1;
            station.favouriteIndex = index;
            activity.stationRepository.updateStation(station);
        }
        activity.onOptionsItemSelected(menuItem(activity, R.id.menu_favourite_stations));
        assertEquals("[Zip FM, Baltic Jazz]", names(activity.stationsAdapter.stations).toString());
        activity.onOptionsItemSelected(menuItem(activity, R.id.menu_stations_sort));
        dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.dialog_favourite_stations_sort_rg_sort_group)).getChildAt(1)).setChecked(true);
        // Option 1 of the favourites sort group is stored under its own key and orders them A to
        // Z.
        assertEquals(1, preferences.getInt("SHARED_PREFERENCES_SORT_FAVOURITE_STATIONS_SELECTED_INDEX", 0));
        assertEquals("[Baltic Jazz, Zip FM]", names(activity.stationsAdapter.stations).toString());
    }

    @Test
    public void autoplayPlaysTheSavedStationOnReopen() {
        MainActivity activity = launch();
        // Choosing autoplay stores the flag but does not start playback.
        activity.onOptionsItemSelected(menuItem(activity, R.id.menu_autoplay));
        assertTrue(preferences.getBoolean("SHARED_PREFERENCES_IS_AUTOPLAY_SELECTED", false));
        assertNull(shadowOf(app).getNextStartedService());
        save("Sample Radio", 3);
        // A second launch with a saved station and autoplay on starts the music service.
        launch();
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void privacyPolicyOpensTheBrowser() {
        MainActivity activity = launch();
        activity.onOptionsItemSelected(menuItem(activity, R.id.menu_privacy_policy));
        // The policy item sends an ACTION_VIEW intent with the address from the app's string
        // resources.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url_address), intent.getDataString());
    }

    @Test
    public void updateCheckWarnsTurnsAdsOffAndLoadsNewerStations() throws Exception {
        // criticalUpdate YES with versionCode 81, show false and station version 2: the app warns,
        // turns ads off and loads the server's station file, which holds six stations.
        server.versionJson = "{\"lithuanianRadio\":{\"criticalUpdate\":\"YES\",\"versionCode\":81,\"show\":\"false\",\"stationDatabaseVersion\":2}}";
        MainActivity activity = launch();
        // The check runs off the main thread, so the test runs the main looper until the adapter
        // has six rows.
        waitFor(() -> activity.stationsAdapter.getItemCount() == 6);
        assertEquals(6, activity.stationsAdapter.getItemCount());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.adsEnabled);
    }

    @Test
    public void updateFileChecksEachNeedTheirValue() throws Exception {
        MainActivity activity = launch();
        UpdateCheckTask task = new UpdateCheckTask(1, activity.getString(R.string.url_app_version),
                activity.getString(R.string.url_radio_stations_data));
        task.listener = new StationsDataListener(activity);
        // get blocks until the background work ends; idling then runs the results that reach the
        // main thread.
        task.execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        // versionCode 80 is no critical update, "TRUE" keeps ads, version 1 is not newer than 1.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.adsEnabled);
        assertEquals(5, activity.stationsAdapter.getItemCount());
        // With no listener set, a newer station file is fetched and handed to no one.
        assertNull(new UpdateCheckTask(0, activity.getString(R.string.url_app_version),
                activity.getString(R.string.url_radio_stations_data)).execute().get());
    }

    @Test
    public void adsStartAfterConsentAndTheInterstitialShowsAtTheCountedPlay() throws Exception {
        MainActivity activity = launch();
        // Ad setup finishes asynchronously, so the test waits for initialization and for both
        // interstitials.
        waitFor(() -> activity.adsInitialized.get() && activity.interstitialAd != null && activity.sleepTimerInterstitialAd != null);
        g4.i_2 banner = (g4.i_2) ((android.view.ViewGroup) activity.findViewById(R.id.activity_main_fl_top_banner)).getChildAt(0);
        assertNotNull(banner.loadedRequest);
        // The banner is the first child of the top frame, sized 320 by 50 at the default screen.
        assertEquals(320, banner.adSize.width);
        assertEquals(50, banner.adSize.height);
        // With the play count preset to 3, the next play shows the interstitial and the count
        // restarts at 1.
        preferences.edit().putInt("SHARED_PREFERENCES_PRESSED_PLAY_BUTTON_COUNT", 3).apply();
        RadioStation station = activity.stationsAdapter.stations.get(0);
        activity.playStation(station, 0);
        assertEquals(1, activity.adShownCount);
        assertEquals(1, preferences.getInt("SHARED_PREFERENCES_PRESSED_PLAY_BUTTON_COUNT", 0));
        // With no ad ready, the play asks for one and keeps counting.
        activity.adShownCount = 0;
        activity.interstitialAd = null;
        preferences.edit().putInt("SHARED_PREFERENCES_PRESSED_PLAY_BUTTON_COUNT", 3).apply();
        activity.playStation(station, 0);
        assertEquals(0, activity.adShownCount);
        // The count rises from 3 to 4 instead of restarting.
        assertEquals(4, preferences.getInt("SHARED_PREFERENCES_PRESSED_PLAY_BUTTON_COUNT", 0));
        waitFor(() -> activity.interstitialAd != null);
        assertNotNull(activity.interstitialAd);
        // With the sleep-timer interstitial cleared, the countdown item opens SleepTimerActivity
        // directly and a new ad is then loaded.
        activity.sleepTimerInterstitialAd = null;
        activity.onOptionsItemSelected(menuItem(activity, R.id.menu_countdown_timer));
        assertEquals(SleepTimerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> activity.sleepTimerInterstitialAd != null);
        assertNotNull(activity.sleepTimerInterstitialAd);
    }

    @Test
    public void bannerHeightFollowsTheWidthBandsWithinItsCap() throws Exception {
        String[] screens = {"w500dp-h800dp", "w640dp-h800dp", "w700dp-h300dp"};
        // 432 < 500: 68; 632 < 640: 81; over 655 gives 87, capped at 15% of 300 (45), floored at 50.
        int[] heights = {68, 81, 50};
        for (int i = 0; i < screens.length; i++) {
            // Qualifiers set the screen for the next launch, so each screen gets a fresh activity.
            RuntimeEnvironment.setQualifiers(screens[i]);
            MainActivity activity = launch();
            waitFor(activity.adsInitialized::get);
            g4.i_2 banner = (g4.i_2) ((android.view.ViewGroup) activity.findViewById(R.id.activity_main_fl_top_banner)).getChildAt(0);
            // The qualifier string is the failure message, naming the screen whose height differs.
            assertEquals(screens[i], heights[i], banner.adSize.height);
        }
    }

    @Test
    public void notificationPermissionIsAskedAndItsLackStopsTheService() {
        // Built without the launcher intent; setup runs create through resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.playStation(activity.stationsAdapter.stations.get(0), 0);
        // Playing asks for POST_NOTIFICATIONS, and the request is never answered here.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Rotating the screen keeps the music playing.
        controller.recreate();
        // recreate rebuilds the activity as a configuration change, which must not stop the
        // service.
        assertNull(shadowOf(app).getNextStoppedService());
        controller.pause().stop().destroy();
        // A real destroy, with the permission still not granted, stops the service.
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void metadataShowsForTheCurrentStationOnly() {
        save("Baltic Jazz", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Each case is artist, title, station sent, then expected text: the current station shows
        // artist - title, another station leaves the text alone, empty or null values fall back to
        // the station name, and a lone artist shows by itself.
        String[][] cases = {{"A", "T", "Baltic Jazz", "A - T"}, {"B", "U", "Zip FM", "A - T"}, {"", "", "Baltic Jazz", "Baltic Jazz"},
                {"A", "", "Baltic Jazz", "A"}, {"null", "null", "Baltic Jazz", "Baltic Jazz"}};
        for (String[] sent : cases) {
            Intent intent = new Intent("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA");
            intent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_SONG_ARTIST_NAME", sent[0]);
            intent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_SONG_TITLE_NAME", sent[1]);
            intent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_CURRENT_STATION", sent[2]);
            // sendBroadcastSync delivers on this thread, so the text can be checked straight
            // after.
            LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent);
            assertEquals(sent[0] + "/" + sent[1] + "/" + sent[2], sent[3], activity.artistSongText.getText().toString());
        }
        // A closed screen and its rows no longer take broadcasts.
        StationViewHolder row = row(activity, 0);
        controller.pause().stop().destroy();
        // Red is set after destroy and stays only if the row ignores the service broadcast below.
        row.nameText.setTextColor(Color.RED);
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("BROADCAST_BETWEEN_FOREGROUND_MUSIC_SERVICE_AND_STATION_VIEW_HOLDER"));
        Intent intent = new Intent("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA");
        intent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_SONG_ARTIST_NAME", "B");
        intent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_SONG_TITLE_NAME", "U");
        intent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_CURRENT_STATION", "Baltic Jazz");
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(intent);
        assertEquals(Color.RED, row.nameText.getCurrentTextColor());
        // The metadata broadcast for the current station also leaves the closed screen's text
        // unchanged.
        assertEquals("Baltic Jazz", activity.artistSongText.getText().toString());
    }
}
