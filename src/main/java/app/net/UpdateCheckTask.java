/*
 * Background check of a remote JSON config that may flag a critical update, turn ads off or supply
 * a newer stations database. The config is fetched once and parsed three times, each time in its
 * own try, so a missing or bad field affects only its own step. Results reach the listener's
 * activity: the notice and the station data are posted to the UI thread, while the ads flag is
 * written directly from this background thread.
 */
package app.net;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.data.CriticalUpdateNotice;
import app.data.StationsDataDelivery;
import app.data.StationsDataListener;

import org.json.JSONObject;

/**
 * This class is responsible for checking if an update is available or not
 * and for retrieving a stations data if a new update is available
 */
public final class UpdateCheckTask extends AsyncTask<Void, Void, Void> {

    public String updateUrl;
    public String newDatabaseUrl;
    public int previousDatabaseVersion;

    /**
     * Receives the results of the update check
     */
    public UpdateListener listener;

    public UpdateCheckTask(int previousDatabaseVersion, String updateUrl, String newDatabaseUrl) {
        this.updateUrl = updateUrl;
        this.newDatabaseUrl = newDatabaseUrl;
        this.previousDatabaseVersion = previousDatabaseVersion;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // show starts true, but the parse below reassigns it on every path.
        boolean showMessage = false, updateStations = false, show = true;
        // A failed fetch returns an empty string, so each parse below throws and falls into its
        // catch.
        String json = fetchUrlContent(updateUrl);
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject lithuanianRadioObject = jsonObject.getJSONObject("lithuanianRadio");
            // Needs criticalUpdate equal to yes in any letter case and versionCode above 80; for
            // example 80 shows nothing, 81 shows the notice.
            if (lithuanianRadioObject.getString("criticalUpdate").toLowerCase().equals("yes") && lithuanianRadioObject.getInt("versionCode") > 80)
                showMessage = true;
        } catch (final Exception ignored) {
        }

        if (showMessage) {
            // A non-null listener must be a StationsDataListener, or the cast throws.
            if (listener != null) {
                ((StationsDataListener) listener).activity.runOnUiThread(new CriticalUpdateNotice((StationsDataListener) listener));
            }
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject lithuanianRadioObject = jsonObject.getJSONObject("lithuanianRadio");
            // Any value other than false, in any letter case, keeps ads on; a missing key or
            // failed parse turns them off.
            if (!lithuanianRadioObject.getString("show").toLowerCase().equals("false"))
                show = true;
            else
                show = false;
        } catch (final Exception e) {
            show = false;
        }

        if (!show) {
            if (listener != null) {
                ((StationsDataListener) listener).activity.adsEnabled = false;
            }
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject lithuanianRadioObject = jsonObject.getJSONObject("lithuanianRadio");
            // Stations are fetched only when the remote version is strictly greater; for example
            // remote 5 against previous 5 does nothing.
            if (lithuanianRadioObject.getInt("stationDatabaseVersion") > previousDatabaseVersion)
                updateStations = true;
        } catch (final Exception ignored) {
        }

        if (updateStations) {
            // The database text is passed on as fetched, so a failed fetch delivers an empty
            // string.
            String newDatabaseData = fetchUrlContent(newDatabaseUrl);
            if (listener != null) {
                ((StationsDataListener) listener).activity.runOnUiThread(new StationsDataDelivery((StationsDataListener) listener, newDatabaseData));
            }
        }

        return null;
    }

    /**
     * Returns the body with its lines joined without separators, or an empty string on any error;
     * json is set only after the full read, so a partial read is discarded.
     */
    public static String fetchUrlContent(String urlAddress) {
        String json = "";
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(urlAddress);
            connection = (HttpURLConnection) url.openConnection();
            InputStream inputStream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            json = buffer.toString();
        } catch (Exception ignored) {
        } finally {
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
        return json;
    }

    public interface UpdateListener { }
}
