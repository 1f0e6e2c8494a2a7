/*
 * When a radio button in a sort dialog is checked, saves that button's position under
 * preferenceKey, reloads the activity's station list and closes the dialog. The two-argument
 * constructor uses the all-stations key; subclasses pass their own.
 */
package com.ixrania.tautvydas.lithuanianradioonline.activity;

import android.app.Dialog;
import android.widget.RadioGroup;

/**
 * Stores the chosen order of the station list (the checked button's index) and shows the list in it.
 */
public class SortDialogListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final String preferenceKey;

    public SortDialogListener(MainActivity activity, Dialog dialog) {
        this(activity, dialog, "SHARED_PREFERENCES_SORT_STATIONS_SELECTED_INDEX");
    }

    public SortDialogListener(MainActivity activity, Dialog dialog, String preferenceKey) {
        this.activity = activity;
        this.dialog = dialog;
        this.preferenceKey = preferenceKey;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The stored value is the button's position among the group's children, not its view id;
        // StationRepository uses it to index a three-entry order array, so only 0 to 2 are valid.
        int index = group.indexOfChild(group.findViewById(checkedId));
        // apply() updates the in-memory preferences at once, so the refresh on the next line
        // already reads the new index.
        activity.preferences.edit().putInt(preferenceKey, index).apply();
        activity.refreshStationList();
        dialog.dismiss();
    }
}
