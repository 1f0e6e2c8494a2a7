/*
 * Runs the main screen of a radio player. It seeds a SQLite station table from a bundled JSON
 * asset, lists the stations in a RecyclerView, and starts or stops ForegroundMusicService to play
 * the chosen one. SharedPreferences hold the shared state: the current station's name, icon id,
 * stream URL and list position are written by playStation and by the favourites and search
 * handlers, then read back by the control bar, the two receivers and onResume. Two local broadcast
 * receivers, registered in onCreate and removed in onDestroy, carry playback state and song
 * metadata back to this screen. Consent is requested in onCreate and again in onResume until ads
 * start, and initAds, which runs once per instance, loads a banner and two interstitials.
 */
package com.ixrania.tautvydas.lithuanianradioonline.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrania.tautvydas.lithuanianradioonline.R;
import com.ixrania.tautvydas.lithuanianradioonline.customView.VerticalSeekBar;
import com.ixrania.tautvydas.lithuanianradioonline.service.ForegroundMusicService;

import app.util.ServiceUtils;
import data.StationRepository;
import model.RadioStation;
import app.net.SampleStationMetadataTask;
import app.data.StationsDataListener;
import app.net.UpdateCheckTask;
import app.stations.ui.StationAdapter;

import g4.f_2;
import g4.i_2;
import g4.j_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import n4.p2_2;
import n4.q2_2;
import n4.r2_2;
import n4.r_2;
import n4.s2_2;

import o5.ca0;
import o5.ha0;
import o5.js;
import o5.kx1;
import o5.w00;
import o5.z90;
import o5.zq;

import org.json.JSONException;
import org.json.JSONObject;

import app.stations.ui.FavouriteHost;
import app.stations.ui.StationClickHost;

import t5.h1_2;
import t5.o1_2;
import t5.p1_2;
import t5.v_2;

public class MainActivity extends AppCompatActivity implements StationClickHost, FavouriteHost, View.OnClickListener {
    public SharedPreferences preferences;
    public RecyclerView stationsList;
    public StationAdapter stationsAdapter;
    public StationRepository stationRepository;
    public Intent serviceIntent;
    /**
     * Static, so it outlives one activity instance; the search callbacks set it to the filter text
     * or to empty, and onDestroy clears it.
     */
    public static String lastSearchQuery = "";
    public ProgressBar loadingBar;
    public ImageView selectedIconView, rewindButton, playPauseButton, forwardButton, volumeToggleButton;
    public TextView stationNameText, artistSongText, emptyListText;
    public View volumeLayout;
    public VerticalSeekBar volumeSeekBar;
    /**
     * Counts interstitials shown by playStation in this instance. The check there needs zero, so
     * at most one such ad shows per instance, and the count starts over when the activity is
     * recreated.
     */
    public int adShownCount = 0;
    /**
     * Each stays null until its load callback succeeds, and goes back to null when a load fails.
     * Callers check for null and start a new load instead of showing.
     */
    public q4.a_2 interstitialAd, sleepTimerInterstitialAd;
    public h1_2 consentInformation;
    /**
     * Both interstitial loaders return early when this is false, and initAds then skips the
     * banner.
     */
    public boolean adsEnabled = true;
    /**
     * Set by the first initAds call; onResume reads it to decide whether to ask for consent again.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    /**
     * Builds the request parameters with flag a cleared, sets field d on the consent object under
     * its lock c, and queues the request with both listeners on executor c of helper b. If a()
     * already reports true once the request is queued, ads are started right here.
     */
    public final void requestConsent() {
        h7.e_2.a_2 paramsBuilder = new h7.e_2.a_2();
        paramsBuilder.a = false;
        h7.e_2 params = new h7.e_2(paramsBuilder);

        // The consent object is fetched fresh on every call, so onResume retries work on the
        // current one.
        consentInformation = v_2.a(this).b();
        ConsentListener consentListener = new ConsentListener(this);
        ConsentFailureListener failureCallback = new ConsentFailureListener();

        synchronized(consentInformation.c) {
            consentInformation.d = true;
        }

        p1_2 consentHelper = consentInformation.b;
        consentHelper.c.execute(new o1_2(consentHelper, this, params, consentListener, failureCallback));

        if (consentInformation.a()) {
            initAds();
        }
    }
    /**
     * getAndSet lets only the first call in this instance go on; every later call returns at once,
     * whoever makes it.
     */
    public final void initAds() {
        if (adsInitialized.getAndSet(true)) return;

        EmptyInitCallback initCallback = new EmptyInitCallback();
        s2_2 mobileAds = s2_2.c();
        // Only the first caller starts the SDK initialization; others are queued or notified.
        boolean startInitialization = false;
        // There are three outcomes under lock a. If flag c is set, a start is already under way
        // and the callback only joins list b. If flag d is set, b() runs and the callback is not
        // stored. Otherwise this call sets c, stores the callback and performs the start below,
        // outside lock a.
        synchronized(mobileAds.a) {
            if (mobileAds.c) {
                mobileAds.b.add(initCallback);
            } else if (mobileAds.d) {
                mobileAds.b();
            } else {
                mobileAds.c = true;
                mobileAds.b.add(initCallback);
                startInitialization = true;
            }
        }
        if (startInitialization) {
            // The start runs under a second lock, e. A RemoteException from the two f calls is
            // logged, and the start still goes on to the zq setup and the thread choice below.
            synchronized(mobileAds.e) {
                try {
                    mobileAds.a(this);
                    mobileAds.f.o2(new r2_2(mobileAds));
                    mobileAds.f.Y1(new w00());
                    mobileAds.g.getClass();
                    mobileAds.g.getClass();
                } catch (RemoteException e) {
                    ha0.h("MobileAdsSettingManager initialization failed", e);
                }

                zq.b(this);
                // Picks where the remaining start work runs. When js.a and zq.A8 are both on, p2_2
                // runs on executor z90.a. Otherwise, when js.b and A8 are both on, q2_2 runs on
                // z90.b. In any other case e(this) runs on the calling thread, as the two log
                // lines report.
                if (!((Boolean)js.a.d()) || !((Boolean)r_2.d.c.a(zq.A8))) {
                    if ((Boolean)js.b.d() && (Boolean)r_2.d.c.a(zq.A8)) {
                        z90.b.execute(new q2_2(mobileAds, this));
                    } else {
                        ha0.b("Initializing on calling thread");
                        mobileAds.e(this);
                    }
                } else {
                    ha0.b("Initializing on bg thread");
                    z90.a.execute(new p2_2(mobileAds, this));
                }
            }
        }

        // The banner is as wide as the screen in dp, with a height picked from that width and
        // capped by the screen height. It is then loaded with a request limited to content rating
        // G.
        if (adsEnabled) {
            FrameLayout topBannerContainer = findViewById(R.id.activity_main_fl_top_banner);
            // The banner view is added to its container before its size and request are set.
            i_2 topBanner = new g4.g_2(this);
            topBanner.setAdUnitId(getString(R.string.main_activity_top_banner_ad_unit_id));
            topBannerContainer.addView(topBanner);

            f_2 adSize;
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Width in dp, truncated: a 1080 px screen at density 3.0 gives 360.
            int adWidth = (int) (widthPixels / density);

            f_2 presetAdSize = f_2.i;
            kx1 internalAdSize = ca0.b;
            Context context = getApplicationContext();
            if (context == null) {
                context = this;
            }

            // Screen height in dp comes from the application context's resources, or from this
            // activity when that context is null. -1 marks missing resources, metrics or
            // configuration.
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics;
            int heightDip;
            if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null && resources.getConfiguration() != null) {
                heightDip = Math.round((float) displayMetrics.heightPixels / displayMetrics.density);
            } else {
                heightDip = -1;
            }

            // With no screen height, f_2.k is used as it is; otherwise a size is built from the
            // width and height computed below.
            if (heightDip == -1) {
                adSize = f_2.k;
            } else {
                // The height cap is 90 dp or 15% of the screen height, whichever is smaller, but
                // the final max with 50 beats that cap. Example: width 360 dp, height 800 dp gives
                // a cap of min(90, 120) = 90; 360 takes the last branch, round(50 * 360 / 320) =
                // 56; max(min(56, 90), 50) = 56. On a 300 dp tall screen the cap is 45, min gives
                // 45, and the floor raises it to 50.
                int maxAdHeight = Math.min(90, Math.round((float)heightDip * 0.15F));
                int adHeight;
                // Heights step with the width. 700 dp gives round(90 * 700 / 728) = 87, 640 dp
                // gives 81, 600 dp gives round(60 * 600 / 468) = 77, 500 dp gives 68, and 360 dp
                // gives 56.
                if (adWidth > 655) {
                    adHeight = Math.round(90.0F * ((float)adWidth / 728.0F));
                } else if (adWidth > 632) {
                    adHeight = 81;
                } else if (adWidth > 526) {
                    adHeight = Math.round(60.0F * ((float)adWidth / 468.0F));
                } else if (adWidth > 432) {
                    adHeight = 68;
                } else {
                    adHeight = Math.round(50.0F * ((float)adWidth / 320.0F));
                }

                int height = Math.max(Math.min(adHeight, maxAdHeight), 50);
                adSize = new f_2(adWidth, height);
            }

            adSize.d = true;
            topBanner.setAdSize(adSize);

            // The same G rating extra is built for the banner and for both interstitial requests.
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "G");
            g4.e_2.a_2 adRequestBuilder = new g4.e_2.a_2();
            adRequestBuilder.a(extras);
            g4.e_2 bannerRequest = new g4.e_2(adRequestBuilder);

            // The load starts only after the size is set on the banner.
            topBanner.a(bannerRequest);
        }

        // Both interstitials are requested after the banner, and each loader checks adsEnabled on
        // its own.
        loadInterstitialAd();
        loadSleepTimerAd();
    }

    /**
     * Loads the interstitial shown by playStation. The callback stores the ad on success and
     * clears the field on error, so after a failed load playStation finds null and calls this
     * again on a later play.
     */
    public final void loadInterstitialAd() {
        if (!adsEnabled) return;

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        g4.e_2.a_2 builder = new g4.e_2.a_2();
        builder.a(extras);
        g4.e_2 request = new g4.e_2(builder);

        q4.a_2.b(this, getString(R.string.main_activity_interstitial_ad_unit_id), request,
                new q4.b_2() {
                    @Override
                    public void d(j_2 loadAdError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void e(Object o) {
                        interstitialAd = (q4.a_2) o;
                    }
                });
    }
    /**
     * Works like loadInterstitialAd but with the sleep timer ad unit, filling the field that the
     * sleep timer menu item shows.
     */
    public final void loadSleepTimerAd() {
        if (!adsEnabled) return;

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        g4.e_2.a_2 builder = new g4.e_2.a_2();
        builder.a(extras);
        g4.e_2 request = new g4.e_2(builder);

        q4.a_2.b(this, getString(R.string.main_activity_interstitial_ad_unit_id_after_open_sleep_timer), request,
                new q4.b_2() {
                    @Override
                    public void d(j_2 loadAdError) {
                        sleepTimerInterstitialAd = null;
                    }

                    @Override
                    public void e(Object o) {
                        sleepTimerInterstitialAd = (q4.a_2) o;
                    }

                });
    }
    /**
     * Fills the adapter from the favourites or from all stations, following the saved toggle. The
     * empty message shows only for an empty favourites list. The method then rebinds the list and
     * stores the saved station's index in the new list.
     */
    public final void refreshStationList() {
        if (this.preferences.getBoolean("SHARED_PREFERENCES_IS_FAVOURITE_STATIONS_SELECTED", false)) {
            // In favourites mode an empty result shows the empty message; the full list never
            // shows it.
            this.stationsAdapter.setStations(this.stationRepository.getFavouriteStations());
            if (this.stationsAdapter.getItemCount() > 0) {
                this.emptyListText.setVisibility(View.GONE);
            } else {
                this.emptyListText.setVisibility(View.VISIBLE);
            }
        } else {
            this.stationsAdapter.setStations(this.stationRepository.getAllStations());
            this.emptyListText.setVisibility(View.GONE);
        }

        // A new layout manager is created and the adapter attached on every call, including the
        // first one from onCreate.
        this.stationsList.setLayoutManager(new LinearLayoutManager(this));
        this.stationsList.setAdapter(this.stationsAdapter);
        // The match is exact and case-sensitive. If no station matches, the stored position is
        // -1, so forward and rewind start from the first item.
        String currentStationName = this.preferences.getString("CURRENT_RADIO_STATION_NAME", "");
        this.preferences.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", -1).apply();

        // Stops at the first match, so with duplicate names the lowest index wins.
        for (int index = 0; index < this.stationsAdapter.stations.size(); ++index) {
            if (this.stationsAdapter.stations.get(index).name.equals(currentStationName)) {
                this.preferences.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", index).apply();
                break;
            }
        }

    }

    /**
     * Stops a running service, saves the given station's icon id, name, URL and index, and starts
     * the service again. It then updates the control bar and starts a metadata task. The index is
     * the position that forward and rewind step from; onClick and onResume pass the stored one,
     * which may be -1.
     */
    public final void playStation(RadioStation station, int index) {
        if (ServiceUtils.isServiceRunning(this, ForegroundMusicService.class)) {
            this.stopService(this.serviceIntent);
        }

        // Each value gets its own apply, and all of them are made before startService below.
        this.preferences.edit().putString("CURRENT_RADIO_STATION_ICON_ID", station.iconId).apply();
        this.preferences.edit().putString("CURRENT_RADIO_STATION_NAME", station.name).apply();
        this.preferences.edit().putString("CURRENT_RADIO_STATION_URL_ADDRESS_ID", station.urlAddress).apply();
        this.preferences.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", index).apply();
        this.loadingBar.setVisibility(View.VISIBLE);

        this.startService(this.serviceIntent);
        this.updateSelectedStationView();
        this.artistSongText.setText(this.preferences.getString("CURRENT_RADIO_STATION_NAME", ""));
        this.playPauseButton.setImageResource(R.drawable.ic_pause_button);
        (new SampleStationMetadataTask(this)).execute();
        // -5 is the default before any play. Successive plays read -5, -4 and so on, and the ninth
        // play reads 3. From 3 on, an interstitial shows if one is loaded and none has shown in
        // this instance. If none is loaded, a load starts, and since the count stays at 3 or more
        // the next play tries again.
        int pressedPlayCount = this.preferences.getInt("SHARED_PREFERENCES_PRESSED_PLAY_BUTTON_COUNT", -5);
        if (pressedPlayCount >= 3 && adShownCount == 0) {
            if (this.interstitialAd != null) {
                this.interstitialAd.e(this);
                // This 0 is overwritten just below: pressedPlayCount is reset to 0, incremented
                // and stored as 1. The third later play therefore reads 3 again.
                this.preferences.edit().putInt("SHARED_PREFERENCES_PRESSED_PLAY_BUTTON_COUNT", 0).apply();
                adShownCount++;
                pressedPlayCount = 0;
            } else {
                this.loadInterstitialAd();
            }
        }

        // Every play adds one, whether or not an ad was shown.
        ++pressedPlayCount;
        this.preferences.edit().putInt("SHARED_PREFERENCES_PRESSED_PLAY_BUTTON_COUNT", pressedPlayCount).apply();
        //check notification permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 on, each play asks for the notification permission, with request code 1,
            // while it is denied.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.POST_NOTIFICATIONS }, 1);
            }
        }
    }
    /**
     * Rebuilds the station table from the JSON text unless its version is no newer than the stored
     * one and the table already has rows. An empty table is refilled even at the same version.
     * Example: asset version 4, stored 4, 30 rows returns at once; stored 3 rebuilds and stores 4.
     * Every JSON read comes before the delete, so a JSONException is printed and leaves the table
     * and the stored version untouched.
     */
    public final void loadStationsFromJson(String jsonString) {
        try {
            int jsonDatabaseVersion = (new JSONObject(jsonString)).getJSONObject("lithuanianRadio")
                    .getInt("stationDatabaseVersion");
            if (jsonDatabaseVersion <= this.preferences.getInt("CURRENT_DATABASE_VERSION_INDEX", 0)) {
                SQLiteDatabase db = this.stationRepository.getWritableDatabase();
                long tableRowCount = DatabaseUtils.queryNumEntries(db, "station");
                db.close();
                if (tableRowCount != 0L) {
                    return;
                }
            }

            JSONObject stationsObject = (new JSONObject(jsonString)).getJSONObject("lithuanianRadio")
                    .getJSONObject("station");
            // Station ids are the object keys. Each must parse as an integer, and the TreeMap
            // sorts by that number, so key 10 comes after 2, where text order would put it before.
            Iterator<String> stationIdIterator = stationsObject.keys();
            // Favourites are read before the delete below, so they can be passed to addStation
            // once the new list is stored.
            ArrayList<RadioStation> favouriteStations = this.stationRepository.getFavouriteStations();
            TreeMap<Integer, RadioStation> sortedStations = new TreeMap<>();

            while(stationIdIterator.hasNext()) {
                String idString = stationIdIterator.next();
                JSONObject station = stationsObject.getJSONObject(idString);
                RadioStation radioStation = new RadioStation();
                radioStation.name = station.getString("name");
                radioStation.iconId = station.getString("iconUrlAddress");
                radioStation.urlAddress = station.getString("radioUrlAddress");
                radioStation.rating = 0.0F;
                radioStation.position = -1;
                sortedStations.put(Integer.valueOf(idString), radioStation);
            }

            SQLiteDatabase db = this.stationRepository.getWritableDatabase();
            db.delete("station", null, null);
            db.close();

            // replaceStations gets the stations in ascending id order; then each saved favourite
            // goes through addStation.
            this.stationRepository.replaceStations(new ArrayList<>(sortedStations.values()));
            Iterator<RadioStation> iterator = favouriteStations.iterator();

            while(iterator.hasNext()) {
                RadioStation radioStation = iterator.next();
                this.stationRepository.addStation(radioStation);
            }

            // The new version is stored only after the table has been rewritten, so an interrupted
            // rebuild is retried on the next start.
            this.preferences.edit().putInt("CURRENT_DATABASE_VERSION_INDEX", jsonDatabaseVersion).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles the play/pause, forward, rewind and volume toggle views by id; any other view does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        RadioStation station;
        int index;
        // Play/pause: a playing service is stopped and the play icon shown. A paused service is
        // stopped and restarted on the saved station. With no service running, the saved station
        // plays only if both its name and icon id are saved.
        if (view.getId() == R.id.layout_main_control_bar_ib_play_pause_button) {
            if (ServiceUtils.isServiceRunning(this, ForegroundMusicService.class)) {
                if (!ForegroundMusicService.paused) {
                    this.loadingBar.setVisibility(View.GONE);
                    this.stopService(this.serviceIntent);
                    this.playPauseButton.setImageResource(R.drawable.ic_play_button);
                    return;
                }

                this.stopService(this.serviceIntent);
                station = new RadioStation(this.preferences.getString("CURRENT_RADIO_STATION_NAME", ""),
                        this.preferences.getString("CURRENT_RADIO_STATION_ICON_ID", ""), this.preferences.getString("CURRENT_RADIO_STATION_URL_ADDRESS_ID", ""));
            } else {
                if (this.preferences.getString("CURRENT_RADIO_STATION_NAME", "").equals("") ||
                        this.preferences.getString("CURRENT_RADIO_STATION_ICON_ID", "").equals("")) {
                    return;
                }

                station = new RadioStation(this.preferences.getString("CURRENT_RADIO_STATION_NAME", ""),
                        this.preferences.getString("CURRENT_RADIO_STATION_ICON_ID", ""), this.preferences.getString("CURRENT_RADIO_STATION_URL_ADDRESS_ID", ""));
            }

            // The stored position is passed along so that forward and rewind keep stepping from
            // it.
            index = this.preferences.getInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", -1);
            this.playStation(station, index);
        } else {
            int previousIndex;
            // Forward goes one past the stored position and wraps to the first item at the end.
            // Example with 5 items: position 2 plays item 3 and position 4 plays item 0. Position
            // -1, or no saved station, plays item 0, and an empty list does nothing.
            if (view.getId() ==  R.id.layout_main_control_bar_ib_forward_button) {
                // This condition is false only when no station is saved and the list has items;
                // that case skips the block and plays item 0 below.
                if (!this.preferences.getString("CURRENT_RADIO_STATION_NAME", "").equals("") ||
                        this.stationsAdapter.getItemCount() <= 0) {
                    index = this.preferences.getInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", -1);
                    if (index == -1) {
                        if (this.stationsAdapter.getItemCount() <= 0) {
                            return;
                        }
                    } else {
                        ++index;
                        if (index < this.stationsAdapter.getItemCount()) {
                            this.playStation(this.stationsAdapter.stations.get(index), index);
                            return;
                        }

                        if (this.stationsAdapter.getItemCount() <= 0) {
                            return;
                        }
                    }
                }

                this.playStation(this.stationsAdapter.stations.get(0), 0);
            } else if (view.getId() == R.id.layout_main_control_bar_iv_rewind_button) {
                if (this.preferences.getString("CURRENT_RADIO_STATION_NAME", "").equals("") &&
                        this.stationsAdapter.getItemCount() > 0) {
                    this.playStation(this.stationsAdapter.stations.get(0), 0);
                    return;
                }

                previousIndex = this.preferences.getInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", -1);
                if (previousIndex == -1) {
                    if (this.stationsAdapter.getItemCount() <= 0) {
                        return;
                    }

                    this.playStation(this.stationsAdapter.stations.get(0), 0);
                    return;
                }

                --previousIndex;
                // The upper bound covers a list that shrank after the position was saved, as after
                // a search. An index out of range wraps to the last item as well.
                if (previousIndex >= 0 && this.stationsAdapter.getItemCount() > previousIndex) {
                    this.playStation(this.stationsAdapter.stations.get(previousIndex), previousIndex);
                    return;
                }

                if (this.stationsAdapter.getItemCount() <= 0) {
                    return;
                }

                // The wrap reads the item count at click time, so it follows the list currently
                // shown.
                station = this.stationsAdapter.stations.get(this.stationsAdapter.getItemCount() - 1);
                previousIndex = this.stationsAdapter.getItemCount() - 1;
                this.playStation(station, previousIndex);
            } else if (view.getId() == R.id.activity_main_iv_open_or_close_volume_bar) {
                // Opening the panel reloads the seek bar's range and value from the music stream,
                // picking up changes made while it was hidden.
                if (this.volumeLayout.getVisibility() == View.GONE) {
                    this.volumeLayout.setVisibility(View.VISIBLE);
                    AudioManager audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager != null && this.volumeSeekBar != null) {
                        int maxStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        this.volumeSeekBar.setMax(maxStreamVolume);
                        this.volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                    }
                } else {
                    this.volumeLayout.setVisibility(View.GONE);
                }
            }
        }


    }
    /**
     * Setup order matters here. The preferences come first, because the repository, the JSON load
     * and the list all read them. The JSON load runs before refreshStationList, so the list shows
     * the seeded table. serviceIntent is set before any click or onResume can start playback.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        // Every preference key in this class lives in this file.
        this.preferences = this.getSharedPreferences("LithuanianRadioStations_Version_2", Context.MODE_PRIVATE);
        this.stationsList = findViewById(R.id.activity_main_rv_radio_stations_list);
        // The pixel dimension is truncated to int by the decoration.
        RecyclerView.ItemDecoration lastItemPaddingDecoration = new LastItemPaddingDecoration(this.getResources().getDimension(R.dimen.last_card_bottom_padding));
        this.stationsList.addItemDecoration(lastItemPaddingDecoration);
        this.selectedIconView = findViewById(R.id.layout_main_control_bar_iv_selected_radio_icon);
        this.rewindButton = findViewById(R.id.layout_main_control_bar_iv_rewind_button);
        this.playPauseButton = findViewById(R.id.layout_main_control_bar_ib_play_pause_button);
        this.forwardButton = findViewById(R.id.layout_main_control_bar_ib_forward_button);
        this.volumeToggleButton = findViewById(R.id.activity_main_iv_open_or_close_volume_bar);
        this.volumeLayout = findViewById(R.id.activity_main_inc_volume_layout);
        this.volumeSeekBar = findViewById(R.id.layout_volume_seekbar_sk_change_volume);
        this.loadingBar = findViewById(R.id.layout_main_control_bar_pb_loading_bar);
        this.emptyListText = findViewById(R.id.activity_main_emtpy_list_textView);
        this.stationNameText = findViewById(R.id.layout_main_control_bar_tv_radio_station_name);
        this.artistSongText = findViewById(R.id.layout_main_control_bar_tv_artist_and_song_name);
        this.stationsAdapter = new StationAdapter(this, this, this);
        this.stationRepository = new StationRepository(this, this.preferences);
        String textJSONFormat = null;

        try {
            // available() is taken as the whole asset size, and the asset is read in one call. If
            // opening or reading fails, the error is printed and null goes to
            // loadStationsFromJson.
            InputStream inputStream = this.getAssets().open("lithuanian_radio_stations.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            textJSONFormat = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.loadStationsFromJson(textJSONFormat);
        this.refreshStationList();
        this.artistSongText.setSelected(true);
        this.stationNameText.setSelected(true);
        this.artistSongText.setText(this.preferences.getString("CURRENT_RADIO_STATION_NAME", ""));
        this.rewindButton.setOnClickListener(this);
        this.playPauseButton.setOnClickListener(this);
        this.forwardButton.setOnClickListener(this);
        this.volumeToggleButton.setOnClickListener(this);
        this.rewindButton.setImageResource(R.drawable.ic_rewind_button);
        // A service still running from before shows play or pause according to its paused flag,
        // and gets a metadata refresh.
        if (ServiceUtils.isServiceRunning(this, ForegroundMusicService.class)) {
            this.playPauseButton.setImageResource(ForegroundMusicService.paused ?
                    R.drawable.ic_play_button : R.drawable.ic_pause_button);
            (new SampleStationMetadataTask(this)).execute();
        } else {
            this.playPauseButton.setImageResource(R.drawable.ic_play_button);
        }

        this.forwardButton.setImageResource(R.drawable.ic_forward_button);
        this.serviceIntent = new Intent(this, ForegroundMusicService.class);
        this.updateSelectedStationView();
        Toolbar toolbar = this.findViewById(R.id.activity_main_toolbar_menu);
        this.setSupportActionBar(toolbar);
        AudioManager audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int maxStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            this.volumeSeekBar.setMax(maxStreamVolume);
            this.volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            // The seek bar starts at the current music stream volume, and VolumeChangeListener is
            // given the AudioManager for later changes.
            this.volumeSeekBar.setOnSeekBarChangeListener(new VolumeChangeListener(audioManager));
        }

        // Counts app opens in the preferences; this class only writes the count.
        int appOpenCount = this.preferences.getInt("SHARED_PREFERENCES_OPEN_APP_COUNT", 0);
        ++appOpenCount;
        this.preferences.edit().putInt("SHARED_PREFERENCES_OPEN_APP_COUNT", appOpenCount).apply();
        // The action strings must match the ones the senders use; both receivers are removed in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.playbackReceiver, new IntentFilter("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_MUSIC_SERVICE"));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.metadataReceiver, new IntentFilter("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA"));

        // The update check starts from the stored database version read here, after
        // loadStationsFromJson may have raised it. Its results go to StationsDataListener.
        UpdateCheckTask updateCheckTask = new UpdateCheckTask(this.preferences.getInt("CURRENT_DATABASE_VERSION_INDEX", 0),
                getString(R.string.url_app_version), getString(R.string.url_radio_stations_data));
        updateCheckTask.listener = new StationsDataListener(this);
        updateCheckTask.execute();
        this.getWindow().setNavigationBarColor(this.getResources().getColor(R.color.colorNavigationBar));
        // Consent is requested last, because initAds may run from it at once and looks up the
        // banner container view.
        requestConsent();
    }
    /**
     * Handles the favourites toggle, privacy policy, sleep timer, autoplay toggle and sort items;
     * every branch ends in the super call.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The favourites toggle swaps the adapter list and keeps the menu check mark in step with
        // the preference. It looks up the saved station's new index ignoring case. Unlike
        // refreshStationList, no match leaves the old index stored.
        if (item.getItemId() == R.id.menu_favourite_stations) {
            if (item.isChecked()) {
                this.preferences.edit().putBoolean("SHARED_PREFERENCES_IS_FAVOURITE_STATIONS_SELECTED", false).apply();
                item.setChecked(false);
                StationRepository repository = new StationRepository(this, this.preferences);
                this.stationsAdapter.setStations(repository.getAllStations());
                this.emptyListText.setVisibility(View.GONE);
                String currentStationName = this.preferences.getString("CURRENT_RADIO_STATION_NAME", "");

                // Stops at the first case-insensitive match, so with names that differ only in
                // case the lower index wins.
                for (int index = 0; index < this.stationsAdapter.stations.size(); ++index) {
                    if (this.stationsAdapter.stations.get(index).name.toUpperCase().equals(currentStationName.toUpperCase())) {
                        this.preferences.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", index).apply();
                        break;
                    }
                }
            } else {
                this.preferences.edit().putBoolean("SHARED_PREFERENCES_IS_FAVOURITE_STATIONS_SELECTED", true).apply();
                item.setChecked(true);
                StationRepository repository = new StationRepository(this, this.preferences);
                this.stationsAdapter.setStations(repository.getFavouriteStations());
                if (this.stationsAdapter.getItemCount() > 0) {
                    this.emptyListText.setVisibility(View.GONE);
                    String currentStationName = this.preferences.getString("CURRENT_RADIO_STATION_NAME", "");

                    for (int index = 0; index < this.stationsAdapter.stations.size(); ++index) {
                        if (this.stationsAdapter.stations.get(index).name.toUpperCase().equals(currentStationName.toUpperCase())) {
                            this.preferences.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", index).apply();
                            break;
                        }
                    }

                    // The list scrolls back to the top only when switching to a non-empty
                    // favourites list.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) this.stationsList.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    }
                } else {
                    this.emptyListText.setVisibility(View.VISIBLE);
                }
            }
        } else if (item.getItemId() == R.id.menu_privacy_policy) {
            this.startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(this.getString(R.string.privacy_policy_url_address)))));
        } else if (item.getItemId() == R.id.menu_countdown_timer){
            // The sleep timer screen opens first. A loaded interstitial then shows over it;
            // otherwise a load starts for the next time.
            this.startActivity(new Intent(this, SleepTimerActivity.class));
            if (this.sleepTimerInterstitialAd != null) {
                this.sleepTimerInterstitialAd.e(this);
            } else {
                this.loadSleepTimerAd();
            }
        } else if (item.getItemId() == R.id.menu_autoplay) {
            if (item.isChecked()) {
                this.preferences.edit().putBoolean("SHARED_PREFERENCES_IS_AUTOPLAY_SELECTED", false).apply();
                item.setChecked(false);
            } else {
                item.setChecked(true);
                this.preferences.edit().putBoolean("SHARED_PREFERENCES_IS_AUTOPLAY_SELECTED", true).apply();
            }
        } else if (item.getItemId() == R.id.menu_stations_sort) {
            Dialog dialog;
            RadioButton button;
            // Shows one of two sort dialogs, chosen by the favourites toggle. The radio button at
            // the saved index is checked before the listener is attached, so that initial check
            // never reaches the listener.
            if (!this.preferences.getBoolean("SHARED_PREFERENCES_IS_FAVOURITE_STATIONS_SELECTED", false)) {
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_stations_sort);
                RadioGroup sortGroup = dialog.findViewById(R.id.dialog_stations_sort_rg_sort_group);
                button = (RadioButton)sortGroup.getChildAt(this.preferences.getInt("SHARED_PREFERENCES_SORT_STATIONS_SELECTED_INDEX", 0));
                button.setChecked(true);
                sortGroup.setOnCheckedChangeListener(new SortDialogListener(this, dialog));
                dialog.show();
            } else {
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_favourite_stations_sort);
                RadioGroup sortFavouritesGroup = dialog.findViewById(R.id.dialog_favourite_stations_sort_rg_sort_group);
                button = (RadioButton)sortFavouritesGroup.getChildAt(this.preferences.getInt("SHARED_PREFERENCES_SORT_FAVOURITE_STATIONS_SELECTED_INDEX", 0));
                button.setChecked(true);
                sortFavouritesGroup.setOnCheckedChangeListener(new FavouriteSortDialogListener(this, dialog));
                dialog.show();
            }
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Updates the control bar from playback broadcasts. A paused extra shows the play icon;
     * otherwise the icon follows whether the service is still running. A missing extra counts as
     * false, so a bare broadcast shows the pause or play icon by service state and hides the
     * loading bar.
     */
    public final BroadcastReceiver playbackReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The null checks let a broadcast that arrives before the views are bound skip those
            // views.
            boolean isPaused = intent.getBooleanExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_MUSIC_SERVICE_IS_PAUSED", false);
            if (MainActivity.this.playPauseButton != null) {
                if (isPaused) {
                    MainActivity.this.playPauseButton.setImageResource(R.drawable.ic_play_button);
                } else if (ServiceUtils.isServiceRunning(MainActivity.this.getApplicationContext(), ForegroundMusicService.class)) {
                    MainActivity.this.playPauseButton.setImageResource(R.drawable.ic_pause_button);
                } else {
                    MainActivity.this.playPauseButton.setImageResource(R.drawable.ic_play_button);
                }
            }

            if (MainActivity.this.artistSongText != null) {
                MainActivity.this.artistSongText.setText(MainActivity.this.preferences.getString("CURRENT_RADIO_STATION_NAME", ""));
            }

            MainActivity.this.updateSelectedStationView();
            // The buffering extra shows the loading bar, and any other broadcast hides it.
            if (intent.getBooleanExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_MUSIC_SERVICE_IS_BUFFERING", false)) {
                if (MainActivity.this.loadingBar != null && MainActivity.this.loadingBar.getVisibility() != View.VISIBLE) {
                    MainActivity.this.loadingBar.setVisibility(View.VISIBLE);
                }
            } else if (MainActivity.this.loadingBar != null) {
                MainActivity.this.loadingBar.setVisibility(View.GONE);
            }

        }
    };
    /**
     * Shows the saved station's icon when its icon id names a drawable in this package, and the
     * station name as text otherwise. With no saved icon id, the views stay as they are.
     */
    public final void updateSelectedStationView(){
        String iconName = this.preferences.getString("CURRENT_RADIO_STATION_ICON_ID", "");
        if (!iconName.equals("")) {
            // getIdentifier returns 0 when no drawable has that name, which selects the text
            // fallback.
            int stationIconResId = this.getResources().getIdentifier(iconName, "drawable", this.getPackageName());
            if (stationIconResId != 0) {
                this.selectedIconView.setVisibility(View.VISIBLE);
                this.stationNameText.setVisibility(View.GONE);
                this.selectedIconView.setImageResource(stationIconResId);
            } else {
                this.selectedIconView.setVisibility(View.GONE);
                this.stationNameText.setVisibility(View.VISIBLE);
                if (!this.stationNameText.getText().equals(this.preferences.getString("CURRENT_RADIO_STATION_NAME", ""))) {
                    this.stationNameText.setText(this.preferences.getString("CURRENT_RADIO_STATION_NAME", ""));
                }
            }
        }
    }
    /**
     * Shows song metadata from broadcasts in the artist/song line. Both parts empty, or both the
     * four-letter text null, mean there is no metadata: the station name shows instead and the
     * name text is hidden. Otherwise the line changes only for broadcasts about the current
     * station.
     */
    public BroadcastReceiver metadataReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("SetTextI18n")
        public final void onReceive(Context context, Intent intent) {
            String songArtistName = intent.getStringExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_SONG_ARTIST_NAME");
            String songName = intent.getStringExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_SONG_TITLE_NAME");
            String currentRadioStation = intent.getStringExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_CURRENT_STATION");

            // A null artist or song skips this check and goes on to the update below.
            if (songArtistName != null && songName != null && ((songName.equals("") && songArtistName.equals("")) || (songName.equals("null") && songArtistName.equals("null")))) {
                if (!MainActivity.this.artistSongText.getText().equals(MainActivity.this.preferences.getString("CURRENT_RADIO_STATION_NAME", ""))) {
                    MainActivity.this.artistSongText.setText(MainActivity.this.preferences.getString("CURRENT_RADIO_STATION_NAME", ""));
                }

                if (MainActivity.this.stationNameText.getVisibility() == View.VISIBLE) {
                    MainActivity.this.stationNameText.setVisibility(View.GONE);
                }

                return;
            }

            // When the saved icon id names no drawable, the name text is shown, because the
            // control bar has no icon to show then.
            int stationIconResId = MainActivity.this.getResources().getIdentifier(MainActivity.this.preferences.getString("CURRENT_RADIO_STATION_ICON_ID", ""), "drawable", MainActivity.this.getPackageName());
            if (stationIconResId == 0 && MainActivity.this.stationNameText.getVisibility() == View.GONE) {
                MainActivity.this.stationNameText.setVisibility(View.VISIBLE);
            }

            // The update is skipped when the line already reads artist - song, so repeated
            // broadcasts leave it unchanged.
            if (currentRadioStation != null && MainActivity.this.artistSongText != null
                    && !MainActivity.this.artistSongText.getText().equals(songArtistName + " - " + songName)) {
                // Artist A with song B gives "A - B"; an empty song gives just "A".
                if (currentRadioStation.equals(MainActivity.this.preferences.getString("CURRENT_RADIO_STATION_NAME", "")) && songName != null) {
                    if (songName.equals("")) {
                        MainActivity.this.artistSongText.setText(songArtistName);
                    } else {
                        MainActivity.this.artistSongText.setText(songArtistName + " - " + songName);
                    }
                }
            }
        }
    };
    /**
     * Inflates the menu, sets the favourites and autoplay check marks from the preferences, and
     * filters the list as the search text changes. Returning true shows the menu.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchView searchView = (SearchView)menu.findItem(R.id.menu_search).getActionView();
        boolean isFavouriteStationsSelected = this.preferences.getBoolean("SHARED_PREFERENCES_IS_FAVOURITE_STATIONS_SELECTED", false);
        MenuItem favouriteStationsMenuItem = menu.findItem(R.id.menu_favourite_stations);
        MenuItem autoPlayMenuItem = menu.findItem(R.id.menu_autoplay);
        favouriteStationsMenuItem.setChecked(isFavouriteStationsSelected);
        autoPlayMenuItem.setChecked(this.preferences.getBoolean("SHARED_PREFERENCES_IS_AUTOPLAY_SELECTED", false));
        // Both callbacks run the same logic. Non-empty text keeps the stations of the current
        // source whose names contain it, ignoring case, and the stored position becomes the
        // current station's index in that result, or -1. Example: text "ra" over Radio, Rock and
        // Extra keeps Radio and Extra, and if Extra is playing its position becomes 1. Returning
        // false keeps the default SearchView handling.
        searchView.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                ArrayList<RadioStation> stations;
                if (MainActivity.this.preferences.getBoolean("SHARED_PREFERENCES_IS_FAVOURITE_STATIONS_SELECTED", false)) {
                    stations = MainActivity.this.stationRepository.getFavouriteStations();
                } else {
                    stations = MainActivity.this.stationRepository.getAllStations();
                }

                // The source list is reloaded from the repository on each call, so filtering never
                // narrows an already filtered list.
                if (query != null && query.length() != 0) {
                    ArrayList<RadioStation> searchedStations = new ArrayList<>();
                    Iterator<RadioStation> stationIterator = stations.iterator();

                    while(stationIterator.hasNext()) {
                        RadioStation station = stationIterator.next();
                        if (station.name.toUpperCase().contains(query.toUpperCase())) {
                            searchedStations.add(station);
                        }
                    }

                    String currentStationName = MainActivity.this.preferences.getString("CURRENT_RADIO_STATION_NAME", "");
                    boolean currentStationVisible = false;
                    if (!currentStationName.equals("")) {
                        for (int index = 0; index < searchedStations.size(); ++index) {
                            if (searchedStations.get(index).name.toUpperCase().equals(currentStationName.toUpperCase())) {
                                MainActivity.this.preferences.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", index).apply();
                                currentStationVisible = true;
                                break;
                            }
                        }
                    }

                    // -1 makes forward and rewind start from the first item while the current
                    // station is filtered out.
                    if (!currentStationVisible) {
                        MainActivity.this.preferences.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", -1).apply();
                    }
                    MainActivity.lastSearchQuery = query;
                    MainActivity.this.stationsAdapter.setStations(searchedStations);
                    return false;
                } else {
                    MainActivity.this.stationsAdapter.setStations(stations);
                    MainActivity.lastSearchQuery = "";
                    // The query variable is reused for the saved station name; with no match the
                    // stored position stays as it was.
                    query = MainActivity.this.preferences.getString("CURRENT_RADIO_STATION_NAME", "");

                    for (int index = 0; index < stations.size(); ++index) {
                        if (stations.get(index).name.toUpperCase().equals(query.toUpperCase())) {
                            MainActivity.this.preferences.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", index).apply();
                            break;
                        }
                    }

                    return false;
                }
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                ArrayList<RadioStation> stations;
                if (MainActivity.this.preferences.getBoolean("SHARED_PREFERENCES_IS_FAVOURITE_STATIONS_SELECTED", false)) {
                    stations = MainActivity.this.stationRepository.getFavouriteStations();
                } else {
                    stations = MainActivity.this.stationRepository.getAllStations();
                }

                if (newText != null && newText.length() != 0) {
                    ArrayList<RadioStation> searchedStations = new ArrayList<>();
                    Iterator<RadioStation> stationIterator = stations.iterator();

                    while(stationIterator.hasNext()) {
                        RadioStation station = stationIterator.next();
                        if (station.name.toUpperCase().contains(newText.toUpperCase())) {
                            searchedStations.add(station);
                        }
                    }

                    String currentStationName = MainActivity.this.preferences.getString("CURRENT_RADIO_STATION_NAME", "");
                    boolean currentStationVisible = false;
                    if (!currentStationName.equals("")) {
                        for (int index = 0; index < searchedStations.size(); ++index) {
                            if (searchedStations.get(index).name.toUpperCase().equals(currentStationName.toUpperCase())) {
                                MainActivity.this.preferences.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", index).apply();
                                currentStationVisible = true;
                                break;
                            }
                        }
                    }

                    if (!currentStationVisible) {
                        MainActivity.this.preferences.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", -1).apply();
                    }
                    MainActivity.lastSearchQuery = newText;
                    MainActivity.this.stationsAdapter.setStations(searchedStations);
                    return false;
                } else {
                    MainActivity.this.stationsAdapter.setStations(stations);
                    MainActivity.lastSearchQuery = "";
                    newText = MainActivity.this.preferences.getString("CURRENT_RADIO_STATION_NAME", "");

                    for (int index = 0; index < stations.size(); ++index) {
                        if (stations.get(index).name.toUpperCase().equals(newText.toUpperCase())) {
                            MainActivity.this.preferences.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", index).apply();
                            break;
                        }
                    }

                    return false;
                }
            }
        });
        super.onCreateOptionsMenu(menu);
        return true;
    }
    /**
     * Removes both receivers registered in onCreate and clears the static search text so that it
     * does not carry over to the next instance.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.playbackReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.metadataReceiver);
        lastSearchQuery = "";
        // On API 33 and above, without notification permission, the service is stopped along with
        // the activity, but not when it is only recreated for a configuration change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !this.isChangingConfigurations()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                this.stopService(this.serviceIntent);
            }
        }
    }

    /**
     * Volume keys move the seek bar one step, and SeekBar clamps the value to its range. The key
     * counts as handled, with true returned, only while the panel is open; while it is hidden
     * false is returned. Other keys go to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.volumeLayout != null && this.volumeSeekBar != null) {
            // The seek bar moves even while the panel is hidden.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                this.volumeSeekBar.setProgress(this.volumeSeekBar.getProgress() + 1);
                return this.volumeLayout.getVisibility() != View.GONE;
            }

            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                this.volumeSeekBar.setProgress(this.volumeSeekBar.getProgress() - 1);
                return this.volumeLayout.getVisibility() != View.GONE;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
    /**
     * Asks for consent again while ads have not started, and with autoplay on and no service
     * running plays the saved station.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (!adsInitialized.get()) {
            requestConsent();
        }
        if (!ServiceUtils.isServiceRunning(this, ForegroundMusicService.class)) {
            // With autoplay on and no service running, the saved station plays as stored, with its
            // stored position. As on the play button, nothing plays when none is saved yet.
            if (this.preferences.getBoolean("SHARED_PREFERENCES_IS_AUTOPLAY_SELECTED", false)
                    && !this.preferences.getString("CURRENT_RADIO_STATION_NAME", "").equals("")
                    && !this.preferences.getString("CURRENT_RADIO_STATION_ICON_ID", "").equals("")) {
                RadioStation station = new RadioStation(this.preferences.getString("CURRENT_RADIO_STATION_NAME", ""),
                        this.preferences.getString("CURRENT_RADIO_STATION_ICON_ID", ""), this.preferences.getString("CURRENT_RADIO_STATION_URL_ADDRESS_ID", ""));
                // The stored position may be -1, which forward and rewind treat as the start of
                // the list.
                int position = this.preferences.getInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", -1);
                this.playStation(station, position);
            }

        }
    }

    /**
     * Stores that the activity is started, and refreshes the metadata when the service is running;
     * onStop clears the flag.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (this.preferences != null) {
            this.preferences.edit().putBoolean("SHARED_PREFERENCES_IS_MAIN_ACTIVITY_RUNNING", true).apply();
        }

        if (ServiceUtils.isServiceRunning(this, ForegroundMusicService.class)) {
            (new SampleStationMetadataTask(this)).execute();
        }

    }
    @Override
    public final void onStop() {
        super.onStop();
        if (this.preferences != null) {
            this.preferences.edit().putBoolean("SHARED_PREFERENCES_IS_MAIN_ACTIVITY_RUNNING", false).apply();
        }
    }
    /**
     * Adds bottomPadding below the last adapter item only, leaving space after the last card.
     */
    public final class LastItemPaddingDecoration extends RecyclerView.ItemDecoration {
        public int bottomPadding;

        public LastItemPaddingDecoration(float bottomPadding) {
            // The dimension is truncated, so 80.7 px becomes 80.
            this.bottomPadding = (int)bottomPadding;
        }
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);

            // Compares against the adapter's current count, so the padding moves to whichever item
            // is last after a filter or a toggle.
            if (itemPosition == MainActivity.this.stationsAdapter.getItemCount() - 1) {
                outRect.bottom = this.bottomPadding;
            }
        }
    }
}
