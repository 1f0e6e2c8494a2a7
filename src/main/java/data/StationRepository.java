/*
 * SQLite helper for one station table in stations.db at version 1. replaceStations clears and
 * refills the table in one transaction, addStation and updateStation carry favourite state over by
 * name, and query turns rows into RadioStation objects. getAllStations and getFavouriteStations
 * read the sort index saved by the sort dialogs and pass the matching ORDER BY clause to query.
 * onUpgrade is empty, so a version change would leave the table unchanged.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.RadioStation;

/**
 * The station table. Rows keep the order they were stored in; the lists come back sorted by the
 * index the sort dialogs store: 0 stored order (favourites: order added), 1 name A-Z, 2 name Z-A.
 */
public class StationRepository extends SQLiteOpenHelper {
    /**
     * Indexed by the stored sort index; COLLATE NOCASE ignores ASCII case, so "abc" and "ABC" sort
     * together. An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] STATION_ORDER = {"_id", "name COLLATE NOCASE", "name COLLATE NOCASE DESC"};
    /**
     * Same as STATION_ORDER, except that index 0 sorts by favourite_index.
     */
    public static final String[] FAVOURITE_ORDER = {"favourite_index", "name COLLATE NOCASE", "name COLLATE NOCASE DESC"};

    public final SharedPreferences preferences;

    public StationRepository(Context context, SharedPreferences preferences) {
        // No cursor factory; the file is opened, and onCreate run, only on the first
        // getReadableDatabase or getWritableDatabase call.
        super(context, "stations.db", null, 1);
        this.preferences = preferences;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // query reads columns by position 0 to 7, so this column order must not change.
        // AUTOINCREMENT never reuses an _id, so ordering by _id keeps insertion order even after
        // replaceStations deletes every row.
        db.execSQL("CREATE TABLE station (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, icon_id TEXT, url_address TEXT, "
                + "rating REAL, position INTEGER, favourite REAL, favourite_index INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<RadioStation> getAllStations() {
        int sort = preferences.getInt("SHARED_PREFERENCES_SORT_STATIONS_SELECTED_INDEX", 0);
        return query(null, STATION_ORDER[sort]);
    }

    public ArrayList<RadioStation> getFavouriteStations() {
        int sort = preferences.getInt("SHARED_PREFERENCES_SORT_FAVOURITE_STATIONS_SELECTED_INDEX", 0);
        // favourite is REAL, so any non-zero value, negative included, counts as a favourite.
        return query("favourite != 0", FAVOURITE_ORDER[sort]);
    }

    public ArrayList<RadioStation> query(String selection, String orderBy) {
        ArrayList<RadioStation> stations = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // A null projection returns all columns in table order, which the numeric indices below
        // rely on; try-with-resources closes the cursor.
        try (Cursor cursor = db.query("station", null, selection, null, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                // Column 0, _id, is skipped. A NULL text column gives null here, and a NULL number
                // gives 0.
                RadioStation station = new RadioStation(cursor.getString(1), cursor.getString(2), cursor.getString(3));
                station.rating = cursor.getFloat(4);
                station.position = cursor.getInt(5);
                station.favourite = cursor.getFloat(6);
                station.favouriteIndex = cursor.getInt(7);
                stations.add(station);
            }
        }
        return stations;
    }

    public void replaceStations(ArrayList<RadioStation> stations) {
        SQLiteDatabase db = getWritableDatabase();
        // If any step throws, setTransactionSuccessful is skipped, endTransaction rolls back, and
        // the old rows stay.
        db.beginTransaction();
        try {
            db.delete("station", null, null);
            for (RadioStation station : stations) {
                // insert returns -1 on failure instead of throwing, so a failed row is skipped
                // without rolling back the rest.
                db.insert("station", null, values(station));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Puts a station back after a rebuild: the row of the same name takes its favourite state, or
     * the station is added when the new list no longer has it.
     */
    public void addStation(RadioStation station) {
        // update returns the number of rows changed; zero means no row has that name, so the whole
        // station is inserted.
        if (updateStation(station) == 0) {
            getWritableDatabase().insert("station", null, values(station));
        }
    }

    public int updateStation(RadioStation station) {
        ContentValues values = new ContentValues();
        values.put("favourite", station.favourite);
        values.put("favourite_index", station.favouriteIndex);
        // Writes only favourite and favourite_index, so the other columns keep the values from the
        // new list. The name match is exact and case-sensitive, and every row with a duplicate
        // name is updated.
        return getWritableDatabase().update("station", values, "name = ?", new String[]{station.name});
    }

    /**
     * Every column except _id, which SQLite assigns on insert.
     */
    public static ContentValues values(RadioStation station) {
        ContentValues values = new ContentValues();
        values.put("name", station.name);
        values.put("icon_id", station.iconId);
        values.put("url_address", station.urlAddress);
        values.put("rating", station.rating);
        values.put("position", station.position);
        values.put("favourite", station.favourite);
        values.put("favourite_index", station.favouriteIndex);
        return values;
    }
}
