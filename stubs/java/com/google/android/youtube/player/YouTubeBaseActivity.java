// A small stand-in for the YouTube Android Player API, which no registry here serves: the
// activity that hosts a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
