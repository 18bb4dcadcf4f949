/*
 * Binds ImageDetailFragment's views from an inflated layout and routes clicks on six buttons to
 * its onViewClicked, which tells them apart by view id. The constructor sets five fields on the
 * fragment and keeps each clicked view so unbind can detach its listener. unbind then nulls those
 * fields and may run only once. Every lookup is required, so a layout missing any of these ids
 * fails while the binding is built.
 */
package com.ralmerex.photorecovery.ui.imagedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.recovery.delete.photos.R;

import uk.co.senab.photoview.PhotoView;

public class ImageDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to tell whether the bindings were
     * already cleared.
     */
    private ImageDetailFragment target;

    private View btnPurchaseView;
    private View btnRecoverView;
    private View btnShareView;
    private View btnDeleteView;
    private View btnBackView;
    private View btnInfoView;

    public ImageDetailFragment_ViewBinding(final ImageDetailFragment target, View source) {
        this.target = target;
        // btnPurchase is both a field and a click target, so one lookup serves both; the text
        // names both uses in the error raised if the id is missing.
        View view =Utils.findRequiredView(source, R.id.btnPurchase, "field 'btnPurchase' and method 'onViewClicked'");
        target.btnPurchase = Utils.castView(view, R.id.btnPurchase, "field 'btnPurchase'", ImageView.class);
        this.btnPurchaseView = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself on the main
        // thread, so a quick double tap normally reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layoutButton, "field 'layoutButton'", LinearLayout.class);
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", RelativeLayout.class);
        target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layoutNativeAds, "field 'layoutNativeAds'", RelativeLayout.class);
        // photoView must be a PhotoView because initView sets a photo-tap listener on it.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);

        // The remaining five buttons are looked up only for their click listeners; the fragment
        // has no fields for them.
        this.btnRecoverView = Utils.findRequiredView(source, R.id.btnRecover, "method 'onViewClicked'");
        this.btnRecoverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        this.btnShareView = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
        this.btnShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        this.btnDeleteView = Utils.findRequiredView(source, R.id.btnDelete, "method 'onViewClicked'");
        this.btnDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        this.btnBackView = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        this.btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        this.btnInfoView = Utils.findRequiredView(source, R.id.btnInfo, "method 'onViewClicked'");
        this.btnInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and cleared first, so a second unbind finds null and
        // throws.
        ImageDetailFragment target = this.target;
        if (target != null) {
            this.target = null;
            // From here on, the fragment's view fields stay null until a new binding is made.
            target.btnPurchase = null;
            target.layoutButton = null;
            target.layoutHeader = null;
            target.layoutNativeAds = null;
            target.photoView = null;
            // Removing each listener stops these views from calling back into the fragment.
            this.btnPurchaseView.setOnClickListener(null);
            this.btnPurchaseView = null;

            this.btnRecoverView.setOnClickListener(null);
            this.btnRecoverView = null;

            this.btnShareView.setOnClickListener(null);
            this.btnShareView = null;

            this.btnDeleteView.setOnClickListener(null);
            this.btnDeleteView = null;

            this.btnBackView.setOnClickListener(null);
            this.btnBackView = null;

            this.btnInfoView.setOnClickListener(null);
            this.btnInfoView = null;


        } else {
            // Reached when unbind is called a second time.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
