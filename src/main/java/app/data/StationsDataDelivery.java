package app.data;

/**
 * Hands downloaded station data to the activity, which stores it and shows the new list.
 */
public final class StationsDataDelivery implements Runnable {
    public final StationsDataListener listener;
    public final String stationsData;

    public StationsDataDelivery(StationsDataListener listener, String stationsData) {
        this.listener = listener;
        this.stationsData = stationsData;
    }

    @Override
    public void run() {
        listener.activity.loadStationsFromJson(stationsData);
        listener.activity.refreshStationList();
    }
}
