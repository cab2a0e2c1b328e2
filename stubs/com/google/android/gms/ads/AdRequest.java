// Stand-in for Google Mobile Ads' AdRequest: the ad service can't be had here. Only the members
// that the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
