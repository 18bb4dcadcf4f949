// Stand-in for Google Mobile Ads' AdRequest: carries nothing, since no ad ever fills.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        /**
         * The id is ignored, whereas the SDK sends test ads to listed devices.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
