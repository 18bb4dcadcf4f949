/*
 * Binds MediaFileAdapter's file row holder to its views: the selection checkbox, the thumbnail,
 * the selection overlay, the parent frame and the size label. Each view is found as a required
 * view of the expected type. unbind clears the same fields once.
 */
package com.ralmerex.photorecovery.ui.scanscreen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karumi.dexter.R;

public class MediaFileAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private MediaFileAdapter.ItemViewHolder target;

    public MediaFileAdapter$ItemViewHolder_ViewBinding(MediaFileAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", ImageView.class);
        target.imageView = Utils.findRequiredViewAsType(source, com.recovery.delete.photos.R.id.imageView, "field 'imageView'", ImageView.class);
        target.imageView_overlay = Utils.findRequiredViewAsType(source, com.recovery.delete.photos.R.id.imageView_overlay, "field 'imageView_overlay'", ImageView.class);
        target.flParent = Utils.findRequiredViewAsType(source, com.recovery.delete.photos.R.id.flParent, "field 'flParent'", FrameLayout.class);
        target.tvSize = Utils.findRequiredViewAsType(source, com.recovery.delete.photos.R.id.tvSize, "field 'tvSize'", TextView.class);
    }

    /**
     * A second call throws, because target is nulled on the first. Only the holder's fields are
     * cleared, since no listeners are set here.
     */
    @Override
    public void unbind() {
        MediaFileAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.imageView = null;
        target.imageView_overlay = null;
        target.flParent = null;
        target.tvSize = null;
    }
}
