/*
 * Wires PurchaseActivity to its layout. It assigns the two text views and the product list, and
 * routes taps on tvBuy to onBuyClick and taps on lnKeep to onNoSubscribeClick. unbind reverses all
 * of this exactly once.
 */
package com.ralmerex.photorecovery.ui.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.recovery.delete.photos.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
    private PurchaseActivity target;
    /**
     * The clickable views are kept so unbind can detach their listeners after the target's fields
     * are cleared.
     */
    private View tvBuyView;
    private View lnKeepView;

    public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the inflated layout or has the
        // wrong view type, so a layout change fails at bind time.
        target.inforSub = Utils.findRequiredViewAsType(source, R.id.inforSub, "field 'inforSub'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onBuyClick'");
        target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
        tvBuyView = view;
        // DebouncingOnClickListener drops repeated taps in quick succession, so one press launches
        // at most one purchase flow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyClick();
            }
        });
        target.rclItemPurchase = Utils.findRequiredViewAsType(source, R.id.rclItemPurchase, "field 'rclItemPurchase'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.lnKeep, "method 'onNoSubscribeClick'");
        lnKeepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoSubscribeClick();
            }
        });
    }

    /**
     * A second call throws, because target is nulled on the first one. The listeners are removed
     * so the views no longer call into the activity.
     */
    @Override
    public void unbind() {
        PurchaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inforSub = null;
        target.tvBuy = null;
        target.rclItemPurchase = null;

        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        lnKeepView.setOnClickListener(null);
        lnKeepView = null;
    }
}
