package app.stations.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixrania.tautvydas.lithuanianradioonline.activity.MainActivity;

import model.RadioStation;

/**
 * Toggles a station's favourite flag. The stored data changes on ACTION_DOWN and the star icon
 * changes on ACTION_UP, or on ACTION_CANCEL when the list takes the gesture over.
 */
public final class FavouriteTouchListener implements View.OnTouchListener
{
    public final StationAdapter adapter;
    public final StationViewHolder holder;

    public FavouriteTouchListener (StationAdapter adapter, StationViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch (View view, MotionEvent motionEvent)
    {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            RadioStation station = (RadioStation) holder.itemView.getTag();
            FavouriteHost host = adapter.favouriteHost;

            MainActivity activity = (MainActivity) host;

            // A new favourite takes the next value of a counter kept in preferences. For example,
            // a stored 4 gives index 5 and stores 5. Removing a favourite sets the index to -1.
            if (station.favourite == 0.0F) {
                station.favourite = 1.0F;
                int favouriteIndex = station.favouriteIndex = activity.preferences.getInt("SHARED_PREFERENCES_FAVOURITE_INDEX", 0) + 1;
                activity.preferences.edit().putInt("SHARED_PREFERENCES_FAVOURITE_INDEX", favouriteIndex).apply();
            } else {
                station.favourite = 0.0F;
                station.favouriteIndex = -1;
            }

            activity.stationRepository.updateStation(station);

            // In the favourites-only view the list is reloaded from the database so it reflects
            // the change.
            if (activity.preferences.getBoolean("SHARED_PREFERENCES_IS_FAVOURITE_STATIONS_SELECTED", false)) {
                activity.stationsAdapter.setStations(activity.stationRepository.getFavouriteStations());
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            holder.favourite = !holder.favourite;

            holder.refreshStyle();

            return false;
        }

        // Returning true on ACTION_DOWN keeps the gesture, so ACTION_UP or ACTION_CANCEL is
        // delivered here. Those themselves return false.
        return true;
    }
}
