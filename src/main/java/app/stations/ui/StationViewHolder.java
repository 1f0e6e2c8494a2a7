/*
 * Holds one station row's views and restyles them. refreshStyle colours the name and picks one of
 * four star icons from two facts: whether the tagged station is the stored current station while
 * the music service runs, and whether the row's favourite flag is set. It runs at bind, after star
 * taps, on attach, and whenever the service's local broadcast arrives while the row is attached.
 * The station is never kept in a field; it is read from the itemView tag each time.
 */
package app.stations.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrania.tautvydas.lithuanianradioonline.R;
import com.ixrania.tautvydas.lithuanianradioonline.service.ForegroundMusicService;

import model.RadioStation;
import app.util.ServiceUtils;

public final class StationViewHolder extends RecyclerView.ViewHolder
{
    public Activity activity;
    public CardView card;
    public ImageView icon;
    public TextView nameText;
    public ImageView favouriteStar;
    /**
     * Mirrors station.favourite. It is set at bind and flipped by the star's ACTION_UP or
     * ACTION_CANCEL.
     */
    public boolean favourite = false;
    /**
     * Repaints on any non-null broadcast without reading its contents, because refreshStyle
     * rereads the current station name from preferences.
     */
    public BroadcastReceiver stationReceiver = new BroadcastReceiver()
    {
        @Override
        public final void onReceive (Context context, Intent receivedIntent)
        {
            if (receivedIntent != null) {
                refreshStyle();
            }
        }
    };


    public StationViewHolder (final View itemView, Activity activity)
    {
        super(itemView);

        // Views are looked up once here and reused each time the holder is rebound.
        card = itemView.findViewById(R.id.row_station_cv_station_card);
        icon = itemView.findViewById(R.id.row_station_iv_radio_icon);
        nameText = itemView.findViewById(R.id.row_station_tv_station_name);
        favouriteStar = itemView.findViewById(R.id.row_station_iv_favourite_star);
        // The receiver listens while the row is attached, so a row that a rebuilt list or a
        // destroyed activity drops stops listening. refreshStyle reads whatever station is tagged
        // at that moment, and runs again on attach for the broadcasts a detached row missed.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow (View view)
            {
                // This uses the constructor's activity argument, because the activity field is
                // assigned only at the end of the constructor.
                LocalBroadcastManager.getInstance(activity).registerReceiver(stationReceiver, new IntentFilter("BROADCAST_BETWEEN_FOREGROUND_MUSIC_SERVICE_AND_STATION_VIEW_HOLDER"));
                refreshStyle();
            }

            @Override
            public void onViewDetachedFromWindow (View view)
            {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(stationReceiver);
            }
        });

        this.activity = activity;
    }

    public final void refreshStyle()
    {
        RadioStation station = (RadioStation) itemView.getTag();

        // With no tagged station, no activity, or a station without a name, the row is left
        // unchanged; a holder that has not been bound yet has no tag.
        if (station == null) {
            return;
        } else if (activity == null) {
            return;
        } else if (station.name == null) {
            return;
        }

        SharedPreferences preferences = activity.getSharedPreferences("LithuanianRadioStations_Version_2", Context.MODE_PRIVATE);

        // A row is highlighted only when the stored name matches and the service is running, so a
        // stopped service shows default styling even for the last played station.
        if (station.name.equals(preferences.getString("CURRENT_RADIO_STATION_NAME", "")) && ServiceUtils.isServiceRunning(activity, ForegroundMusicService.class)) {
            if (nameText != null) {
                nameText.setTextColor(ContextCompat.getColor(activity, R.color.colorSelectedStationText));
            }

            if (favourite) {
                // A missing star view ends the method after the text colour has already been set.
                if (favouriteStar == null) {
                    return;
                }

                favouriteStar.setImageResource(R.drawable.ic_star_selected_station_checked);
            } else {
                if (favouriteStar == null) {
                    return;
                }

                favouriteStar.setImageResource(R.drawable.ic_star_selected_station_not_checked);
            }
        } else {
            if (nameText != null) {
                // Rows that are not current get white text and the default star pair: checked when
                // favourite, not checked otherwise.
                nameText.setTextColor(Color.parseColor("#ffffff"));
            }

            if (favourite) {
                if (favouriteStar == null) {
                    return;
                }

                favouriteStar.setImageResource(R.drawable.ic_star_default_checked);
            } else {
                if (favouriteStar == null) {
                    return;
                }

                favouriteStar.setImageResource(R.drawable.ic_star_default_not_checked);
            }
        }
    }
}
