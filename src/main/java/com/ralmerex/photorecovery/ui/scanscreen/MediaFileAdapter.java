/*
 * Presents recovered files as a grid split by month headers, with each row being either a header
 * or a file. The file rows show a thumbnail, the extension and size, and a selection overlay.
 * Selection state lives on each Item's isSelected flag, so selectAll, deselectAll, the per-row
 * checkbox and getSelectedItems all read and write the same data. Taps and long presses do not act
 * locally: they post CLICK_ITEM_FILE and SHOW_DIALOG_OPTION messages on EventBus for the screen to
 * handle. setSelectionEnabled only controls whether checkboxes appear and respond.
 */
package com.ralmerex.photorecovery.ui.scanscreen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.base.BaseViewHolder;
import com.ralmerex.photorecovery.base.FilterableAdapter;
import com.ralmerex.photorecovery.data.model.FileType;
import com.ralmerex.photorecovery.data.model.Item;
import com.ralmerex.photorecovery.data.model.ListItem;
import com.ralmerex.photorecovery.utils.BusMessage;
import com.ralmerex.photorecovery.utils.FileActions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MediaFileAdapter extends FilterableAdapter<ListItem> {
    public Activity activity;
    /**
     * The pattern gives the full month name, a comma and a four-digit year, which is how each
     * header labels its group.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM, yyyy");
    /**
     * Read in each bind, so changing it through setSelectionEnabled shows on screen only after
     * rows are rebound.
     */
    private boolean selectionEnabled;

    MediaFileAdapter(Activity activity, List<ListItem> items) {
        super(items);
        this.activity = activity;
    }

    /**
     * The id is simply the position, so it changes whenever items are inserted or removed above a
     * row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public BaseViewHolder<ListItem> createViewHolder(View view, int viewType) {
        if (viewType == ListItem.TYPE_HEADER) {
            return new HeaderViewHolder(view);
        }
        return new ItemViewHolder(view);
    }

    /**
     * A null entry is treated as a file row, and bind then skips it because of its own null check.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position) != null) {
            return getItem(position).getType();
        }
        return ListItem.TYPE_ITEM;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == ListItem.TYPE_HEADER) {
            return R.layout.item_header;
        }
        return R.layout.item_file;
    }

    /**
     * Null entries and headers are skipped. The returned list is new, but it holds the adapter's
     * own Item objects, so changing them changes the adapter's state.
     */
    List<Item> getSelectedItems() {
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) != null && this.items.get(i).getType() == ListItem.TYPE_ITEM) {
                Item item = (Item) this.items.get(i);
                if (item.isSelected) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Keeps only file rows, dropping headers. Unlike the selection helpers, it does not check
     * entries for null.
     */
    List<ListItem> getFileItems() {
        List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).getType() == ListItem.TYPE_ITEM) {
                items.add(this.items.get(i));
            }
        }

        return items;
    }

    /**
     * Only file rows are flagged, and the full refresh is what makes the checkboxes and overlays
     * show the new state.
     */
    void selectAll() {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) != null && this.items.get(i).getType() == ListItem.TYPE_ITEM) {
                ((Item) this.items.get(i)).isSelected = true;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Changes only the flag; the caller has to refresh the list for the checkboxes to appear or
     * disappear.
     */
    void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    void deselectAll() {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) != null && this.items.get(i).getType() == ListItem.TYPE_ITEM) {
                ((Item) this.items.get(i)).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    class HeaderViewHolder extends BaseViewHolder<ListItem> {


        TextView textView;

        HeaderViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(ListItem item) {
            if (item != null)
                textView.setText("" + dateFormat.format(new Date(item.getDate())));

        }
    }

    /**
     * Shows one file: a thumbnail for images or the app icon otherwise, a label with extension and
     * size, and a checkbox with an overlay that mirror the item's selection.
     */
    class ItemViewHolder extends BaseViewHolder<ListItem> {

        ImageView checkBox;
        ImageView imageView;
        ImageView imageView_overlay;
        FrameLayout flParent;
        TextView tvSize;
        /**
         * One target per row: a new load into it cancels the row's earlier one, so a recycled row
         * never gets the thumbnail of the item it showed before.
         */
        private final CustomTarget<Bitmap> thumbnail = new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
                // The cleared bitmap goes back to Glide, so the row stops showing it.
                imageView.setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
            }
        };

        ItemViewHolder(View view) {
            // Each row's image is sized to a third of the screen width after subtracting three
            // gaps of _1sdp. For example, a 1080 px screen with a 3 px gap gives (1080 - 9) / 3 =
            // 357 px square, with the cast truncating any fraction.
            super(view);
            // Three square thumbnails per row
            int svWidth = (int) ((ScreenUtils.getScreenWidth() - activity.getResources().getDimension(R.dimen._1sdp) * 3) / 3);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(svWidth, svWidth));
            itemView.setOnClickListener(view1 -> {
                // The NO_POSITION check ignores taps on a row that is being removed or is not yet
                // laid out. FileActions.isFastClick filters out rapid repeat taps before the
                // message is posted.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    if (!FileActions.isFastClick())
                        EventBus.getDefault().post(new BusMessage("CLICK_ITEM_FILE", getItem(getAdapterPosition())));
                }
            });
            itemView.setOnLongClickListener(view1 -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    EventBus.getDefault().post(new BusMessage("SHOW_DIALOG_OPTION", getItem(getAdapterPosition())));
                }
                // Returning true consumes the long press, so it does not also fire the normal
                // click.
                return true;
            });
        }

        @Override
        public void bind(ListItem item) {
            if (item != null) {
                Item item1 = (Item) item;
                String size = FileUtils.getSize(item1.getFile());
                // An extension of "0" is treated like no extension. A file named photo.jpg, for
                // example, shows "JPG, " followed by its size, while a file without an extension
                // shows the size alone.
                String extension = FileUtils.getFileExtension(item1.getFile()).toUpperCase();
                if (!TextUtils.isEmpty(extension) && !extension.equals("0")) {
                    tvSize.setText(extension + ", " + size);
                } else {
                    tvSize.setText(size);
                }

                boolean isImage = item1.getFileType() == FileType.Image;
                // No Glide load starts once the hosting activity is finishing.
                if (!((Activity) context).isFinishing()) {
                    if (isImage) {
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
                        requestBuilder.load(item1.getFile().getAbsoluteFile());
                        // The image is decoded at 100 by 100 pixels, center-cropped and cached on
                        // disk both as the original and as the resized result, then delivered
                        // through the row's single target.
                        requestBuilder.centerCrop().apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).apply(new RequestOptions().override(100, 100)).into(thumbnail);
                    } else {
                        Glide.with(itemView.getContext()).load(R.mipmap.ic_app).centerCrop().into(imageView);
                    }

                }
                // Checkbox and overlay are set from the item's flag on each bind, so a recycled
                // row never keeps the previous item's selection look.
                checkBox.setSelected(item1.isSelected);
                if (item1.isSelected) {
                    imageView_overlay.setVisibility(View.VISIBLE);
                } else {
                    imageView_overlay.setVisibility(View.GONE);
                }
                // A new listener is set on every bind, so it always toggles the item currently
                // shown in this row. The checkbox's own state is flipped rather than re-read from
                // the item, so both stay in step only while they start out equal, as the lines
                // above ensure.
                checkBox.setOnClickListener(view -> {
                    item1.isSelected = !item1.isSelected;
                    if (item1.isSelected) {
                        imageView_overlay.setVisibility(View.VISIBLE);
                    } else {
                        imageView_overlay.setVisibility(View.GONE);
                    }
                    checkBox.setSelected(!checkBox.isSelected());
                });
                // When selection is off, the checkbox is hidden and cannot be clicked, so the
                // toggle above can only run while selection is enabled.
                checkBox.setVisibility(selectionEnabled ? View.VISIBLE : View.GONE);
                checkBox.setClickable(selectionEnabled);
            }
        }
    }


}
