package com.ixrania.tautvydas.lithuanianradioonline.activity;

import android.app.Dialog;

/**
 * Stores the chosen order of the favourites (the checked button's index) and shows the list in it.
 */
public final class FavouriteSortDialogListener extends SortDialogListener {
    public FavouriteSortDialogListener(MainActivity activity, Dialog dialog) {
        super(activity, dialog, "SHARED_PREFERENCES_SORT_FAVOURITE_STATIONS_SELECTED_INDEX");
    }
}
