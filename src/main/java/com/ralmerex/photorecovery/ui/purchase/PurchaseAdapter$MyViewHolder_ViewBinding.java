/*
 * Connects PurchaseAdapter's row holder to its row layout: the container, the price view and the
 * period view. unbind clears the same three fields. The holder's fields must stay non-private for
 * this class to assign them.
 */
package com.ralmerex.photorecovery.ui.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.utils.AutoResizeTextView;

public class PurchaseAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private PurchaseAdapter.MyViewHolder target;

    public PurchaseAdapter$MyViewHolder_ViewBinding(PurchaseAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.llItemPurchase = Utils.findRequiredViewAsType(source, R.id.llItemPurchase, "field 'llItemPurchase'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", AutoResizeTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    /**
     * Throws on a second call, since target is nulled by the first.
     */
    @Override
    public void unbind() {
        PurchaseAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llItemPurchase = null;
        target.tvPrice = null;
        target.tvTime = null;
    }
}
