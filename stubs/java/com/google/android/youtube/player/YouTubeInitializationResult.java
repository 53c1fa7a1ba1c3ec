// A small stand-in for the YouTube Android Player API, which no registry here serves: the reason
// a player could not start. The stand-in never fails, so nothing creates one but a test.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public class YouTubeInitializationResult {

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}
