/*
 * Binds a grid item's ivPhoto field from its view when the ViewHolder is built, and clears the
 * field again on unbind; a second unbind throws.
 */
package com.ralmerex.photorecovery.ui.myrecovery;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.recovery.delete.photos.R;

public class MyRecoveryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyRecoveryAdapter.ViewHolder target;

  public MyRecoveryAdapter$ViewHolder_ViewBinding(MyRecoveryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyRecoveryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
  }
}
