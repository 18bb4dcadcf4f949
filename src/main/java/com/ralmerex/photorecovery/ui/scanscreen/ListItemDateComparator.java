/*
 * Wraps ScanPresenter.compareByDate in one shared Comparator instance, so sorts such as
 * groupByMonth need no new object and all use the same newest-first rule.
 */
package com.ralmerex.photorecovery.ui.scanscreen;

import com.ralmerex.photorecovery.data.model.ListItem;

import java.util.Comparator;

/**
 * Shared comparator that puts newer ListItems first.
 */
public final class ListItemDateComparator implements Comparator<ListItem> {
    public static final ListItemDateComparator INSTANCE = new ListItemDateComparator();

    private ListItemDateComparator() {
    }

    @Override
    public final int compare(ListItem o1, ListItem o2) {
        return ScanPresenter.compareByDate(o1, o2);
    }
}
