/*
 * Connects MyRecoveryActivity's layout views to its fields and routes back-icon clicks to
 * onViewClick. unbind reverses every assignment.
 */
package com.ralmerex.photorecovery.ui.myrecovery;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.recovery.delete.photos.R;

public class MyRecoveryActivity_ViewBinding implements Unbinder {
  private MyRecoveryActivity target;

  private View ivBackView;

  public MyRecoveryActivity_ViewBinding(MyRecoveryActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is absent from the layout, naming the field
    // in its message.
    target.layoutBannerAds = Utils.findRequiredViewAsType(source, R.id.layoutBannerAds, "field 'layoutBannerAds'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.rvMyGallery = Utils.findRequiredViewAsType(source, R.id.rvMyGallery, "field 'rvMyGallery'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBackMyGallery, "method 'onViewClick'");
    ivBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so repeated taps call
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyRecoveryActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBannerAds = null;
    target.llNoData = null;
    target.rvMyGallery = null;

    // Removes the listener so the view no longer refers to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
