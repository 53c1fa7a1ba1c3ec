// A small stand-in for the AdMob ad request, which no registry here serves. Nothing is
// requested: the test device ids it is given are ignored.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
