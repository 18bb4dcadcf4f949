// Stand-in for Google Mobile Ads' AdView: no ad ever fills and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Never throws, whereas the SDK throws IllegalStateException when the size or unit id was not
     * set first.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
