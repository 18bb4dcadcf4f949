/*
 * Lists the billing products as selectable rows and tracks one selected position, which the
 * purchase screen reads when the buy button is pressed. Each row shows the product's price and a
 * localized label for its billing period. Tapping a row moves the selection and redraws every row,
 * so only one row is ever shown as selected.
 */
package com.ralmerex.photorecovery.ui.purchase;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.base.SimpleAdapter;
import com.ralmerex.photorecovery.utils.AutoResizeTextView;

import java.util.List;

public class PurchaseAdapter extends SimpleAdapter<SkuDetails> {

    // With several items, the second to last one is preselected
    private int selectedPosition = (getItemCount() <= 1 ? 0 : getItemCount() - 2);

    PurchaseAdapter(Context context, List<SkuDetails> items) {
        super(context, items);
    }

    @Override
    public SimpleAdapter<SkuDetails>.ItemViewHolder createViewHolder(View view) {
        return new MyViewHolder(view);
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_purchase;
    }

    /**
     * Returns null for an empty list instead of letting getItem fail on the preselected position.
     */
    SkuDetails getSelectedSku() {
        if (getItemCount() == 0) {
            return null;
        }
        return getItem(selectedPosition);
    }

    /**
     * Maps the standard ISO 8601 period codes to labels, for example P6M to the six-month string.
     * Any other code, such as P2M, yields an empty label.
     */
    private String formatPeriod(String period) {
        String type = "";
        switch (period) {
            case "P1Y":
                type = context.getResources().getString(R.string.yearly);
                break;
            case "P6M":
                type = context.getResources().getString(R.string.month6);
                break;
            case "P3M":
                type = context.getResources().getString(R.string.month3);
                break;
            case "P1M":
                type = context.getResources().getString(R.string.monthly);
                break;
            case "P1W":
                type = context.getResources().getString(R.string.weekly);
                break;
        }
        return type;
    }

    public class MyViewHolder extends SimpleAdapter<SkuDetails>.ItemViewHolder {
        LinearLayout llItemPurchase;
        AutoResizeTextView tvPrice;
        TextView tvTime;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The full refresh rebinds every visible row, which clears the highlight on the
            // previously selected row.
            view.setOnClickListener(view1 -> {
                selectedPosition = getLayoutPosition();
                notifyDataSetChanged();
            });

        }

        @Override
        public void bind(SkuDetails object) {
            tvPrice.setText(object.getPrice());
            tvTime.setText(formatPeriod(object.getSubscriptionPeriod()));
            // The highlight is derived from the position at each bind rather than stored per
            // product, so it follows the row, not the product.
            llItemPurchase.setSelected(getLayoutPosition() == selectedPosition);
        }
    }
}
