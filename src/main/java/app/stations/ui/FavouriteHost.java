package app.stations.ui;

/**
 * Implemented by the activity that hosts the station list; FavouriteTouchListener casts it back.
 */
public interface FavouriteHost {
}
