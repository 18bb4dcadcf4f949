/*
 * A GridLayoutManager that opts out of predictive item animations and otherwise behaves as its
 * parent with the given span count or XML attributes.
 */
package com.ralmerex.photorecovery.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {
    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false tells RecyclerView not to run predictive item animations for adapter
     * changes.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
