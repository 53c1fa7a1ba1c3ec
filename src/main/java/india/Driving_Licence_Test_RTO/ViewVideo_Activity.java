/*
 * Plays a YouTube video named in a notification, with its title and description, in a fullscreen
 * window under a custom action bar and an AdMob banner. onCreate reads the Intent extras, fills
 * the two text views and starts player initialization with this activity as the listener. On
 * success the video code is cut out of the link and loaded. On a recoverable failure an error
 * dialog is shown, and when it returns through onActivityResult, initialization is tried again.
 * The action bar is rebuilt on every onResume, and its menu items end this screen and restart the
 * task at another activity.
 */
package india.Driving_Licence_Test_RTO;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ViewVideo_Activity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Request code that links the error dialog from onInitializationFailure to the retry in
     * onActivityResult.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    String link;
    String explanation;
    String titlee;
    TextView desc;
    TextView title;
    TextView actiobBarCustomtextView;
    // YouTube player view
    private YouTubePlayerView youTubeView;
    /**
     * Compared in intilizationOfActionBar; while it keeps this initial value, the label text comes
     * from string resources.
     */
    private String Language = "English";
    private ActionBar actionBar;
    /**
     * Ad
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_video_);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        initAds();


		/*
         * Get the Intent Data
		 */

        Intent intent = getIntent();
        // All three extras are used below: trim() here, and indexOf and substring in
        // onInitializationSuccess. The launching Intent therefore has to supply NotificationURL,
        // Description and Title.
        link = intent.getStringExtra("NotificationURL");
        explanation = intent.getStringExtra("Description");
        titlee = intent.getStringExtra("Title");


        // Initializing video player with developer key
        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        title = (TextView) findViewById(R.id.textView_title);
        desc = (TextView) findViewById(R.id.textView_desc);


        if (!explanation.trim().isEmpty()) {
            desc.setText(explanation);
        }

        if (!titlee.trim().isEmpty()) {
            title.setText(titlee);
        }


        // Asynchronous: the result arrives later in onInitializationSuccess or
        // onInitializationFailure on this activity.
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        // A user-recoverable error gets a dialog started for result with RECOVERY_DIALOG_REQUEST.
        // Any other error only gets a toast, with no retry.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            Toast.makeText(this, getString(R.string.error_player), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                        boolean wasRestored) {
        // When wasRestored is true the player has restored its own state, so nothing is loaded
        // again.
        if (!wasRestored) {

            // loadVideo() will auto play video
            // Use cueVideo() method, if you don't want to play it automatically
            int codeEnd = link.indexOf("&");
            // Links without further parameters end with the video code
            if (codeEnd < 0) {
                codeEnd = link.length();
            }
            // Takes the text between the first '=' and codeEnd. For watch?v=abc123&t=5, the '='
            // after v starts the code and the '&' ends it, giving abc123. A link with no '=' makes
            // indexOf return -1, so the substring starts at index 0.
            String video_code = link.substring(link.indexOf("=") + 1, codeEnd);
            Log.e("YOUTUBE_VIDEO_CODE", video_code);

            player.loadVideo(video_code);

            // DEFAULT shows the player's full set of controls.
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries whatever the result code, as soon as the recovery dialog returns.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    /**
     * The YouTubePlayerView from the layout serves as the provider that gets initialized again.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a fresh custom view is inflated and set each time the activity
        // returns to the foreground.
        intilizationOfActionBar();
    }

    private void intilizationOfActionBar() {
        actionBar = getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#5DAF30")));
        actionBar.setIcon(R.drawable.notification);


        //My custom actionbar
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Null parent, because setCustomView below makes the action bar its container.
        View custom_view_actionbar = inflater.inflate(R.layout.custom_actionbar, null);

        actiobBarCustomtextView = (TextView) custom_view_actionbar.findViewById(R.id.actionbarTextView);
        if (Language.equalsIgnoreCase("English")) {
            actiobBarCustomtextView.setText(getApplicationContext().getString(R.string.action_bar_notification_label));
        }
        actionBar.setCustomView(custom_view_actionbar);
        actionBar.setDisplayShowCustomEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                Intent intent = new Intent(this, menu_display.class);
                // NEW_TASK together with CLEAR_TASK replaces the whole task, leaving menu_display
                // as its only entry.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                ViewVideo_Activity.this.startActivity(intent);
                return false;
            case android.R.id.home:
                // Up goes to NotificationListActivity, not to whatever screen was below on the
                // back stack.
                intent = new Intent(this, NotificationListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                ViewVideo_Activity.this.startActivity(intent);
                return false;
            default:
                return false;
        }
    }


    /**
     * Admob Ads
     */
    private void initAds() {
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = null;
        // AdMob serves test ads to the listed devices and regular ads to all other devices.
        adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("A7E1B7DD6E36472017E385D03587FC99")

                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("ad.", "close");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                //firebase
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "AD");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "AD CLICK");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);


            }
        });

    }


}
