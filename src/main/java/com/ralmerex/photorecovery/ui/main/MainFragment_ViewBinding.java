/*
 * Binds MainFragment's views. The constructor looks up layoutContent and layoutNativeAds into the
 * fragment's fields and attaches a debouncing click listener to each of the five buttons, all
 * forwarding to onViewClicked. The button views are kept so unbind can remove their listeners.
 * unbind clears target first, so a second call throws IllegalStateException, then nulls the
 * fragment's view fields and every listener.
 */
package com.ralmerex.photorecovery.ui.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.recovery.delete.photos.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;
  private View btnScanView;
  private View btnScanMainView;
  private View btnRateView;
  private View btnMoreView;
  private View btnRecoveryView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, so each bound id must exist in the source
    // view.
    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layoutNativeAds, "field 'layoutNativeAds'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
    btnScanView = view;
    // All five buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_main, "method 'onViewClicked'");
    btnScanMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate, "method 'onViewClicked'");
    btnRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recovery, "method 'onViewClicked'");
    btnRecoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.layoutContent = null;
    target.layoutNativeAds = null;

    btnScanView.setOnClickListener(null);
    btnScanView = null;
    btnScanMainView.setOnClickListener(null);
    btnScanMainView = null;
    btnRateView.setOnClickListener(null);
    btnRateView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnRecoveryView.setOnClickListener(null);
    btnRecoveryView = null;
  }
}
