// Stand-in for Google Mobile Ads' AdSize: a size no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Context and width are ignored; the SDK works out a banner height from them.
        return new AdSize();
    }
}
