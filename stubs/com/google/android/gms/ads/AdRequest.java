// Stand-in for AdMob's AdRequest (play-services-ads, not served by the registries here): a request carries
// nothing, since no ad service is asked.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
