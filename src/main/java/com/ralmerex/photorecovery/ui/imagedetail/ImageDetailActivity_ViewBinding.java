/*
 * Connects ImageDetailActivity's layout to its fields and its click handler. The constructor looks
 * up each required view in the root, assigns the purchase button, both bars, the ad container and
 * the photo view to the activity, and attaches a debouncing click listener to each of the six
 * action views. Each listener forwards the click to onViewClicked, where the view id picks the
 * action. unbind reverses all of this and may run only once.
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

public class ImageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ImageDetailActivity target;

  /**
   * This and the other View fields below are held only so that unbind can detach their click
   * listeners.
   */
  private View btnPurchaseView;

  private View btnRecoverView;

  private View btnShareView;

  private View btnDeleteView;

  private View btnBackView;

  private View btnInfoView;

  /**
   * btnPurchase is the only view bound both as a field and as a click target. Recover, share,
   * delete, back and info are matched by id in onViewClicked and need no field. A missing id or a
   * wrong view type makes the lookup fail with the given description.
   */
  public ImageDetailActivity_ViewBinding(final ImageDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnPurchase, "field 'btnPurchase' and method 'onViewClicked'");
    target.btnPurchase = Utils.castView(view, R.id.btnPurchase, "field 'btnPurchase'", ImageView.class);
    btnPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The bars, the ad container and the photo view are fields only; the photo view handles taps
    // through the listener that initView sets.
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layoutButton, "field 'layoutButton'", LinearLayout.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", RelativeLayout.class);
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layoutNativeAds, "field 'layoutNativeAds'", RelativeLayout.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.btnRecover, "method 'onViewClicked'");
    btnRecoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInfo, "method 'onViewClicked'");
    btnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears target first, so a second call throws. It then nulls the activity's bound fields and
   * removes the six click listeners.
   */
  @Override
  public void unbind() {
    ImageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPurchase = null;
    target.layoutButton = null;
    target.layoutHeader = null;
    target.layoutNativeAds = null;
    target.photoView = null;

    btnPurchaseView.setOnClickListener(null);
    btnPurchaseView = null;
    btnRecoverView.setOnClickListener(null);
    btnRecoverView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
  }
}
