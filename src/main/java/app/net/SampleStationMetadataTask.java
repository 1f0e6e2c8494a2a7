/*
 * Background task that polls the current station's artist and title while the foreground music
 * service runs and broadcasts them locally to the main activity. Each pass reads the station URL
 * and name from shared preferences, then waits 9 seconds. The station named Sample Radio is read
 * from a fixed JSON endpoint by fetchDefaultSongInfo; any other station goes through
 * StreamMetadataReader. When the service stops or the main-activity preference flag is false, it
 * sends one broadcast with empty artist and title and ends the loop.
 */
package app.net;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixrania.tautvydas.lithuanianradioonline.service.ForegroundMusicService;

import app.util.ServiceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SampleStationMetadataTask extends AsyncTask<Void, Void, Void> {

    /**
     * Weak reference to the context; once the context is collected, get() returns null, and the
     * exception that follows is caught in doInBackground, ending the task.
     */
    public WeakReference<Context> contextRef;

    public SampleStationMetadataTask(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected Void doInBackground(Void... nothing) {
        try {
            // The loop starts only if the service is already running; otherwise the task ends
            // without broadcasting.
            if (ServiceUtils.isServiceRunning(contextRef.get(), ForegroundMusicService.class)) {
                boolean isServiceRunning = true;
                while (isServiceRunning) {
                    // Preferences are reread on every pass, so a station change is picked up
                    // within one 9 second cycle.
                    SharedPreferences sharedPreferences = contextRef.get().getSharedPreferences("LithuanianRadioStations_Version_2", Context.MODE_PRIVATE);
                    // The main-activity flag defaults to true, so a missing key keeps polling.
                    if (ServiceUtils.isServiceRunning(contextRef.get(), ForegroundMusicService.class) && sharedPreferences.getBoolean("SHARED_PREFERENCES_IS_MAIN_ACTIVITY_RUNNING", true)) {
                        String currentStationUrl = sharedPreferences.getString("CURRENT_RADIO_STATION_URL_ADDRESS_ID", "");
                        // An empty stored URL skips this pass without broadcasting, but the loop
                        // goes on.
                        if (!currentStationUrl.equals("")) {
                            String currentStationName = sharedPreferences.getString("CURRENT_RADIO_STATION_NAME", "");
                            if (currentStationName.equals("Sample Radio")) {
                                fetchDefaultSongInfo();
                            } else {
                                // A malformed URL or a read failure throws out of the loop into
                                // the catch below and ends polling.
                                URL url = new URL(currentStationUrl);
                                StreamMetadataReader.SongInfo songInfo = new StreamMetadataReader().fetchMetadata(url);
                                Intent metadataIntent = new Intent("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA");
                                metadataIntent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_SONG_ARTIST_NAME", songInfo.artist);
                                metadataIntent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_SONG_TITLE_NAME", songInfo.title);
                                metadataIntent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_CURRENT_STATION", sharedPreferences.getString("CURRENT_RADIO_STATION_NAME", ""));
                                LocalBroadcastManager.getInstance(contextRef.get()).sendBroadcast(metadataIntent);
                            }
                        }
                    } else {
                        // The closing broadcast clears artist and title, and the flag set below
                        // ends the loop after this pass's sleep.
                        Intent metadataIntent = new Intent("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA");
                        metadataIntent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_SONG_ARTIST_NAME", "");
                        metadataIntent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_SONG_TITLE_NAME", "");
                        metadataIntent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_CURRENT_STATION", sharedPreferences.getString("CURRENT_RADIO_STATION_NAME", ""));
                        LocalBroadcastManager.getInstance(contextRef.get()).sendBroadcast(metadataIntent);
                        isServiceRunning = false;
                    }
                    // The sleep also runs after the closing broadcast, so the task returns about 9
                    // seconds after it.
                    Thread.sleep(9000L);
                }
            }
        } catch (Exception e) {
            // Any exception, including an interrupted sleep, ends polling for good.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the whole response into one string and takes Artist and Title from the first element
     * of its data array. It then broadcasts them; on any failure both stay null.
     */
    public void fetchDefaultSongInfo() {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        String url = "https://www.europeanhitradio.lt/load-songs.php?action=load_songs";
        String artistSong = null;
        String titleSong = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream inputStream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            JSONObject jsonObject = new JSONObject(buffer.toString());
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // An empty data array leaves artist and title null, which leads to the empty broadcast
            // below.
            if (jsonArray.length() >= 1) {
                artistSong = jsonArray.getJSONObject(0).getString("Artist");
                titleSong = jsonArray.getJSONObject(0).getString("Title");
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            // Errors while closing the reader are ignored, and the connection is disconnected
            // whenever it was opened.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Both values must be non-null and non-empty; otherwise empty strings are sent.
        if (artistSong != null && !artistSong.equals("") && titleSong != null && !titleSong.equals("")) {
            SharedPreferences sharedPreferences = contextRef.get().getSharedPreferences("LithuanianRadioStations_Version_2", Context.MODE_PRIVATE);
            // Send values to main activity to update the metadata information
            Intent metadataIntent = new Intent("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA");
            metadataIntent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_SONG_ARTIST_NAME", artistSong);
            metadataIntent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_SONG_TITLE_NAME", titleSong);
            metadataIntent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_CURRENT_STATION", sharedPreferences.getString("CURRENT_RADIO_STATION_NAME", ""));
            LocalBroadcastManager.getInstance(contextRef.get()).sendBroadcast(metadataIntent);
        } else {
            // Unlike the other empty broadcasts, this one carries no current-station extra.
            Intent metadataIntent = new Intent("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA");
            metadataIntent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_SONG_ARTIST_NAME", "");
            metadataIntent.putExtra("BROADCAST_BETWEEN_MAIN_ACTIVITY_AND_GET_METADATA_SONG_TITLE_NAME", "");
            LocalBroadcastManager.getInstance(contextRef.get()).sendBroadcast(metadataIntent);
        }
    }
}
