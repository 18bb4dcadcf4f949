/*
 * Grid adapter for the recovery folder's image files. Each item loads its image with Glide. A tap
 * posts GO_TO_SHARE_SCREEN, and a long press, only in recovery mode, posts
 * SHOW_DIALOG_OPTION_OF_MY_RECOVERY; each message carries the item's file to the activity over
 * EventBus.
 */
package com.ralmerex.photorecovery.ui.myrecovery;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.base.SimpleAdapter;
import com.ralmerex.photorecovery.utils.BusMessage;
import com.ralmerex.photorecovery.utils.FileActions;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyRecoveryAdapter extends SimpleAdapter<File> {

  /**
   * When false, long presses are not consumed and post nothing.
   */
  private boolean myRecoveryMode;

  public MyRecoveryAdapter(Activity activity, List<File> result) {
    super(activity, result);
  }

  public void setMyRecoveryMode(boolean myRecoveryMode) {
    this.myRecoveryMode = myRecoveryMode;
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_photo;
  }

  @Override
  public SimpleAdapter<File>.ItemViewHolder createViewHolder(View view) {
    return new ViewHolder(view);
  }

  class ViewHolder extends SimpleAdapter<File>.ItemViewHolder {

    ImageView ivPhoto;

    public ViewHolder(View view) {
      super(view);
      // Fills ivPhoto through MyRecoveryAdapter$ViewHolder_ViewBinding before any bind call uses
      // it.
      ButterKnife.bind(this, view);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Posts only when FileActions.isFastClick returns false. getLayoutPosition picks the
          // item at click time, not at creation time.
          if(!FileActions.isFastClick()) {
            EventBus.getDefault()
                .post(new BusMessage("GO_TO_SHARE_SCREEN", MyRecoveryAdapter.this.getItem(getLayoutPosition())));
          }
        }
      });
      view.setOnLongClickListener(v -> {
        if (!myRecoveryMode) return false;
        EventBus.getDefault().post(new BusMessage("SHOW_DIALOG_OPTION_OF_MY_RECOVERY", getItem(getLayoutPosition())));
        // Returning true consumes the long press, so it is handled here.
        return true;
      });
    }

    @Override
    public void bind(File file) {
      // Uses the adapter's context, and the file is handed to Glide directly.
      Glide.with(MyRecoveryAdapter.this.context)
              .load(file)
              .into(ivPhoto);
    }
  }
}
