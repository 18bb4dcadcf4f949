/*
 * Builds and shows a dialog that promotes other apps listed in the config. The constructor keeps
 * only apps not installed on the device and shows the dialog at once when the config enables
 * promotion. The dialog holds a horizontal, snapping list of app cards, each with its own
 * horizontal list of screenshots. The card width computed in AppAdapter is stored in itemWidth and
 * then used by ImageAdapter to size screenshots, so a card's holder must be created before its
 * image holders. Its buttons exit the activity, close the dialog, or install the app on the card
 * in view.
 */
package com.ralmerex.photorecovery.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.base.SimpleAdapter;
import com.ralmerex.photorecovery.data.network.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class PromotionManager {

    /**
     * Null until the constructor sees a non-empty app list; it can end up empty if every listed
     * app is installed.
     */
    public List<AppConfig.AppInfo> promotionApps;

    public Dialog dialog;

    public Activity activity;

    /**
     * Written by AppAdapter.createViewHolder and read by the ImageAdapter holders; it stays 0
     * until a card is created.
     */
    public int itemWidth = 0;

    public PromotionManager(Activity context, AppConfig config) {
        this.activity = context;
        // A null or empty app list leaves promotionApps null, so showDialog later does nothing.
        if (config != null && config.getApps() != null && config.getApps().size() > 0) {
            this.promotionApps = new ArrayList<>();
            // Only apps that are not installed yet are promoted.
            for (AppConfig.AppInfo info : config.getApps()) {
                if (!com.blankj.utilcode.util.AppUtils.isAppInstalled(info.getPackageName())) {
                    promotionApps.add(info);
                }
            }
            if (config.isShowPromotion()) {
                showDialog();
            }

        }
    }

    public void showDialog() {
        // Returns without a dialog when nothing is left to promote.
        if (promotionApps == null || promotionApps.size() <= 0) return;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.promotion_dialog);
        // Makes the dialog window as wide as the screen and as tall as its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerViewAppList);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new AppAdapter(activity, promotionApps));

        // Snapping to one card at a time lets the install button treat the fully visible card as
        // the chosen one.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        dialog.findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Exit closes the dialog and also finishes the host activity.
                activity.finish();
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnInstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns -1 when no card is fully visible, for example mid-scroll, and the range
                // check then skips the install.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position < 0 || position >= promotionApps.size()) return;
                FileActions.installApp(activity, promotionApps.get(position).getPackageName());
            }
        });
        dialog.show();
    }

    class AppAdapter extends SimpleAdapter<AppConfig.AppInfo> {

        public AppAdapter(Context context, List<AppConfig.AppInfo> items) {
            super(context, items);
        }

        @Override
        public ItemViewHolder createViewHolder(View itemView) {
            // Each card takes five sevenths of the screen width; with integer division, 1080 px
            // gives 771 px.
            itemView.getLayoutParams().width = ScreenUtils.getScreenWidth() * 5 / 7;
            // Recorded for ImageAdapter; each new card overwrites it with the same value.
            itemWidth = itemView.getLayoutParams().width;
            return new ViewHolder(itemView);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.promotion_app_detail;
        }

        class ViewHolder extends ItemViewHolder {

            ImageView ivIcon;

            RecyclerView recyclerView;

            TextView tvMessage;

            TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bind(AppConfig.AppInfo item) {
                tvTitle.setText(item.getName());
                tvMessage.setText(item.getDescription());
                com.bumptech.glide.Glide.with(context).load(item.getIcon()).into(ivIcon);
                // A new layout manager and adapter are set on every bind, so a recycled card shows
                // only the new item's screenshots.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);

                recyclerView.setAdapter(new ImageAdapter(context, item.getImages()));
                recyclerView.setHasFixedSize(true);
            }
        }
    }

    class ImageAdapter extends SimpleAdapter<String> {

        /**
         * Kept in its own field for the nested holder, which uses it for dimension lookup and
         * image loading.
         */
        public Context imageContext;

        public ImageAdapter(Context context, List<String> items) {
            super(context, items);
            this.imageContext = context;
        }

        @Override
        public ItemViewHolder createViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.promotion_item_image;
        }

        class ViewHolder extends ItemViewHolder {

            ImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Two screenshots share the card width minus three 10sdp gaps. For example,
                // itemWidth 771 with a 15 px gap gives (771 - 45) / 2 = 363 px.
                itemView.getLayoutParams().width = (int) ((itemWidth - imageContext.getResources().getDimension(R.dimen._10sdp) * 3) / 2f);
            }

            @Override
            public void bind(String item) {
                com.bumptech.glide.Glide.with(imageContext).load(item).into(imageView);
            }
        }
    }

    public void dismissDialog() {
        // Does nothing when showDialog never created a dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
