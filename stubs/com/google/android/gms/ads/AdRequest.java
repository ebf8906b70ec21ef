// Stand-in for the ad SDK's AdRequest: ad services are not rebuilt here.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            // Builds an empty request; the SDK builder also takes keywords and other targeting.
            return new AdRequest();
        }
    }
}
