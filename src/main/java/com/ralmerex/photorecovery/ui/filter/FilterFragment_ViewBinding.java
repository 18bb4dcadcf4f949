/*
 * Connects FilterFragment's layout to its fields and its click handler. The constructor looks up
 * each required view in the inflated root. It assigns the typed views to the fragment's fields and
 * attaches a debouncing click listener to each clickable view, which forwards the click to
 * onViewClicked, where the view id picks the action. The clickable views are also kept here, so
 * that unbind can remove their listeners and clear both the fragment's fields and its own.
 */
package com.ralmerex.photorecovery.ui.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.recovery.delete.photos.R;

public class FilterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private FilterFragment target;

  /**
   * This and the other View fields below are held only so that unbind can detach their click
   * listeners.
   */
  private View btnMaxDateView;

  private View btnMinDateView;

  private View tvMaxDateView;

  private View tvMinDateView;

  private View tvCancelView;

  private View tvOKView;

  private View checkBoxMinDateView;

  private View checkBoxMaxDateView;

  /**
   * source is the root inflated from R.layout.fragment_filter. Utils.findRequiredView fails with
   * the given description when an id is missing from that layout, and castView fails when the view
   * has a different type.
   */
  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnMaxDate, "field 'btnMaxDate' and method 'onViewClicked'");
    target.btnMaxDate = Utils.castView(view, R.id.btnMaxDate, "field 'btnMaxDate'", ImageView.class);
    btnMaxDateView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMinDate, "field 'btnMinDate' and method 'onViewClicked'");
    target.btnMinDate = Utils.castView(view, R.id.btnMinDate, "field 'btnMinDate'", ImageView.class);
    btnMinDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The check icons are bound as fields only and get no listener; their selection is toggled by
    // the clicks on checkBoxMinDate and checkBoxMaxDate, bound further down.
    target.ivCheckMaxDate = Utils.findRequiredViewAsType(source, R.id.ivCheckMaxDate, "field 'ivCheckMaxDate'", ImageView.class);
    target.ivCheckMinDate = Utils.findRequiredViewAsType(source, R.id.ivCheckMinDate, "field 'ivCheckMinDate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvMaxDate, "field 'tvMaxDate' and method 'onViewClicked'");
    target.tvMaxDate = Utils.castView(view, R.id.tvMaxDate, "field 'tvMaxDate'", TextView.class);
    tvMaxDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMinDate, "field 'tvMinDate' and method 'onViewClicked'");
    target.tvMinDate = Utils.castView(view, R.id.tvMinDate, "field 'tvMinDate'", TextView.class);
    tvMinDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Cancel, OK and the two checkbox views get listeners but no fragment field, because
    // onViewClicked identifies them by id alone.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOK, "method 'onViewClicked'");
    tvOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxMinDate, "method 'onViewClicked'");
    checkBoxMinDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxMaxDate, "method 'onViewClicked'");
    checkBoxMaxDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears target first, so a second call throws instead of running the listener removal again. It
   * then nulls the fragment's view fields and removes every listener that the constructor
   * attached.
   */
  @Override
  public void unbind() {
    FilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMaxDate = null;
    target.btnMinDate = null;
    target.ivCheckMaxDate = null;
    target.ivCheckMinDate = null;
    target.tvMaxDate = null;
    target.tvMinDate = null;

    btnMaxDateView.setOnClickListener(null);
    btnMaxDateView = null;
    btnMinDateView.setOnClickListener(null);
    btnMinDateView = null;
    tvMaxDateView.setOnClickListener(null);
    tvMaxDateView = null;
    tvMinDateView.setOnClickListener(null);
    tvMinDateView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOKView.setOnClickListener(null);
    tvOKView = null;
    checkBoxMinDateView.setOnClickListener(null);
    checkBoxMinDateView = null;
    checkBoxMaxDateView.setOnClickListener(null);
    checkBoxMaxDateView = null;
  }
}
