/*
 * ButterKnife binding that sets the image holder's imageView from the item layout and clears it on
 * unbind; unbinding twice throws.
 */
package com.ralmerex.photorecovery.utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.recovery.delete.photos.R;

public class PromotionManager$ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PromotionManager.ImageAdapter.ViewHolder target;

    public PromotionManager$ImageAdapter$ViewHolder_ViewBinding(PromotionManager.ImageAdapter.ViewHolder target, View source) {
        this.target = target;
        // Required view, so a missing id or a view that is not an ImageView fails here rather than
        // later.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        PromotionManager.ImageAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.imageView = null;
        }
    }
}
