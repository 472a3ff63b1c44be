// Stand-in for the ads SDK's AdRequest: no ad server is asked here, so a request carries nothing
// and the test devices that the app names are not kept.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * Ignores the id, unlike the SDK.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
