/*
 * Plays the radio station saved in shared preferences as a foreground service and keeps a custom
 * notification with play/pause, next, previous and exit buttons in step with it. onCreate posts
 * the notification, listens for the countdown timer's stop broadcast and sets up the media
 * session, the noisy-audio receiver and the phone listener. onStartCommand starts a stream on the
 * first command and then handles the notification button actions. Every station change goes
 * through saveCurrentStation, which writes the preference keys that startStream reads back, so
 * those preferences are the state shared between these methods and with the rest of the app.
 * Buffering and paused states reach the activity as local broadcasts.
 */
package com.ixrania.tautvydas.lithuanianradioonline.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import c4.q_2;
import c4.s_2;

import com.ixrania.tautvydas.lithuanianradioonline.R;
import com.ixrania.tautvydas.lithuanianradioonline.activity.MainActivity;

import d2.e1_2;
import d2.f1_2;
import d2.m_2;
import d2.n1_2;
import d2.s0_2;
import d2.t0_2;

import data.StationRepository;

import f3.j_2;
import f3.q0_2;

import j2.f_2;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.RadioStation;

import app.net.MediaButtonCallback;

public class ForegroundMusicService extends Service {

    /**
     * Created anew by every startStream call and left null until the first stream with a non-empty
     * URL starts.
     */
    public n1_2 player;
    /**
     * Static, so it is shared by every instance in the process. Each successful startStream adds
     * one, and onDestroy resets it to 0. onStartCommand starts a stream only while it is 0, so
     * later start commands only handle button actions.
     */
    public static int sessionCount = 0;
    /**
     * Static, and read by buildRemoteViews to choose the play or pause icon and by the player
     * error handler, which restarts nothing while it is true.
     */
    public static boolean paused = false;

    /**
     * Returning null means the service cannot be bound. It is driven only through start commands
     * and broadcasts.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Built in onCreate. After each state change, its contentView and bigContentView are replaced
     * and it is posted again under id 1, the same id used for startForeground, so the foreground
     * notification is updated in place.
     */
    public Notification notification;

    /**
     * Assigned in onCreate. buildRemoteViews, refreshNotification, saveCurrentStation and the
     * station-switching methods all read it, so none of them can run before onCreate.
     */
    public SharedPreferences prefs;
    public MediaSession mediaSession;
    public BecomingNoisyReceiver noisyReceiver;
    public ForegroundMusicService.PhoneCallListener phoneListener;

    /**
     * Limits the no-internet toast to one per outage. It is set when the player buffers while
     * offline and cleared once the ready state is reached.
     */
    public boolean errorToastShown = false;
    /**
     * The running probe of a failed stream, cancelled at onDestroy so its reply restarts nothing.
     */
    public AsyncTask<Void, Void, Boolean> probeTask;

    /**
     * The service enters the foreground before anything else. On Android 13 and above the media
     * playback service type is passed.
     */
    @Override
    public final void onCreate(){
        super.onCreate();

        notification = buildNotification();
        startForeground(1, notification);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            startForeground(1, notification);
        else
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);

        // This is the same preferences file that startStream opens. It holds the current station's
        // name, URL, icon id and list position.
        this.prefs = getSharedPreferences("LithuanianRadioStations_Version_2", Context.MODE_PRIVATE);

        // Any exception while setting up the media session, the noisy receiver or the phone
        // listener is swallowed, so the service keeps running without whatever part failed.
        try {
            initMediaSession();
        } catch (Exception ignored) { }

        // The countdown timer service stops playback through this action. The receiver is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver,
                new IntentFilter("BROADCAST_BETWEEN_COUNT_DOWN_TIMER_SERVICE_AND_FOREGROUND_MUSIC_SERVICE"));
    }

    /**
     * Stops the service only when the stop extra is true. Buffering is reported as false first, so
     * the activity does not keep showing a buffering state for a service that is gone.
     */
    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if(intent != null) {
                if(intent.getBooleanExtra("BROADCAST_BETWEEN_COUNT_DOWN_TIMER_SERVICE_AND_FOREGROUND_MUSIC_SERVICE_STOP_MUSIC", false)) {
                    broadcastBufferingState(false);
                    stopSelf();
                }
            }
        }
    };

    /**
     * Handles nothing. onDestroy unregisters it only in the branch where no media session exists.
     */
    public BroadcastReceiver emptyReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) { }
    };

    /**
     * The MediaButtonCallback receives this service, so media button presses can reach it. The
     * session is made active at once.
     */
    public final void initMediaSession() {
        MediaButtonCallback mediaSessionCallback = new MediaButtonCallback(ForegroundMusicService.this);
        mediaSession = new MediaSession(this, "MusicService");
        mediaSession.setFlags(
                MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS |
                        MediaSession.FLAG_HANDLES_MEDIA_BUTTONS);
        mediaSession.setCallback(mediaSessionCallback);
        mediaSession.setActive(true);

        noisyReceiver = new ForegroundMusicService.BecomingNoisyReceiver();
        IntentFilter intentFilter = new IntentFilter(
                AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noisyReceiver, intentFilter);

        phoneListener = new ForegroundMusicService.PhoneCallListener();

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // The call-state listener is registered only below Android 12 and only when a telephony
        // manager exists. On newer versions an incoming call does not pause playback through this
        // path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && telephonyManager != null && phoneListener != null)
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Pauses playback when the system reports that audio is about to become noisy, such as when
     * headphones are unplugged. It does not resume afterwards.
     */
    public final class BecomingNoisyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                pausePlayback();
            }
        }
    }

    /**
     * Only the ringing state pauses playback. When the call ends, playback is not resumed, so the
     * user has to press play again.
     */
    public final class PhoneCallListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            if (TelephonyManager.CALL_STATE_RINGING == state) {
                pausePlayback();
            }
        }
    }

    /**
     * Reads the current station from preferences and broadcasts its name to the station list. If a
     * URL is saved, it builds a new player for it and registers a listener that reports buffering
     * and handles errors. Callers that change stations write the preferences first and then call
     * this method.
     */
    public final void startStream() {

        SharedPreferences preferences = getSharedPreferences("LithuanianRadioStations_Version_2", Context.MODE_PRIVATE);
        String savedStation = preferences.getString("CURRENT_RADIO_STATION_NAME", "");

        // The name is broadcast even when the URL is empty, so the list highlights the saved
        // station either way.
        Intent broadcastIntent = new Intent("BROADCAST_BETWEEN_FOREGROUND_MUSIC_SERVICE_AND_STATION_VIEW_HOLDER");
        broadcastIntent.putExtra("BROADCAST_BETWEEN_FOREGROUND_MUSIC_SERVICE_AND_STATION_VIEW_HOLDER_SELECTED_STATION", savedStation);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

        String url = preferences.getString("CURRENT_RADIO_STATION_URL_ADDRESS_ID", "");

        // With no saved URL, no player is built, and sessionCount and paused stay unchanged.
        if(!url.equals(""))
        {
            final Uri uri = Uri.parse(url);

            // User agent: <class name>/<version> (Linux;Android <release>) ExoPlayerLib/2.15.0
            String applicationName = getClass().getSimpleName();
            // Stays "?" if the package info lookup fails, and the user agent is still built.
            String versionName = "?";
            try {
                String packageName = getPackageName();
                versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException ignored) { }
            String release = Build.VERSION.RELEASE;
            String userAgent = applicationName + "/" + versionName + " (Linux;Android " + release + ") "
                    + "ExoPlayerLib/2.15.0";

            // The user agent goes into s_2, which q_2 wraps together with this context. That
            // factory and the f_2 instance are then handed to j_2.
            s_2 httpDataSourceFactory = new s_2(userAgent);
            q_2 dataSourceFactory = new q_2(this, httpDataSourceFactory);
            n1_2.a_2 builder = new n1_2.a_2(this);

            f_2 extractorsFactory = new f_2();
            j_2 mediaSourceFactory = new j_2(dataSourceFactory, extractorsFactory);

            // Sets the media source factory, then builds the player once
            d4.a_2.d(!builder.q);
            builder.e = mediaSourceFactory;
            d4.a_2.d(!builder.q);
            builder.q = true;
            player = new n1_2(builder);

            // Field b of the item builder takes the parsed station URI, and a() produces the
            // single media item.
            s0_2.b_2 itemBuilder = new s0_2.b_2();
            itemBuilder.b = uri;

            List<s0_2> mediaItems = Collections.singletonList(itemBuilder.a());
            // The player receives a one-item list, and then u and w are called in this order.
            player.l(mediaItems);
            player.u();
            player.w();

            // Counted only after a player has been built, which is what stops onStartCommand from
            // starting a second stream.
            sessionCount++;
            paused = false;

            // Of these listener methods, only N and b0 have bodies. The rest are empty.
            player.d.r(new f1_2.b_2() {
                @Override
                public void j0(boolean z) {
                }

                @Override
                public void y(boolean z) {
                }

                @Override
                public void F(int i, boolean z) {
                }

                @Override
                public void I(int i, boolean z) {
                }

                @Override
                public void g() {
                }

                @Override
                public void Y(f1_2.a_2 info) {
                }

                @Override
                public void x(q0_2 trackGroups, a4.j_2 trackSelections) {
                }

                @Override
                public void b() {
                }

                @Override
                public void o(int i) {
                }

                @Override
                public void v(int i, f1_2.c_2 first, f1_2.c_2 second) {
                }

                // z is called before the state field is read. The buffering branch sends true and
                // shows the toast at most once while offline. The ready branch sends false and
                // re-arms the toast. Any other state sends nothing.
                @Override
                public void N(int playbackState) {
                    player.z();
                    // Playback state 2 is buffering, 3 is ready
                    if (player.d.w.e == 2) {
                        if (!isNetworkAvailable(ForegroundMusicService.this)) {
                            if (!errorToastShown) {
                                Toast.makeText(getApplicationContext(), getString(R.string.check_your_internet_connection), Toast.LENGTH_LONG).show();
                                errorToastShown = true;
                            }
                        }
                        broadcastBufferingState(true);
                    } else {
                        player.z();
                        if (player.d.w.e == 3) {
                            broadcastBufferingState(false);
                            errorToastShown = false;
                        }
                    }
                }

                @Override
                public void l(int i) {
                }

                @Override
                public void e() {
                }

                @Override
                public void c() {
                }

                @Override
                public void b0(m_2 error) {
                    // Errors are ignored while paused. When online, the station URL is probed
                    // on a background thread, since this runs on the main thread. A 200 reply
                    // calls refreshNotification, which restarts the same station through
                    // saveCurrentStation. Any other code, or any exception while connecting,
                    // stops the service. When offline, the station is restarted without probing.
                    if (!paused) {
                        if (isNetworkAvailable(ForegroundMusicService.this)) {
                            probeTask = new AsyncTask<Void, Void, Boolean>() {
                                @Override
                                protected Boolean doInBackground(Void... params) {
                                    try {
                                        // url is the value captured when this player was built,
                                        // not one read again from preferences. getResponseCode
                                        // sends the request and waits for the status line.
                                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                                        return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                                    } catch (Exception ignored) {
                                        return false;
                                    }
                                }

                                @Override
                                protected void onPostExecute(Boolean reachable) {
                                    // true means the station answered with 200, so the current
                                    // station is restarted. false covers any other code and any
                                    // connection failure.
                                    if (reachable)
                                        refreshNotification(ForegroundMusicService.this);
                                    else {
                                        broadcastBufferingState(false);
                                        stopSelf();
                                    }
                                }
                            }.execute();
                        } else
                            refreshNotification(ForegroundMusicService.this);
                    }
                }

                @Override
                public void U() {
                }

                @Override
                public void K(e1_2 playbackParameters) {
                }

                @Override
                public void W(t0_2 mediaMetadata) {
                }

                @Override
                public void Z(s0_2 mediaItem, int m) {
                }

                @Override
                public void t(List list) {
                }
            });
        }
    }

    /**
     * Static, and takes the service explicitly. It rebuilds the current station from the four
     * saved values and passes it to saveCurrentStation, which calls g on the old player and starts
     * a new stream for the same station. Then the notification is reposted with the saved icon. A
     * missing position defaults to 0.
     */
    public static void refreshNotification(ForegroundMusicService service){

        String imageId = "";
        String stationName = "";
        String stationUrl = "";
        int positionInList = 0;

        // Only the icon, name and URL are copied into the station object. The list position
        // travels as a separate argument.
        RadioStation tempStation = new RadioStation();

        imageId = service.prefs.getString("CURRENT_RADIO_STATION_ICON_ID", "");
        stationName = service.prefs.getString("CURRENT_RADIO_STATION_NAME", "");
        stationUrl = service.prefs.getString("CURRENT_RADIO_STATION_URL_ADDRESS_ID", "");
        positionInList = service.prefs.getInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", 0);

        tempStation.iconId = imageId;
        tempStation.name = stationName;
        tempStation.urlAddress = stationUrl;

        service.saveCurrentStation(tempStation, positionInList);

        NotificationManager mNotificationManager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
        service.notification.contentView = service.buildRemoteViews(imageId);
        service.notification.bigContentView = service.buildRemoteViews(imageId);

        if(mNotificationManager != null){
            mNotificationManager.notify(1, service.notification);
        }
    }

    /**
     * paused is cleared before the views are built so that the notification shows the pause icon.
     * A new player is built through startStream instead of continuing the old one, and
     * sessionCount goes up again.
     */
    public final void resumePlayback(){
        paused = false;
        startStream();

        NotificationManager mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // An empty string makes buildRemoteViews fall back to the icon saved in preferences.
        notification.contentView = buildRemoteViews("");
        notification.bigContentView = buildRemoteViews("");

        if(mNotificationManager != null){
            mNotificationManager.notify(1, notification);
        }

        broadcastPlaybackState();
    }

    /**
     * The player is kept after g is called. paused is set before the views are rebuilt so the
     * notification switches to the play icon, and the activity is told the new paused state.
     */
    public final void pausePlayback() {
        if (player != null)
            player.g();

        paused = true;

        NotificationManager mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        notification.contentView = buildRemoteViews("");
        notification.bigContentView = buildRemoteViews("");

        if(mNotificationManager != null){
            mNotificationManager.notify(1, notification);
        }

        broadcastPlaybackState();
    }

    /**
     * Advances to the next station in the list the user sees: favourites or all stations, filtered
     * by the last search. The step wraps to the start. For example, with three stations and the
     * current one at index 2, the check 3 > 3 fails and index 0 is chosen. A station that is not
     * found also starts at index 0. An empty list changes nothing but still reposts the
     * notification.
     */
    public final void playNextStation() {

        String imageId = "";

        StationRepository db = new StationRepository(this, prefs);
        List<RadioStation> dbRadioStationsList;

        boolean isFavoriteStationsSelected = prefs.getBoolean("SHARED_PREFERENCES_IS_FAVOURITE_STATIONS_SELECTED", false);

        if(isFavoriteStationsSelected)
            dbRadioStationsList = db.getFavouriteStations();
        else
            dbRadioStationsList = db.getAllStations();

        List<RadioStation> filteredList = new ArrayList<>();

        for (RadioStation station : dbRadioStationsList){
            // A case-insensitive substring match. An empty query keeps every station, since every
            // string contains the empty string.
            if(station.name.toUpperCase().contains(MainActivity.lastSearchQuery.toUpperCase())){
                filteredList.add(station);
            }
        }

        boolean stationExist = false;
        String currentStationName = prefs.getString("CURRENT_RADIO_STATION_NAME", "");

        if(!currentStationName.equals("")){
            for(int i = 0; i < filteredList.size(); i++) {
                // Names are compared ignoring case, and the first match wins if two stations share
                // a name.
                if (filteredList.get(i).name.toUpperCase().equals(currentStationName.toUpperCase())) {
                    stationExist = true;
                    // The stored position is the index in this filtered list, not in the full
                    // station list, so it is rewritten each time before it is used.
                    prefs.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", i).apply();
                    break;
                }
            }
        }

        if(!stationExist)
            prefs.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", -1).apply();

        if(filteredList.size() > 0){
            int currentPosition = prefs.getInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", -1);
            if(currentPosition != -1){
                if(filteredList.size() > currentPosition + 1) {
                    RadioStation nextStation = filteredList.get(currentPosition + 1);
                    imageId = nextStation.iconId;
                    saveCurrentStation(nextStation, currentPosition + 1);
                } else if(filteredList.size() > 0) {
                    RadioStation nextStation = filteredList.get(0);
                    imageId = nextStation.iconId;
                    saveCurrentStation(nextStation, 0);
                }
            } else if(filteredList.size() > 0) {
                RadioStation nextStation = filteredList.get(0);
                imageId = nextStation.iconId;
                saveCurrentStation(nextStation, 0);
            }
        }

        // When nothing was chosen, imageId stays empty and buildRemoteViews uses the saved icon.
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notification.contentView = buildRemoteViews(imageId);
        notification.bigContentView = buildRemoteViews(imageId);

        if(mNotificationManager != null){
            mNotificationManager.notify(1, notification);
        }
    }

    /**
     * Mirrors playNextStation but steps backwards with wraparound. For example, with four stations
     * and the current one at index 0, the index would be -1, which fails the check, so index 3 is
     * chosen. A station that is not found also goes to the last entry.
     */
    public final void playPreviousStation() {

        String imageId = "";

        StationRepository db = new StationRepository(this, prefs);
        List<RadioStation> dbRadioStationsList;

        boolean isFavoriteStationsSelected = prefs.getBoolean("SHARED_PREFERENCES_IS_FAVOURITE_STATIONS_SELECTED", false);

        if(isFavoriteStationsSelected)
            dbRadioStationsList = db.getFavouriteStations();
        else
            dbRadioStationsList = db.getAllStations();

        List<RadioStation> filteredList = new ArrayList<>();

        for (RadioStation station : dbRadioStationsList){
            if(station.name.toUpperCase().contains(MainActivity.lastSearchQuery.toUpperCase())){
                filteredList.add(station);
            }
        }

        boolean stationExist = false;
        String currentStationName = prefs.getString("CURRENT_RADIO_STATION_NAME", "");

        if(!currentStationName.equals("")){
            for(int i = 0; i < filteredList.size(); i++) {
                if (filteredList.get(i).name.toUpperCase().equals(currentStationName.toUpperCase())) {
                    stationExist = true;
                    prefs.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", i).apply();
                    break;
                }
            }
        }

        if(!stationExist)
            prefs.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", -1).apply();

        if(filteredList.size() > 0){
            int currentPosition = prefs.getInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", -1);
            if(currentPosition != -1){
                if(filteredList.size() > currentPosition - 1 && currentPosition - 1 >= 0) {
                    RadioStation nextStation = filteredList.get(currentPosition - 1);
                    imageId = nextStation.iconId;
                    saveCurrentStation(nextStation, currentPosition - 1);
                } else if(filteredList.size() > 0){
                    RadioStation nextStation = filteredList.get(filteredList.size() - 1);
                    imageId = nextStation.iconId;

                    saveCurrentStation(nextStation, filteredList.size() - 1);
                }
            } else if(filteredList.size() > 0){
                RadioStation nextStation = filteredList.get(filteredList.size() - 1);
                imageId = nextStation.iconId;
                saveCurrentStation(nextStation, filteredList.size() - 1);
            }
        }

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notification.contentView = buildRemoteViews(imageId);
        notification.bigContentView = buildRemoteViews(imageId);

        if(mNotificationManager != null){
            mNotificationManager.notify(1, notification);
        }
    }

    /**
     * Notification buttons start this same service with an action, so each press arrives here. The
     * first command of a session starts the stream. Actions are matched ignoring case.
     * START_NOT_STICKY means the system does not recreate the service after killing it.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // If startStream found no URL, sessionCount stays 0, so the next start command tries
        // again.
        if(sessionCount == 0) {

            startStream();

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // onCreate normally sets the notification already. This only rebuilds it when it is
            // missing.
            if (notification == null)
                notification = buildNotification();

            notification.contentView = buildRemoteViews("");
            notification.bigContentView = buildRemoteViews("");

            if (mNotificationManager != null) {
                mNotificationManager.notify(1, notification);
            }
        }

        if(intent != null && intent.getAction() != null){
            // Buffering is reported as false before stopping, so the activity clears its buffering
            // state.
            if(intent.getAction().equalsIgnoreCase("action_notification_exit")){
                broadcastBufferingState(false);
                stopSelf();
            } else if(intent.getAction().equalsIgnoreCase("action_notification_play_pause")){
                // The static paused flag decides which way the button toggles.
                if(paused)
                    resumePlayback();
                else
                    pausePlayback();
            } else if(intent.getAction().equalsIgnoreCase("action_notification_fast_forward")){
                playNextStation();
            } else if(intent.getAction().equalsIgnoreCase("action_notification_rewind")){
                playPreviousStation();
            }
        }

        return START_NOT_STICKY;
    }

    /**
     * Cancelling the probe means its onPostExecute is not run, so a late reply cannot restart the
     * stream. The static counters are reset so that the next service start plays at once.
     */
    @Override
    public final void onDestroy() {
        if(player != null)
            player.g();
        if (probeTask != null)
            probeTask.cancel(false);

        sessionCount = 0;
        paused = false;
        unregisterReceiver(noisyReceiver);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null)
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);

        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
        } else
            LocalBroadcastManager.getInstance(this).unregisterReceiver(emptyReceiver);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);

        // The literal string "null" is sent in place of a station name, so the station list
        // receives a name matching no station.
        Intent broadcastIntent = new Intent("BROADCAST_BETWEEN_FOREGROUND_MUSIC_SERVICE_AND_STATION_VIEW_HOLDER");
        broadcastIntent.putExtra("BROADCAST_BETWEEN_FOREGROUND_MUSIC_SERVICE_AND_STATION_VIEW_HOLDER_SELECTED_STATION", "null");
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

        // true also removes the notification that was posted under id 1.
        stopForeground(true);
    }

    /**
     * Returns true only when an active network exists, is connected and is available. No active
     * network gives false.
     */
    public static boolean isNetworkAvailable(ForegroundMusicService context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
            return activeNetworkInfo.isAvailable();
        return false;
    }

    /**
     * Shares its action with broadcastPlaybackState. The receiver tells the two apart by the extra
     * key.
     */
    public final void broadcastBufferingState(boolean value) {
        Intent buffering = new Intent("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_MUSIC_SERVICE");
        buffering.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_MUSIC_SERVICE_IS_BUFFERING", value);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(buffering);
    }

    /**
     * Sends the static paused value as it is at the moment of the call.
     */
    public final void broadcastPlaybackState() {
        Intent playbackIntent = new Intent("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_MUSIC_SERVICE");
        playbackIntent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_MUSIC_SERVICE_IS_PAUSED", paused);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(playbackIntent);
    }

    /**
     * Builds the notification layout, choosing a separate layout on Android 12 and above. It sets
     * the station icon and the four buttons, each of which starts this service with its action.
     */
    public final RemoteViews buildRemoteViews(String stationImageID)
    {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_small_player_service);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.notification_small_player_service_android_s_and_above);
        }

        String stationImage = stationImageID;

        // An empty argument falls back to the saved icon id. An empty value there, or "default",
        // gives the default logo.
        if (stationImage.equals(""))
            stationImage = prefs.getString("CURRENT_RADIO_STATION_ICON_ID", "");

        if(stationImage.equals("default") || stationImage.equals("")) {
            remoteViews.setImageViewResource(R.id.notification_small_player_radio_icon,
                    R.drawable.ic_default_radio_station_logo);
        } else {
            // The icon id is used as a drawable resource name. A result of 0 means no such
            // drawable exists, so the default logo is used instead.
            int drawableResourceId = this.getResources().getIdentifier(stationImage, "drawable",
                    this.getPackageName());
            if (drawableResourceId != 0) {
                remoteViews.setImageViewResource(R.id.notification_small_player_radio_icon, drawableResourceId);
            } else {
                remoteViews.setImageViewResource(R.id.notification_small_player_radio_icon,
                        R.drawable.ic_default_radio_station_logo);
            }
        }

        if(paused)
            remoteViews.setImageViewResource(R.id.notification_small_player_play_pause_button, R.drawable.exo_controls_play);
        else
            remoteViews.setImageViewResource(R.id.notification_small_player_play_pause_button, R.drawable.exo_controls_pause);
        remoteViews.setImageViewResource(R.id.notification_small_player_rewind_button, R.drawable.exo_controls_rewind);
        remoteViews.setImageViewResource(R.id.notification_small_player_forward_button, R.drawable.exo_controls_fastforward);
        remoteViews.setImageViewResource(R.id.notification_small_player_exit_button, R.drawable.ic_close_white);

        PendingIntent pendingIntent;
        Intent notificationIntent;
        int flags = 0;

        // FLAG_IMMUTABLE is applied from Android 6 on, and flags stay 0 below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags = PendingIntent.FLAG_IMMUTABLE;

        // All four PendingIntents use request code 1, but their intents differ in action. Intent
        // equality includes the action, so each button gets its own PendingIntent.
        notificationIntent = new Intent(getApplicationContext(), ForegroundMusicService.class);
        notificationIntent.setAction("action_notification_fast_forward");
        pendingIntent = PendingIntent.getService(getApplicationContext(), 1, notificationIntent, flags);
        remoteViews.setOnClickPendingIntent(R.id.notification_small_player_forward_button, pendingIntent);

        notificationIntent = new Intent(getApplicationContext(), ForegroundMusicService.class);
        notificationIntent.setAction("action_notification_rewind");
        pendingIntent = PendingIntent.getService(getApplicationContext(), 1, notificationIntent, flags );
        remoteViews.setOnClickPendingIntent(R.id.notification_small_player_rewind_button, pendingIntent);

        notificationIntent = new Intent(getApplicationContext(), ForegroundMusicService.class);
        notificationIntent.setAction("action_notification_play_pause");
        pendingIntent = PendingIntent.getService(getApplicationContext(), 1, notificationIntent, flags);
        remoteViews.setOnClickPendingIntent(R.id.notification_small_player_play_pause_button, pendingIntent);

        notificationIntent = new Intent(getApplicationContext(), ForegroundMusicService.class);
        notificationIntent.setAction("action_notification_exit");
        pendingIntent = PendingIntent.getService(getApplicationContext(), 1, notificationIntent, flags);
        remoteViews.setOnClickPendingIntent(R.id.notification_small_player_exit_button, pendingIntent);

        return remoteViews;
    }

    /**
     * On Android 8 and above, it ensures a low-importance silent channel exists and builds the
     * notification on it. Below that, a plain builder is used. Either way, tapping the
     * notification opens MainActivity as a launcher intent. The custom button views are attached
     * later by the callers.
     */
    public final Notification buildNotification() {

        NotificationCompat.Builder builder;

        Intent notificationIntent;
        PendingIntent pendingIntent;

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when it is missing, so repeated calls reuse it. Its id
            // is also used as its name and description.
            if (notificationManager.getNotificationChannel("Lithuanian radio stations channel") == null) {

                CharSequence name = "Lithuanian radio stations channel";
                String description = "Lithuanian radio stations channel";
                int importance = NotificationManager.IMPORTANCE_LOW;

                NotificationChannel channel = new NotificationChannel("Lithuanian radio stations channel", name, importance);
                channel.setDescription(description);
                // Clearing the sound keeps the channel silent when the notification is reposted
                // after each change.
                channel.setSound(null, null);

                notificationManager.createNotificationChannel(channel);
            }

            builder = new NotificationCompat.Builder(this, "Lithuanian radio stations channel");
            notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, PendingIntent.FLAG_IMMUTABLE);

            builder.setContentTitle("Lithuanian radio stations");
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentText(getString(R.string.app_name));
            builder.setAutoCancel(false);
            builder.setContentIntent(pendingIntent);
            builder.setShowWhen(false);
            builder.setTicker("Lithuanian radio stations");

            return builder.build();
        } else {
            Notification.Builder notificationBuilder;

            notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, 0);

            notificationBuilder = new Notification.Builder(getApplicationContext())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("Lithuanian radio stations")
                    .setContentText("Radio stations")
                    .setContentIntent(pendingIntent);

            return notificationBuilder.build();
        }
    }

    /**
     * g is called on the old player before the new values are written. apply updates the in-memory
     * preferences at once, so the startStream that follows reads the new station. Afterwards, the
     * activity is sent the paused state.
     */
    public final void saveCurrentStation(RadioStation station, int currentPositionInList)
    {
        if(player != null){
            player.g();
        }

        prefs.edit().putString("CURRENT_RADIO_STATION_ICON_ID", station.iconId).apply();
        prefs.edit().putString("CURRENT_RADIO_STATION_NAME", station.name).apply();
        prefs.edit().putString("CURRENT_RADIO_STATION_URL_ADDRESS_ID", station.urlAddress).apply();
        prefs.edit().putInt("CURRENT_RADIO_STATION_POSITION_IN_LIST", currentPositionInList).apply();

        startStream();
        broadcastPlaybackState();
    }
}
