/*
 * A list entry that carries only a date and always reports the header type. Instances come from
 * its nested Builder.
 */
package com.ralmerex.photorecovery.data.model;

public class HeaderItem extends ListItem {

    /**
     * Copies the builder's date into the inherited field, and an unset Builder.date arrives as 0.
     */
    private HeaderItem(Builder builder) {
        date = builder.date;
    }

    @Override
    public int getType() {
        return ListItem.TYPE_HEADER;
    }

    public static final class Builder {
        public long date;

        public Builder() {
        }

        public Builder date(long val) {
            date = val;
            return this;
        }

        public HeaderItem build() {
            return new HeaderItem(this);
        }
    }
}
