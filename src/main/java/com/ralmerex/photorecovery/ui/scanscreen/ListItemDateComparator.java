package com.ralmerex.photorecovery.ui.scanscreen;

import com.ralmerex.photorecovery.data.model.ListItem;

import java.util.Comparator;

/**
 * Raw comparator that puts newer ListItems first. Elements that are not ListItems throw
 * ClassCastException.
 */
public final class ListItemDateComparator implements Comparator {
    public static final ListItemDateComparator INSTANCE = new ListItemDateComparator();

    private ListItemDateComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return com.ralmerex.photorecovery.ui.scanscreen.ScanPresenter.compareByDate((ListItem) o1, (ListItem) o2);
    }
}
