/*
 * Holds the remote configuration parsed from JSON under the keys named by SerializedName: ad
 * display flags, a trial day count, a publisher, a promotion flag and a list of promoted apps. A
 * private-constructor Builder, reached through builder(), offers a way to make one in code. The
 * builder has no setters for apps or showPromotion, so those are set through its public fields
 * before build.
 */
package com.ralmerex.photorecovery.data.network.config;

import com.ralmerex.photorecovery.MyApplication;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

    @SerializedName("publisher")
    private String publisher;

    @SerializedName("trialDay")
    private int trialDay;

    @SerializedName("isShowBanner")
    private boolean showBanner;

    @SerializedName("isShowInterstitial")
    private boolean showInterstitial;

    @SerializedName("isShowNativeAd")
    private boolean showNativeAd;

    @SerializedName("isShowPromotion")
    private boolean showPromotion;

    /**
     * Maps to the JSON key "App" exactly, with a capital A. Gson leaves the list null when the key
     * is absent.
     */
    @SerializedName("App")
    private List<AppInfo> apps;

    /**
     * Returns the running application's package name from MyApplication.getInstance(), not a value
     * from the parsed configuration.
     */
    public String getAppPackageName() {
        return MyApplication.getInstance().getPackageName();
    }

    public void setTrialDay(int trialDay) {
        this.trialDay = trialDay;
    }

    public void setPrivacyUrl(String privacyUrl) {
    }

    public void setApps(List<AppInfo> apps) {
        this.apps = apps;
    }

    public List<AppInfo> getApps() {
        return apps;
    }

    public void setRefreshInterval(int refreshInterval) {
    }

    public void setTermsUrl(String termsUrl) {
    }

    public String getPublisher() {
        return publisher;
    }

    public void setSupportUrl(String supportUrl) {
    }

    public int getTrialDay() {
        return trialDay;
    }

    public void setTagline(String tagline) {
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public boolean isShowInterstitial() {
        return showInterstitial;
    }

    public boolean isShowNativeAd() {
        return showNativeAd;
    }

    /**
     * Copies builder values field by field: the three ad flags and showPromotion are assigned
     * directly, and every other value goes through this class's setters.
     */
    private AppConfig(Builder builder) {
        showInterstitial = builder.showInterstitial;
        showBanner = builder.showBanner;
        showNativeAd = builder.showNativeAd;
        setPrivacyUrl(builder.privacyUrl);
        setTermsUrl(builder.termsUrl);
        setSupportUrl(builder.supportUrl);
        setTagline(builder.tagline);
        setPublisher(builder.publisher);
        setTrialDay(builder.trialDay);
        setRefreshInterval(builder.refreshInterval);
        this.showPromotion = builder.showPromotion;
        setApps(builder.apps);
    }

    /**
     * The Builder's constructor is private, so this factory is how outside code obtains one.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public String privacyUrl;
        public String termsUrl;
        public String supportUrl;
        public String tagline;
        public String publisher;
        public int trialDay;
        public int refreshInterval;
        public boolean showBanner;
        public boolean showInterstitial;
        public boolean showNativeAd;
        public List<AppInfo> apps;
        public boolean showPromotion;

        private Builder() {
        }

        public Builder setTrialDay(int trialDay) {
            this.trialDay = trialDay;
            return this;
        }

        public Builder setTagline(String tagline) {
            this.tagline = tagline;
            return this;
        }


        public Builder setRefreshInterval(int refreshInterval) {
            this.refreshInterval = refreshInterval;
            return this;
        }


        public Builder setShowBanner(boolean showBanner) {
            this.showBanner = showBanner;
            return this;
        }

        public Builder setPublisher(String publisher) {
            this.publisher = publisher;
            return this;
        }


        public Builder setShowInterstitial(boolean showInterstitial) {
            this.showInterstitial = showInterstitial;
            return this;
        }

        public Builder setShowNativeAd(boolean showNativeAd) {
            this.showNativeAd = showNativeAd;
            return this;
        }

        /**
         * Values never set keep Java defaults: false for the flags, 0 for trial day and refresh
         * interval, and null for publisher and apps.
         */
        public AppConfig build() {
            return new AppConfig(this);
        }
    }

    public boolean isShowPromotion() {
        return showPromotion;
    }

    /**
     * One promoted app from the "App" array, with name, icon, package name, description and images
     * under their own JSON keys. Any key missing from the JSON leaves its field null.
     */
    public static class AppInfo {

        @SerializedName("name")
        private String name;

        @SerializedName("icon")
        private String icon;

        @SerializedName("package_name")
        private String packageName;

        @SerializedName("description")
        private String description;

        @SerializedName("image")
        private List<String> images;

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public List<String> getImages() {
            return images;
        }

        public String getName() {
            return name;
        }


        /**
         * Returns this entry's own package, unlike AppConfig.getAppPackageName, which reports the
         * running app.
         */
        public String getPackageName() {
            return packageName;
        }

    }

}
