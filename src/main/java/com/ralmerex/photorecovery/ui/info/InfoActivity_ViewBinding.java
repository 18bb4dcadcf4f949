/*
 * ButterKnife binder for InfoActivity. The constructor looks up each required view in source and
 * assigns it to the activity's package-visible fields. It also routes clicks on btnBack and
 * btnPurchase to onViewClicked through debouncing listeners. unbind undoes this exactly once: it
 * nulls the fields and removes both listeners, and a second call throws IllegalStateException.
 */
package com.ralmerex.photorecovery.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.recovery.delete.photos.R;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  /**
   * Kept apart from the target's fields so unbind can still detach the listener after those fields
   * are nulled.
   */
  private View viewBtnBack;

  private View viewBtnPurchase;

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    // DebouncingOnClickListener drops clicks that follow closely after one it has already handled,
    // so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPurchase, "field 'btnPurchase' and method 'onViewClicked'");
    target.btnPurchase = Utils.castView(view, R.id.btnPurchase, "field 'btnPurchase'", ImageView.class);
    viewBtnPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three views that have no click handler are looked up and cast in a single step.
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layoutNativeAds, "field 'layoutNativeAds'", RelativeLayout.class);
    target.tvMoreDetaill = Utils.findRequiredViewAsType(source, R.id.tvMoreDetaill, "field 'tvMoreDetaill'", TextView.class);
    target.tvTimeDetail = Utils.findRequiredViewAsType(source, R.id.tvTimeDetail, "field 'tvTimeDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnPurchase = null;
    target.layoutNativeAds = null;
    target.tvMoreDetaill = null;
    target.tvTimeDetail = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnPurchase.setOnClickListener(null);
    viewBtnPurchase = null;
  }
}
