/*
 * Parcelable holder for the scan filter's two optional date bounds, written and read as
 * epoch-millisecond longs. writeToParcel and the Parcel constructor must keep the same field
 * order. CREATOR is what the platform calls to rebuild an instance.
 */
package com.ralmerex.photorecovery.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The date bounds of the scan filter; null means the bound is not set.
 */
public class FilterParams implements Parcelable {

    public Date minDate;
    public Date maxDate;

    public FilterParams() {
    }

    /**
     * Reads in the order writeToParcel writes: minDate, then maxDate; -1 stands for null.
     */
    protected FilterParams(Parcel in) {
        long min = in.readLong();
        // A bound of exactly -1 ms since the epoch cannot be told apart from null and reads back
        // as null.
        minDate = min == -1 ? null : new Date(min);
        long max = in.readLong();
        maxDate = max == -1 ? null : new Date(max);
    }

    public static final Creator<FilterParams> CREATOR = new Creator<FilterParams>() {
        @Override
        public FilterParams createFromParcel(Parcel in) {
            return new FilterParams(in);
        }

        @Override
        public FilterParams[] newArray(int size) {
            return new FilterParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(minDate != null ? minDate.getTime() : -1);
        dest.writeLong(maxDate != null ? maxDate.getTime() : -1);
    }
}
