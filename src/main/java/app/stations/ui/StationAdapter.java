/*
 * Feeds a RecyclerView with station rows. When a holder is created, it gets a click listener on
 * its card and a touch listener on its favourite star. Binding writes the station into the row's
 * tag, which those listeners and the holder's restyling read later. setStations replaces the list
 * contents and redraws every row.
 */
package app.stations.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrania.tautvydas.lithuanianradioonline.R;

import java.util.ArrayList;

import model.RadioStation;

public final class StationAdapter extends RecyclerView.Adapter<StationViewHolder>
{
    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<RadioStation> stations;
    public StationClickHost host;
    public FavouriteHost favouriteHost;


    public StationAdapter (Activity activity, StationClickHost host, FavouriteHost favouriteHost)
    {
        this.activity = activity;
        this.host = host;
        this.favouriteHost = favouriteHost;
        inflater = activity.getLayoutInflater();
        // The adapter owns this list; setStations copies into it rather than keeping the caller's
        // list.
        stations = new ArrayList<>();
    }

    @Override
    public final int getItemCount()
    {
        return stations.size();
    }

    @Override @SuppressLint("ClickableViewAccessibility")
    public final StationViewHolder onCreateViewHolder (ViewGroup parent, int viewType)
    {
        View itemView = inflater.inflate(R.layout.row_station, parent, false);
        StationViewHolder stationViewHolder = new StationViewHolder(itemView, activity);

        // Listeners are made once per holder and read the station from the tag when an event
        // arrives, so they stay correct after the holder is rebound to another position.
        stationViewHolder.card.setOnClickListener(new StationClickListener(this, stationViewHolder));
        stationViewHolder.favouriteStar.setOnTouchListener(new FavouriteTouchListener(this, stationViewHolder));

        return stationViewHolder;
    }

    @Override
    public final void onBindViewHolder (StationViewHolder holder, int position)
    {
        RadioStation station = stations.get(position);

        holder.itemView.setTag(station);
        // The view id carries the adapter position, which StationClickListener passes on to
        // playStation.
        holder.itemView.setId(position);
        holder.nameText.setText(station.name);

        // An icon name of "default", or one with no matching drawable, shows the default logo;
        // getIdentifier returns 0 when no resource matches.
        if (!station.iconId.equals("default")) {
            Resources resources = holder.activity.getResources();
            Context context = holder.activity;
            int stationRadioIcon = resources.getIdentifier(station.iconId, "drawable", context.getPackageName());

            if (stationRadioIcon != 0) {
                holder.icon.setImageResource(stationRadioIcon);
            } else {
                holder.icon.setImageResource(R.drawable.ic_default_radio_station_logo);
            }
        } else {
            holder.icon.setImageResource(R.drawable.ic_default_radio_station_logo);
        }

        // Any non-zero favourite value counts as a favourite. The flag is set before refreshStyle,
        // which picks the star icon from it.
        holder.favourite = station.favourite != 0;
        holder.refreshStyle();
    }

    public final void setStations (ArrayList<RadioStation> stations)
    {
        this.stations.clear();
        this.stations.addAll(stations);

        // Every visible row is rebound, since no finer-grained change is reported.
        notifyDataSetChanged();
    }
}
