/*
 * Shows one notification's picture, title and explanation, passed in by an Intent, under a custom
 * action bar and an AdMob banner. onCreate sets up analytics first so the ad listener can log to
 * it, then the ads, the action bar and the view lookups. getIntentData runs last because it fills
 * the views that initViews found. Glide loads the picture into the ImageView from the string
 * extra. The options menu item and the action bar's up button each finish this screen and start a
 * fresh task at another activity.
 */
package india.Driving_Licence_Test_RTO;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ViewImage_Activity extends Activity {


    private ActionBar actionBar;
    ImageView imageView;
    String imagefromnotification;
    String explanation;
    TextView actiobBarCustomtextView;
    TextView textViewTitle, textViewExplanation;
    String title;
    /**
     * Compared in intilizationOfActionBar; while it keeps this initial value, the action bar label
     * is set from string resources.
     */
    String Language = "English";
    /**
     * Ad
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initAds();
        intilizationOfActionBar();
        initViews();
        getIntentData();
    }


    /**
     * Admob Ads
     */
    private void initAds() {
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = null;
        // AdMob serves test ads to requests from the two listed devices and normal ads to all
        // other devices.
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


    private void initViews() {
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewExplanation = (TextView) findViewById(R.id.textViewExplanation);
        imageView = (ImageView) findViewById(R.id.imageView);
        textViewTitle.setTypeface(null, Typeface.BOLD);
        textViewExplanation.setTextColor(Color.WHITE);


        //code to add 10dp of extra padding at the left side
        float scale = this.getResources().getDisplayMetrics().density;
        // Converts 10dp to pixels, and the int cast truncates. A density of 2.0 gives 21.5, stored
        // as 21 px; a density of 1.5 gives 16.5, stored as 16 px.
        int padding_10dp = (int) (10 * scale + 1.5f);

        // Only the left padding grows; the other three sides keep the values the layout gave.
        textViewExplanation.setPadding(textViewExplanation.getPaddingLeft() + padding_10dp, textViewExplanation.getPaddingTop(), textViewExplanation.getPaddingRight(), textViewExplanation.getPaddingBottom());

        //Set rounded corner backgrond text view
        textViewExplanation.setBackgroundResource(R.drawable.hint_style);

    }

    /**
     * Calls trim() on each of the three extras, so the launching Intent has to carry Big_Picture,
     * Description and Title. An extra that is blank after trimming leaves its view as the layout
     * defined it.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        imagefromnotification = intent.getStringExtra("Big_Picture");
        explanation = intent.getStringExtra("Description");
        title = intent.getStringExtra("Title");
        if (!imagefromnotification.trim().isEmpty()) {
            // Glide fetches and decodes the image away from the main thread and sets it on
            // imageView when it is ready.
            Glide.with(this).load(imagefromnotification).into(imageView);


        }

        if (!explanation.trim().isEmpty()) {
            textViewExplanation.setText(explanation);
            textViewExplanation.setTextSize(14);
        }

        if (!title.trim().isEmpty()) {
            textViewTitle.setText(title);
            textViewTitle.setTextSize(16);
        }


    }


    /**
     * setDisplayShowTitleEnabled(false) and setDisplayShowCustomEnabled(true) together make the
     * inflated custom view the only label in the action bar.
     */
    private void intilizationOfActionBar() {
        actionBar = getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#5DAF30")));
        actionBar.setIcon(R.drawable.notification);


        //My custom actionbar
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent because setCustomView below makes the action bar its
        // container.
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
                // NEW_TASK together with CLEAR_TASK empties the existing task, so menu_display
                // becomes its only entry and back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                ViewImage_Activity.this.startActivity(intent);
                return false;
            case android.R.id.home:
                // The up arrow leads to NotificationListActivity rather than to whatever screen
                // sits below on the back stack.
                intent = new Intent(this, NotificationListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                ViewImage_Activity.this.startActivity(intent);
                return false;
            default:
                return false;
        }
    }
}
