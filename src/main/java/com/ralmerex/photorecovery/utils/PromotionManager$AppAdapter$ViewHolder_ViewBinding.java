/*
 * ButterKnife binding for the app card holder in the promotion dialog. The constructor looks up
 * four required views by id and assigns them to the holder's fields, and unbind sets them back to
 * null.
 */
package com.ralmerex.photorecovery.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.recovery.delete.photos.R;

public class PromotionManager$AppAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PromotionManager.AppAdapter.ViewHolder target;

    public PromotionManager$AppAdapter$ViewHolder_ViewBinding(PromotionManager.AppAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if a view is missing or has the wrong type, so a layout
        // that lacks one of these ids fails at bind time.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PromotionManager.AppAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivIcon = null;
            target.recyclerView = null;
            target.tvMessage = null;
            target.tvTitle = null;
        }
    }
}
