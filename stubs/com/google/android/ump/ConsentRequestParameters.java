/*
 * Stand-in for Google's User Messaging Platform (UMP) SDK: ConsentRequestParameters, built with
 * ConsentRequestParameters.Builder.
 */
package com.google.android.ump;

/**
 * Keeps only the app id and under-age tag; UMP's builder also takes debug settings.
 */
public class ConsentRequestParameters {
    final String appId;
    final boolean underAgeOfConsent;

    ConsentRequestParameters(Builder builder) {
        appId = builder.appId;
        underAgeOfConsent = builder.underAgeOfConsent;
    }

    public static class Builder {
        private String appId = null;
        private boolean underAgeOfConsent = false;

        public Builder setAdMobAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            this.underAgeOfConsent = underAgeOfConsent;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
