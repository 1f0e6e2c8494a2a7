package n7;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.ixrania.tautvydas.lithuanianradioonline.activity.MainActivity;

/**
 * Stores the chosen order of the station list (the checked button's index) and shows the list in it.
 */
public final class SortDialogListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public SortDialogListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        activity.preferences.edit().putInt("SHARED_PREFERENCES_SORT_STATIONS_SELECTED_INDEX", index).apply();
        activity.refreshStationList();
        dialog.dismiss();
    }
}
