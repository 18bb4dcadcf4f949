// Stand-in for SmileRating: a small working replacement showing five text faces in a row, from worst
// (0) to best (4), that reports the tapped one and marks it.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmileRating extends LinearLayout {

    private static final String[] FACES = {":'(", ":(", ":|", ":)", ":D"};
    private static final int COLOR_NORMAL = Color.GRAY;
    private static final int COLOR_SELECTED = 0xFFFFA000;

    private final TextView[] faceViews = new TextView[FACES.length];
    private int selected = -1;
    private OnSmileySelectionListener listener;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < FACES.length; i++) {
            final int smiley = i;
            TextView face = new TextView(context);
            face.setText(FACES[i]);
            face.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            face.setTextColor(COLOR_NORMAL);
            face.setGravity(Gravity.CENTER);
            face.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(smiley);
                }
            });
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            faceViews[i] = face;
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Only a tap reaches this, and the change is not animated; the library also offers
     * setSelectedSmile and getRating, which are absent here.
     */
    private void select(int smiley) {
        boolean reselected = smiley == selected;
        selected = smiley;
        for (int i = 0; i < faceViews.length; i++) {
            faceViews[i].setSelected(i == smiley);
            faceViews[i].setTextColor(i == smiley ? COLOR_SELECTED : COLOR_NORMAL);
        }
        if (listener != null) {
            listener.onSmileySelected(smiley, reselected);
        }
    }

    public interface OnSmileySelectionListener {
        /**
         * @param smiley     the tapped face, 0 (worst) to 4 (best)
         * @param reselected true when the face tapped was already selected
         */
        void onSmileySelected(int smiley, boolean reselected);
    }
}
