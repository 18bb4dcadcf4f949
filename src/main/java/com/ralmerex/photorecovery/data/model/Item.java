/*
 * A selectable list entry that holds a file, its file type and a date. It is created either
 * through the nested Builder or rebuilt from a Parcel. The Parcel form writes and reads only the
 * selection flag and the file's absolute path, in that order. So after a round trip fileType falls
 * back to its Image initializer and date to 0.
 */
package com.ralmerex.photorecovery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class Item extends ListItem implements Parcelable {
    FileType fileType = FileType.Image;
    File file;
    public boolean isSelected;

    /**
     * Builder path: the builder's fileType replaces the Image default, so a builder whose fileType
     * was never set yields null here.
     */
    private Item(Builder builder) {
        fileType = builder.fileType;
        file = builder.file;
        date = builder.date;
        isSelected = builder.isSelected;
    }

    /**
     * Reads must follow writeToParcel's order, a byte for isSelected and then the path string. The
     * field initializer has already set fileType to Image before this body runs.
     */
    protected Item(Parcel in) {
        isSelected = in.readByte() != 0;
        file = new File(in.readString());
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public File getFile() {
        return file;
    }

    public FileType getFileType() {
        return fileType;
    }

    @Override
    public int getType() {
        return ListItem.TYPE_ITEM;
    }

    public static final class Builder {
        public FileType fileType;
        public File file;
        public long date;
        public boolean isSelected;

        public Builder() {
        }

        public Builder fileType(FileType val) {
            fileType = val;
            return this;
        }

        public Builder file(File val) {
            file = val;
            return this;
        }

        public Builder date(long val) {
            date = val;
            return this;
        }

        public Builder isSelected(boolean s) {
            isSelected = s;
            return this;
        }

        public Item build() {
            return new Item(this);
        }
    }

    @Override
    public String toString() {
        return "Item{" +
                "file=" + file +
                ", fileType=" + fileType +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The selection flag is stored as byte 1 or 0 because the reader compares it against 0.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        // file must be non-null here, since getAbsolutePath is called on it directly.
        dest.writeString(file.getAbsolutePath());

    }
}
