package app.stations.ui;

/**
 * Implemented by the activity that hosts the station list; StationClickListener casts it back.
 */
public interface StationClickHost {
}
