/*
 * Handles a tap on a station card. Tapping the station stored as current while the music service
 * runs stops playback. If the service is paused, it instead stops and then restarts that station.
 * Any other tap starts the tapped station.
 */
package app.stations.ui;

import android.view.View;

import com.ixrania.tautvydas.lithuanianradioonline.R;
import com.ixrania.tautvydas.lithuanianradioonline.activity.MainActivity;
import com.ixrania.tautvydas.lithuanianradioonline.service.ForegroundMusicService;

import model.RadioStation;
import app.util.ServiceUtils;

public final class StationClickListener implements View.OnClickListener
{
    public final StationAdapter adapter;
    public final StationViewHolder holder;


    public StationClickListener (StationAdapter adapter, StationViewHolder viewHolder)
    {
        this.adapter = adapter;
        holder = viewHolder;
    }

    @Override
    public final void onClick (View view)
    {
        RadioStation station = (RadioStation) holder.itemView.getTag();
        StationClickHost host = adapter.host;
        // The position comes from the view id set when the row was bound.
        int position = holder.itemView.getId();

        MainActivity activity = (MainActivity) host;
        String currentRadioStationName = activity.preferences.getString("CURRENT_RADIO_STATION_NAME", "");

        if (currentRadioStationName.equals(station.name) && ServiceUtils.isServiceRunning(activity, ForegroundMusicService.class)) {
            if (ForegroundMusicService.paused) {
                // There is no return here, so execution falls through to playStation and the
                // paused station starts again.
                activity.stopService(activity.serviceIntent);
            } else {
                activity.loadingBar.setVisibility(View.GONE);
                activity.stopService(activity.serviceIntent);
                activity.playPauseButton.setImageResource(R.drawable.ic_play_button);

                // Returning skips playStation, which leaves playback stopped with the play icon
                // shown.
                return;
            }
        }

        activity.playStation(station, position);
    }
}
