// A small stand-in for the AdMob ad listener, which no registry here serves: the callbacks the
// app overrides, doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
