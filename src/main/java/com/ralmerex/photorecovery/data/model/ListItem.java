/*
 * Base for list rows: subclasses return TYPE_HEADER or TYPE_ITEM from getType and share the
 * package-visible date their builders fill.
 */
package com.ralmerex.photorecovery.data.model;

public abstract class ListItem {
    long date;

    public long getDate() {
        return date;
    }

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public abstract int getType();
}
