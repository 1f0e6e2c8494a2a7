package f2;

import app.data.StationsDataListener;

/**
 * Hands downloaded station data to the activity, which stores it and shows the new list.
 */
public final class o implements Runnable {
    public final int kind;
    public final StationsDataListener listener;
    public final String stationsData;

    public o(int kind, StationsDataListener listener, String stationsData) {
        this.kind = kind;
        this.listener = listener;
        this.stationsData = stationsData;
    }

    @Override
    public void run() {
        listener.activity.loadStationsFromJson(stationsData);
        listener.activity.refreshStationList();
    }
}
