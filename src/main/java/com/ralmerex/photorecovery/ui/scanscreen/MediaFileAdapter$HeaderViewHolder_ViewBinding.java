/*
 * Binds MediaFileAdapter's date header holder to its single name text view. unbind clears that
 * field and fails if the bindings were already cleared.
 */
package com.ralmerex.photorecovery.ui.scanscreen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.recovery.delete.photos.R;

public class MediaFileAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private MediaFileAdapter.HeaderViewHolder target;

    public MediaFileAdapter$HeaderViewHolder_ViewBinding(MediaFileAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        MediaFileAdapter.HeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
