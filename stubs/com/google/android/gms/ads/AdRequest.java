package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (there is no ad service here): a request that no ad
 * ever answers.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
