/*
 * An ImageView that sizes itself to its drawable's aspect ratio inside the space given by the
 * measure specs, and records the chosen size for getScaleSize. Portrait drawables are fitted by
 * height first and landscape or square ones by width. Either is then shrunk on the other axis if
 * it overflows.
 */
package com.ralmerex.photorecovery.ui.customview.scaleimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.LogUtils;

public class ScaleImageView extends AppCompatImageView {

    /**
     * Last size chosen by onMeasure. Both stay 0 until a drawable with nonzero intrinsic size has
     * been measured.
     */
    private int scaledWidth = 0;
    private int scaledHeight = 0;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a new array each call, holding width then height.
     */
    public int[] getScaleSize() {
        return new int[]{scaledWidth, scaledHeight};
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();

        // With no drawable, or a zero intrinsic side that would divide by zero below, the default
        // measurement is used and the stored size keeps its previous value.
        if (drawable == null || drawable.getIntrinsicHeight() == 0 || drawable.getIntrinsicWidth() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Only the size part of each spec is read, not its mode, and integer division
            // truncates. Portrait example: 300x600 in a 1080x1920 spec gives height 1920 and width
            // 1920*300/600 = 960, which fits.
            if (drawable.getIntrinsicWidth() < drawable.getIntrinsicHeight()) {
                scaledHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                scaledWidth = scaledHeight * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();

                // If the height-first width is too wide, the view fits by width instead. For
                // example, 300x600 in a 500x1920 spec first gives width 960, then becomes
                // 500x1000.
                if (scaledWidth > View.MeasureSpec.getSize(widthMeasureSpec)) {
                    scaledWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                    scaledHeight = scaledWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                }
            } else {
                // Landscape or square fills the width, then shrinks if too tall. 600x300 at width
                // 1080 gives 1080x540.
                scaledWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                scaledHeight = scaledWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();

                // Example: 600x300 in a 1080x400 spec first gives 1080x540, which is too tall, so
                // it becomes 800x400.
                if (scaledHeight > View.MeasureSpec.getSize(heightMeasureSpec)) {
                    scaledHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                    scaledWidth = scaledHeight * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                }
            }

            LogUtils.d("widthMeasureSpec: " + MeasureSpec.getSize(widthMeasureSpec) + "== heightMeasureSpec: " + MeasureSpec.getSize(heightMeasureSpec));
            LogUtils.d("Width: " + drawable.getIntrinsicWidth() + " === Height: " + drawable.getIntrinsicHeight());
            LogUtils.d("scaleW: "+scaledWidth+" === scaleH: "+ scaledHeight);
            setMeasuredDimension(scaledWidth, scaledHeight);
        }
    }
}
