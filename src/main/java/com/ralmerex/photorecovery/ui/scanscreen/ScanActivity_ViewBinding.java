/*
 * Binds ScanActivity's views with Butter Knife. The constructor finds each view by id in the
 * inflated layout, checks its type, and assigns it to the activity's field. Clickable views also
 * get a debounced listener that forwards to onViewClicked. unbind reverses every step and can
 * succeed only once.
 */
package com.ralmerex.photorecovery.ui.scanscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.recovery.delete.photos.R;

public class ScanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value is how a second unbind call is detected.
   */
  private ScanActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View btnFilterView;

  private View btnMoreView;

  private View btnPurchaseView;

  private View btnRecoverView;

  private View ivBackView;

  private View btnCancelView;

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnFilter, "field 'btnFilter' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, so a layout that does not match the field
    // type fails here rather than at use.
    target.btnFilter = Utils.castView(view, R.id.btnFilter, "field 'btnFilter'", ImageView.class);
    btnFilterView = view;
    // The debouncing listener ignores further clicks until the main thread posts back, so a double
    // tap within one frame calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", ImageView.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPurchase, "field 'btnPurchase' and method 'onViewClicked'");
    target.btnPurchase = Utils.castView(view, R.id.btnPurchase, "field 'btnPurchase'", ImageView.class);
    btnPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecover, "field 'btnRecover' and method 'onViewClicked'");
    target.btnRecover = Utils.castView(view, R.id.btnRecover, "field 'btnRecover'", ImageView.class);
    btnRecoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get no listener, only a required lookup cast to the field's type.
    target.layoutBannerAds = Utils.findRequiredViewAsType(source, R.id.layoutBannerAds, "field 'layoutBannerAds'", LinearLayout.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressDeleteFile = Utils.findRequiredViewAsType(source, R.id.progressDeleteFile, "field 'progressDeleteFile'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvNameScreen = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvNameScreen'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tvRatio, "field 'tvRatio'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // btnCancel has no field in the activity; only its listener is wired, and the view is kept so
    // unbind can clear that listener.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // A second call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means no view references outlive the binding.
    target.btnFilter = null;
    target.btnMore = null;
    target.btnPurchase = null;
    target.btnRecover = null;
    target.ivBack = null;
    target.layoutBannerAds = null;
    target.layoutProgress = null;
    target.progressBar = null;
    target.progressDeleteFile = null;
    target.recyclerView = null;
    target.relativeLayout = null;
    target.tvCount = null;
    target.tvNameScreen = null;
    target.tvRatio = null;
    target.tvStatus = null;
    target.tvTitle = null;

    // Removing each listener breaks the link from the view back to the activity, since each
    // anonymous listener holds the target.
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnPurchaseView.setOnClickListener(null);
    btnPurchaseView = null;
    btnRecoverView.setOnClickListener(null);
    btnRecoverView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
