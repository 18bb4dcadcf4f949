/*
 * Callbacks from ZoomLayout for scale changes, per-step scale factors, scale end, and finger down
 * and up.
 */
package com.ralmerex.photorecovery.ui.customview.scaleimageview;

public interface ZoomListener {
    void onScaleChanged(float scale);
    void onScaleEnd(float scale);
    void onTouchDown();
    void onTouchUp();

    void onScaleDelta(float scaleFactor);
}
