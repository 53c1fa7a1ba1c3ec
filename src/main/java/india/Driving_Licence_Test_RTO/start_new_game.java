/*
 * Runs one timed mock test. It reads the settings, gets outofQuestion random question ids from
 * DBHelper, and writes a test row plus an "unAttempt" row for each id. It then shows one ViewPager
 * page per id, built in code from decrypted question text, an optional image, a hint line and one
 * checkbox per option. Questionid, CurrentViewSelectedOptionsIds, status, question_flag and
 * counter describe the visible page. Checkbox callbacks change the selection, and saveAnswers
 * stores it when the page changes, the last page is ticked or the test ends. A Chronometer ends
 * the test at duration_of_timer minutes, and the finish actions open Review_Question with the
 * extra "start_result".
 */
package india.Driving_Licence_Test_RTO;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import india.Driving_Licence_Test_RTO.crypto.CryptLib;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/**
 * One instance serves as the click listener for the Next, Flag and Finish buttons, as the tick
 * listener of the Chronometer and as the change listener of every option checkbox. Each of these
 * views registers `this` instead of an anonymous listener.
 */
public class start_new_game extends Activity implements
        View.OnClickListener, Chronometer.OnChronometerTickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Pager holding one page per question. Its adapter reports outofQuestion pages, and page index
     * N shows randumnumber.get(N).
     */
    private ViewPager vp;
    DBHelper dbHelper;
    int testid;
    /**
     * Offscreen page limit, raised by onPageSelected while it is above the selected position.
     * Selecting positions 0, 1 and 2 in turn sets limits 6, 7 and 8, so the limit always stays
     * ahead and pages already built are kept rather than rebuilt.
     */
    int pageOffValue = 5;
    /**
     * These are only initial values. getSettingPreference overwrites both from "SettingPrefrence"
     * before they are used, falling back to 10 questions and 10 minutes when no setting was saved.
     */
    int outofQuestion = 50, duration_of_timer = 60;
    Button flagButton, nextButton, finishTestButton;
    Chronometer timer;
    /**
     * Stopwatch offset, kept as base minus now, so it is minus the elapsed milliseconds. With base
     * 1000 and now 61000 it is -60000. Resuming at now 90000 sets base to 30000, and the clock
     * shows 01:00 again.
     */
    long timeWhenStopped = 0;
    /** for store the values from the sharedPreferences **/
    Boolean automoveQuestionFlag = true, question_flag = false, autoMoveNextQuestionflag = false;
    /**
     * False only while the pause dialog is open. onPause and onResume then leave the stored offset
     * and the stopped clock alone, so only the play icon can restart the timer.
     */
    Boolean pasueOrStopFlag = true;
    /** variable for store the randumnumber */
    ArrayList<Integer> randumnumber = null;
    /**
     * Number of right options of the visible question, from getCountToSelectOption. Below 2 the
     * page allows one tick at a time. It is also the tick count after which the optional
     * auto-advance fires.
     */
    int No_of_Right_Answers;
    /**
     * Right option ids of the question being saved. saveAnswers reloads it from DBHelper on every
     * call, and CheckForMarkQuestion empties it.
     */
    ArrayList<String> collectionOfTrueOptionId = null;
    /**
     * Cleared at the start of each DisplayQuestionOption, so it only ever holds the boxes of the
     * page built last. Because the pager builds pages ahead, that need not be the visible page.
     */
    ArrayList<CheckBox> cbArray = null;
    /**
     * Ids of the ticked options on the visible page, as strings. Checkbox callbacks add and remove
     * entries, and CheckForMarkQuestion reloads the list from the database after each page change.
     */
    ArrayList<String> CurrentViewSelectedOptionsIds = null;
    /**
     * Root view of the page the pager currently shows, set in setPrimaryItem. Checkbox lookups by
     * option id go through it so that they find boxes on the visible page.
     */
    View mCurrentView;
    Intent launchIntent = null;
    /**
     * Questionid is the visible question's id in text form and is parsed back to int where
     * DBHelper needs a number. datetime stays "" until TimeFinish stamps it. questionCategoryId is
     * filled by saveAnswers.
     */
    String Questionid = "", datetime = "", questionCategoryId = "";
    String spilitoptionForCheckedIds = "";
    Intent imageIntent;
    /** language **/
    String Language = "English";
    /** we check When setCurrentPage called. */
    int click_count = 0, check_count = 0;
    ScrollView sv;
    /**
     * Replaced with a fresh layout for each page by loadQuestionDisplayAnimation.
     * displayNewQuestion, DisplayMarlLayout and DisplayQuestionOption append to whatever layout
     * this field holds, so each must run right after the new layout is made.
     */
    LinearLayout QuestionDisplaylayout;
    private int currentPage;
    private ActionBar actionBar;
    int current_page_counter = 0;
    /**
     * for represent the value of question after next of previous button press
     */
    int counter = 1;
    /**
     * we use this variable for set title in subtitle of action bar
     **/
    TextView actiobBarCustomtextView;
    private Menu menu;
    /*
     * Font for different language
     */
    Typeface font, gujarati, hindi, telugu, marathi;
    LayoutInflater inflater;
    /* ============================ Firebase ========================== */
    private FirebaseAnalytics mFirebaseAnalytics;

    private AdView mAdView;
    /**
     * Comma-separated option ids read back by CheckForMarkQuestion for the current question and
     * test.
     */
    String collectionOfCheckedOptionIdsFromdatabse = "";
    int previousquestionid = 0;
    /**
     * Flag state of the visible question from getFlagStutus. "flaged" and "unflaged" send
     * saveAnswers down the flagged branch, while the Flag button's unflag action sets "unflag",
     * which falls through to normal grading.
     */
    String status = "";

    /**
     * MD5 hash of a string as a lowercase hex string
     *
     * @param s - input string
     * @return hex string, or an empty string if MD5 is unavailable
     */
    public final static String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            // getBytes uses the platform default charset. A null input throws
            // NullPointerException, which the catch below does not cover.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF stops sign extension: byte -1 would otherwise print as
                // "ffffffff" instead of "ff". Single-digit values such as 0x0A print as "a" and
                // are padded to "0a" by the loop below.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            // MD5 gives 16 bytes, so the result is always 32 lowercase hex characters.
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only when the MD5 algorithm is unavailable, and callers then get "".
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initAds and the findViewById calls below, since they look
        // up views inside it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_new_game_layout);

        /* ============================ Firebase analytics related ========================== */
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        imageIntent = new Intent(this, ImageView_Main.class);


        // Runs before the question pages are built, and it only needs the ad view from the layout.
        initAds();
        font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        gujarati = Typeface.createFromAsset(getAssets(), "shruti.ttf");
        hindi = Typeface.createFromAsset(getAssets(), "KRISHNA.TTF");
        telugu = Typeface.createFromAsset(getAssets(), "gautami.ttf");
        marathi = Typeface.createFromAsset(getAssets(), "marathi.ttf");
        vp = (ViewPager) findViewById(R.id.viewPager);
        // Created with the application context, so the helper is not tied to this activity's
        // lifetime.
        dbHelper = new DBHelper(getApplicationContext());
        cbArray = new ArrayList<CheckBox>();
        collectionOfTrueOptionId = new ArrayList<String>();
        CurrentViewSelectedOptionsIds = new ArrayList<String>();
        // Runs last because it builds the whole test and relies on vp, dbHelper and the two lists
        // created just above.
        setUpHelpImage();
    }


    /**
     * initialization of ads
     */
    private void initAds()
    {
            /* ------------------------------------ Admob Add ------------------------------------- */
        mAdView = (AdView) findViewById(R.id.adView);
        // Check logcat output for the hashed device ID to
        // get test ads on a physical device.
        String secureAndroidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The uppercased hash of the device id is only written to the log. The ad request built
        // below carries no device setting.
        String android_id = md5(secureAndroidId).toUpperCase();

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

        Log.d("adRequest", "This is why: " + adRequest);
        Log.d("deviceId", "This is why: " + android_id);


        // Opening the ad sends one VIEW_ITEM analytics event. Closing only logs.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("ad.", "close");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
			   /* ============================ Firebase ========================== */
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "AD");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "AD CLICK");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

            }
        });

    }

    /**
     * Both branches run the same setup in the same order. Only the first run also stores
     * help_image as true and opens show_help_image. The order matters: settings give outofQuestion
     * before the ids are fetched, the buttons exist before the action bar labels them, and the
     * timer exists before storeQuestionCounterRetrive starts it. The ids exist before the adapter
     * builds pages.
     */
    private void setUpHelpImage()
    {

        SharedPreferences sharedPreferencehelpImage = getSharedPreferences("SettingPrefrence", MODE_PRIVATE);
        Boolean helpImageShown = sharedPreferencehelpImage.getBoolean("help_image", false);

        if (!helpImageShown) {
            // Write in SharePrefrence
            SharedPreferences sharedPreferences = getSharedPreferences("SettingPrefrence", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("help_image", true);
            // commit writes synchronously, so the flag is stored before the help screen opens, and
            // the next launch takes the else branch.
            editor.commit();

            // Show the help image once
            startActivity(new Intent(start_new_game.this, show_help_image.class));
            // get the setting preference
            getSettingPreference();
            // for getRandumNumber
            randumnumber = new ArrayList<Integer>();
            // set id of buttons
            setButtonIdandClickListener();
            // set id of timer
            setTimerIdandlistener();
            // for every next question storing the record of question
            storeQuestionCounterRetrive();
            // initilization of actionBar
            intilizationOfActionBar();
            // set the adapter of view pager
            vp.setAdapter(new MyPagesAdapter());
            // page selected from first page
            vp.setCurrentItem(0);
            // The listener is attached after page 0 is already selected, so page 0 never passes
            // through onPageSelected. Its Questionid and right-answer count come from
            // storeQuestionCounterRetrive, and its status and selection start empty.
            vp.setOnPageChangeListener(new DetailOnPageChangeListener());

        }
        else
        {
            // get the setting preference
            getSettingPreference();
            // for getRandumNumber
            randumnumber = new ArrayList<Integer>();
            // set id of buttons
            setButtonIdandClickListener();
            // set id of timer
            setTimerIdandlistener();
            // for every next question storing the record of question
            storeQuestionCounterRetrive();
            // initilization of actionBar
            intilizationOfActionBar();
            // set the adapter of view pager
            vp.setAdapter(new MyPagesAdapter());
            // page selected from first page
            vp.setCurrentItem(0);
            vp.setOnPageChangeListener(new DetailOnPageChangeListener());
        }
    }

    /**
     * Needs Language, which getRandumNumber has loaded by now, and the three buttons found by
     * setButtonIdandClickListener. A Language other than the five handled leaves the layout's
     * default texts on the buttons and no text in the custom title views.
     */
    private void intilizationOfActionBar() {
        actionBar = getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#5DAF30")));
        actionBar.setIcon(R.drawable.mock_test_icon);
        actionBar.setDisplayShowTitleEnabled(false);
        View customActionBarView = LayoutInflater.from(this).inflate(
                R.layout.mock_test_custom_layout, null);
        actiobBarCustomtextView = (TextView) customActionBarView.findViewById(R.id.actionBarTitle);
        TextView actiobBarSubTitle = (TextView) customActionBarView.findViewById(R.id.actionBarSubTitle);
        // The title starts at question 1 of outofQuestion. onPageSelected rewrites it with counter
        // on each later page.
        if (Language.equalsIgnoreCase("Gujarati")) {
            actiobBarCustomtextView.setText(getApplicationContext().getString(R.string.action_bar_question_label_GJ)
                    + " 1 /" + outofQuestion);
            nextButton.setText(getApplicationContext().getString(R.string.nextButton_GJ));
            actiobBarSubTitle.setText("સમય :" + duration_of_timer + " મિનિટ ");

            finishTestButton.setText(getApplicationContext().getString(R.string.finish_test_button_GJ));

        }
        if (Language.equalsIgnoreCase("English")) {
            actiobBarCustomtextView.setText(getApplicationContext().getString(R.string.action_bar_question_label)
                    + " 1 /" + outofQuestion);
            nextButton.setText(getApplicationContext().getString(R.string.nextButton));
            actiobBarSubTitle.setText("Time :" + duration_of_timer + " minutes");
            finishTestButton.setText(getApplicationContext().getString(R.string.finish_test_button));

        }
        if (Language.equalsIgnoreCase("Hindi")) {
            actiobBarCustomtextView.setText(getApplicationContext().getString(R.string.action_bar_question_label_HI)
                    + " % 1  में  " + outofQuestion);
            nextButton.setText(getApplicationContext().getString(R.string.nextButton_HI));
            actiobBarSubTitle.setText(" समय  " + duration_of_timer + " मिनट ");
            finishTestButton.setText(getApplicationContext().getString(R.string.finish_test_button_HI));

        }
        if (Language.equalsIgnoreCase("Telugu")) {
            actiobBarCustomtextView.setText(getApplicationContext().getString(R.string.action_bar_question_label_TE)
                    + " 1 / " + outofQuestion);
            nextButton.setText(getApplicationContext().getString(R.string.nextButton_TE));
            actiobBarSubTitle.setText(" సమయం " + duration_of_timer + " నిమిషాల ");

            finishTestButton.setText(getApplicationContext().getString(R.string.finish_test_button_TE));
        }

        if (Language.equalsIgnoreCase("Marathi")) {
            actiobBarCustomtextView.setText(getApplicationContext().getString(R.string.action_bar_question_label_MR)
                    + " 1 /" + outofQuestion);
            nextButton.setText(getApplicationContext().getString(R.string.nextButton_MR));
            actiobBarSubTitle.setText("वेळ :" + duration_of_timer
                    + " मिनिटे");
            finishTestButton.setText(getApplicationContext().getString(R.string.finish_test_button_MR));
        }

        if (Language.equalsIgnoreCase("English")) {
            flagButton.setText("Flag");
        }
        if (Language.equalsIgnoreCase("Gujarati")) {
            flagButton.setText("નિશાન");
        }
        if (Language.equalsIgnoreCase("Hindi")) {
            flagButton.setText("अंकन");
        }
        if (Language.equalsIgnoreCase("Telugu")) {
            flagButton.setText("గుర్తు పెట్టడం");
        }
        if (Language.equalsIgnoreCase("Marathi")) {
            flagButton.setText("चिन्हांकित करत आहे");
        }
        // The custom view takes the title's place, since the default title display was switched
        // off above.
        actionBar.setCustomView(customActionBarView);
        actionBar.setDisplayShowCustomEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu reference is kept in a field. The Finish item's title is then localized by the
        // same Language checks used elsewhere.
        this.menu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.start_menu, menu);
        if (Language.equalsIgnoreCase("English")) {
            menu.findItem(R.id.done_menu).setTitle("Finish");
        }
        if (Language.equalsIgnoreCase("Gujarati")) {
            menu.findItem(R.id.done_menu).setTitle("સમાપ્ત");
        }
        if (Language.equalsIgnoreCase("Hindi")) {
            menu.findItem(R.id.done_menu).setTitle("समाप्त");
        }
        if (Language.equalsIgnoreCase("Telugu")) {
            menu.findItem(R.id.done_menu).setTitle("ముగించండి");
        }
        if (Language.equalsIgnoreCase("Marathi")) {
            menu.findItem(R.id.done_menu).setTitle("समाप्त");
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // The up arrow asks for confirmation. "Continue" just closes the dialog, while "Finish
            // test" closes the activity and opens Review_Question. Unlike done_menu, this path
            // calls neither saveAnswers nor TimeFinish.
            case android.R.id.home:
                final Intent intent = new Intent(this, Review_Question.class);
                AlertDialog.Builder builder = new AlertDialog.Builder(start_new_game.this);
                builder.setTitle("Finish test ?");
                builder.setMessage("Going back");
                builder.setPositiveButton(" Continue ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing

                    }
                });
                builder.setNegativeButton(" Finish test ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        intent.putExtra("Review_Question", "start_result");
                        startActivity(intent);

                    }
                });
                builder.show();
                break;
            // Saves the visible page first, because TimeFinish itself writes no answers.
            case R.id.done_menu:
                saveAnswers();
                TimeFinish();
                break;
            case R.id.pause_menu:
                // Cleared before the clock stops so that the onPause and onResume that may follow
                // while the dialog is up keep this offset.
                pasueOrStopFlag = false;
                timeWhenStopped = timer.getBase() - SystemClock.elapsedRealtime();
                timer.stop();
                View play_dialog_layout = getLayoutInflater().inflate(R.layout.play_alert_layout, null);
                final Dialog dialog = new Dialog(start_new_game.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(play_dialog_layout);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setTitle("Resume your test.");
                // Not cancelable, so tapping the play icon is the only way back to the test and to
                // a running clock.
                dialog.setCancelable(false);
                ImageView playiconImahes = (ImageView) play_dialog_layout.findViewById(R.id.play_icon_image);
                playiconImahes.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        pasueOrStopFlag = true;
                        // Enables whichever page layout was built last, which need not be the
                        // visible page.
                        QuestionDisplaylayout.setEnabled(true);
                        // Rebuilds the base from the stored offset. An offset of -90000 gives a
                        // base 90 seconds before now, so the clock continues from 01:30.
                        timer.setBase(SystemClock.elapsedRealtime()
                                + timeWhenStopped);
                        timer.start();

                    }
                });
                dialog.show();
                break;
        }

        // Returns false for every item, including the ones handled above.
        return false;
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Back is answered with a localized confirmation, and the key is consumed by returning
        // true. "Yes" goes to TimeFinish without saving the visible page. For a Language outside
        // the five, both button labels stay "" and no title or message is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder alert = new AlertDialog.Builder(start_new_game.this);
            String positiveButton = "", negativeButton = "";
            if (Language.equalsIgnoreCase("English")) {
                alert.setTitle("Mock test");
                alert.setMessage(" Are you sure to exit test ?");
                positiveButton = " Yes ";
                negativeButton = " No ";
            }
            if (Language.equalsIgnoreCase("Gujarati")) {
                alert.setTitle("મોક પરીક્ષણ");
                alert.setMessage(" શું તમે પરીક્ષણમાંથી નીકળી ગયા છો?");
                positiveButton = " હા ";
                negativeButton = " ના ";
            }
            if (Language.equalsIgnoreCase("Hindi")) {
                alert.setTitle("नकली परीक्षण");
                alert.setMessage(" क्या आप परीक्षण से बाहर निकलना सुनिश्चित कर रहे हैं?");
                positiveButton = " हाँ ";
                negativeButton = " नहीं ";
            }
            if (Language.equalsIgnoreCase("Telugu")) {
                alert.setTitle("నకిలీ పరీక్ష");
                alert.setMessage(" మీరు పరీక్షను ఖచ్చితంగా నిష్క్రమించాలనుకుంటున్నారా?");
                positiveButton = " అవును ";
                negativeButton = " కాదు ";
            }
            if (Language.equalsIgnoreCase("Marathi")) {
                alert.setTitle("नकली चाचणी");
                alert.setMessage(" आपण चाचणीतून बाहेर पडू या याची आपल्याला खात्री आहे?");
                positiveButton = " होय ";
                negativeButton = " नाही " ;
            }
            alert.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    TimeFinish();
                }
            });

            alert.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Canceled.
                }
            });

            alert.show();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reloads the stored ticks of Questionid in the current test into
     * CurrentViewSelectedOptionsIds, dropping blank parts. "3,5" gives ["3","5"]. "" splits into
     * one empty string, which is skipped, leaving an empty list. It also empties
     * collectionOfTrueOptionId.
     */
    @SuppressWarnings("unchecked")
    private void CheckForMarkQuestion() {
        collectionOfCheckedOptionIdsFromdatabse = dbHelper
                .getColletionOfCheckedOptionIds(Integer.parseInt(Questionid),
                        testid, 1);

        ArrayList<String> listOfValuesFromDatabase = new ArrayList<String>(
                Arrays.asList(collectionOfCheckedOptionIdsFromdatabse.split(",")));
        CurrentViewSelectedOptionsIds.clear();
        for (int index = 0; index < listOfValuesFromDatabase.size(); index++) {
            if (listOfValuesFromDatabase.get(index).trim().length() > 0)
                CurrentViewSelectedOptionsIds
                        .add(listOfValuesFromDatabase.get(index));
        }

        collectionOfTrueOptionId.clear();

    }

    /**
     * Writes one result row for Questionid from the current selection. A pending flag is stored
     * with the marker "flag". A question whose status is flaged or unflaged is stored as
     * "unflaged". Otherwise an empty selection is "unAttempt", an exact match is "true" and
     * anything else is "false". Callers must run it while Questionid still names the page being
     * left, which is why onPageSelected calls it first.
     */
    @SuppressWarnings("unchecked")
    private void saveAnswers() {
        /** collection OF Trye OptionID From Previous View Question **/
        collectionOfTrueOptionId = dbHelper
                .getColletionOfTrueOptionId(Integer.parseInt(Questionid));

        /**
         * Selected option ids of the current question as a comma separated string
         **/

        // Both lists are sorted first, so the ticking order does not matter.
        Collections.sort(CurrentViewSelectedOptionsIds);
        Collections.sort(collectionOfTrueOptionId);
        // Turns the sorted list into a comma string. ["12","7"] prints as "[12, 7]". The character
        // class strips the brackets and commas to give "12 7", and the spaces then become commas,
        // giving "12,7". The sort compares strings, so "12" comes before "7". An empty list ends
        // as "".
        spilitoptionForCheckedIds = CurrentViewSelectedOptionsIds.toString()
                .replaceAll("[<>\\[\\],-]", "").replace(" ", ",");

        // Formatted the same way as the selection, so equal sets of ids give equal strings.
        String collectionOfRightAnswerIdsFromdatabse = collectionOfTrueOptionId.toString()
                .replaceAll("[<>\\[\\],-]", "").replace(" ", ",");

        /** get categoryId from database **/
        questionCategoryId = dbHelper.getQuestionCategoryID(Questionid);

        /** binding OF data In insert_start_theory_result TABLE. **/
        if (question_flag) {
            // A pending flag wins over grading: the row keeps the ticks but is marked "unflaged"
            // with "flag". question_flag is reset so the next page does not inherit it.
            dbHelper.insert_start_theory_result(testid, Questionid,
                    questionCategoryId, "unflaged",
                    spilitoptionForCheckedIds, "flag");
            question_flag = false;
        } else {

            // Reached for questions flagged on an earlier visit. The Flag button's unflag action
            // changes status to "unflag", which is not matched here, so an unflagged question is
            // graded normally.
            if (status.equals("flaged") || status.equals("unflaged")){

                dbHelper.insert_start_theory_result(testid, Questionid,
                        questionCategoryId, "unflaged",
                        spilitoptionForCheckedIds, "false");

            }
            else {

                // Nothing ticked, so the question is recorded as not attempted, whatever its right
                // answers are.
                if (spilitoptionForCheckedIds.isEmpty()) {
                    dbHelper.insert_start_theory_result(testid, Questionid,
                            questionCategoryId, "unAttempt",
                            spilitoptionForCheckedIds, "false");

                } else {

                    // This is an exact string comparison of the two sorted lists, so both must hold
                    // the same ids to count as right.
                    if (spilitoptionForCheckedIds.equalsIgnoreCase(collectionOfRightAnswerIdsFromdatabse)) {
                        dbHelper.insert_start_theory_result(testid, Questionid,
                                questionCategoryId, "true", spilitoptionForCheckedIds, "false");

                    } else {
                        dbHelper.insert_start_theory_result(testid, Questionid,
                                questionCategoryId, "false", spilitoptionForCheckedIds, "false");

                    }

                }
            }
        }

    }

    /** method to set id and add clickListener of btn_next **/

    private void setButtonIdandClickListener() {

        // Finish stays hidden until onPageSelected reaches the last page.
        nextButton = (Button) (findViewById(R.id.nextBTN));
        flagButton = (Button) (findViewById(R.id.flagButton));
        nextButton.setOnClickListener(this);
        flagButton.setOnClickListener(this);
        finishTestButton = (Button) findViewById(R.id.finishTestButton);
        finishTestButton.setOnClickListener(this);
        finishTestButton.setVisibility(View.INVISIBLE);

    }

    private void storeQuestionCounterRetrive() {

        // The clock starts here and the offset is taken at once, so it is close to zero. The
        // onResume that follows onCreate therefore starts counting from now.
        try {
            timer.start();
            timeWhenStopped = timer.getBase() - SystemClock.elapsedRealtime();
            getRandumNumber();
            // Page 0 never reaches onPageSelected, so its right-answer count and id are set here
            // from the first random id.
            No_of_Right_Answers = dbHelper.getCountToSelectOption(randumnumber.get(0));
            Questionid = String.valueOf(randumnumber.get(0));
            previousquestionid = Integer.parseInt(Questionid);
            SharedPreferences testid_prefences = getSharedPreferences(
                    "testIdSession", MODE_PRIVATE);
            // testid is read from preferences only here, before insert_test uses it.
            testid = testid_prefences.getInt("testid", 1);
            /** insert record of test **/
            dbHelper.insert_test(testid, datetime, 1, 3, 51, "", "");
            // storing every question of the test as unattempted in the result table
            for (int index = 0; index < outofQuestion; index++) {
                // The page count comes from outofQuestion. If fewer ids came back, get(index)
                // throws and the empty catch skips the remaining rows. questionCategoryId is
                // still "" at this point.
                dbHelper.insert_start_theory_result(testid,
                        String.valueOf(randumnumber.get(index)),
                        questionCategoryId, "unAttempt", "", "");
            }
        } catch (Exception e) {
        }

    }

    /**
     * Loads the chosen language as well as the ids, so everything drawn later uses this Language
     * value. The ids come back already ordered by DBHelper for up to outofQuestion questions.
     */
    private void getRandumNumber() {
        /* List out the category question by Random order. */

        SharedPreferences sharedPreferences_language = getSharedPreferences("SettingPrefrence", MODE_PRIVATE);
        Language = sharedPreferences_language.getString("LanguageOption", "English");
        randumnumber = dbHelper.getRandumNumber(1, "", outofQuestion, Language);
    }

    /**
     * All three settings share the "SettingPrefrence" file. Auto-advance defaults to off, and the
     * question count and duration default to 10.
     */
    private void getSettingPreference() {
        SharedPreferences sharedPreferences_setting = getSharedPreferences("SettingPrefrence", MODE_PRIVATE);
        autoMoveNextQuestionflag = sharedPreferences_setting.getBoolean("autoMoveQuestion", false);
        outofQuestion = sharedPreferences_setting.getInt("mock_test_show_number_of_question", 10);
        duration_of_timer = sharedPreferences_setting.getInt("mock_test_duration", 10);
    }

    // set id of timer
    private void setTimerIdandlistener() {
        // The base is set to now only to start from zero. storeQuestionCounterRetrive starts the
        // clock, and every tick reaches onChronometerTick on this activity.
        timer = (Chronometer) findViewById(R.id.Timer);
        timer.setOnChronometerTickListener(this);
        timer.setBase(SystemClock.elapsedRealtime());

    }

    /**
     * Builds each page on demand from randumnumber. instantiateItem writes the shared fields sv
     * and QuestionDisplaylayout, and the three builders called through MoveToNextQuestion append
     * to that layout. If fewer ids exist than outofQuestion, get throws, MoveToNextQuestion's
     * catch swallows it, and the page stays empty.
     */
    class MyPagesAdapter extends PagerAdapter {
        @Override
        public void setPrimaryItem(View table, int index, Object view) {
            // The pager calls this for the page it is showing. The stored ScrollView is where
            // onCheckedChanged looks up checkboxes by id.
            mCurrentView = (View) view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            sv = new ScrollView(getApplicationContext());
            sv.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            // The fresh layout must exist before MoveToNextQuestion appends to it. Reversing these
            // two lines would add content to the previous page's layout.
            loadQuestionDisplayAnimation();
            MoveToNextQuestion(position);

            sv.addView(QuestionDisplaylayout);
            ((ViewPager) container).addView(sv, 0);
            // The ScrollView itself is the page key, which is what isViewFromObject compares
            // against.
            return sv;
        }

        @Override
        public int getCount() {
            return outofQuestion;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Keys are the views themselves, so identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

    }

    /**
     * On each page change it stores the page being left, then moves all per-page state to the new
     * page. That state is the counter, title, Questionid, right-answer count, flag status, flag
     * label and reloaded selection. It also swaps Next for Finish on the last page.
     */
    public class DetailOnPageChangeListener extends
            ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {

            // Raises the limit while it is above the position. Starting at 5, positions 0 to 3 in
            // turn set limits 6 to 9, so pages already built stay in memory.
            if (pageOffValue > position) {
                pageOffValue++;
                vp.setOffscreenPageLimit(pageOffValue);
            }

            // Must come before Questionid is changed below, otherwise the ticks of the page being
            // left would be saved under the new question's id.
            saveAnswers();
            current_page_counter = position;
            // counter is 1-based. It feeds the title and the randumnumber.get(counter - 1) lookups
            // in the touch and checkbox handlers.
            counter = position + 1;
            click_count = 0;
            check_count = 0;
            currentPage = position;

            if (Language.equalsIgnoreCase("Gujarati")) {
                actiobBarCustomtextView.setText(getApplicationContext()
                        .getString(R.string.action_bar_question_label_GJ)
                        + " "
                        + counter
                        + " / "
                        + outofQuestion);

            }
            if (Language.equalsIgnoreCase("English")) {
                actiobBarCustomtextView.setText(getApplicationContext()
                        .getString(R.string.action_bar_question_label)
                        + " "
                        + counter + " / " + outofQuestion);
            }

            if (Language.equalsIgnoreCase("Hindi")) {
                actiobBarCustomtextView.setText(getApplicationContext()
                        .getString(R.string.action_bar_question_label_HI)
                        + " % "
                        + counter
                        + " में  "
                        + outofQuestion);
            }

            if (Language.equalsIgnoreCase("Telugu")) {
                actiobBarCustomtextView.setText(getApplicationContext()
                        .getString(R.string.action_bar_question_label_TE)
                        + " : "
                        + counter + " / " + outofQuestion);
            }

            if (Language.equalsIgnoreCase("Marathi")) {
                actiobBarCustomtextView.setText(getApplicationContext()
                        .getString(R.string.action_bar_question_label_MR)
                        + " : "
                        + counter + " / " + outofQuestion);
            }

            // From here on, Questionid names the newly visible question.
            Questionid = String.valueOf(randumnumber.get(position));
            Log.e("Questionid", Questionid);
            No_of_Right_Answers = dbHelper.getCountToSelectOption(randumnumber.get(position));
            // Looked up by question id alone. The result decides the flag label below and the
            // branch saveAnswers takes for this page.
            status = dbHelper.getFlagStutus(Integer.parseInt(Questionid));

            if (status.equals("flaged") || status.equals("unflaged")){
                if (Language.equalsIgnoreCase("English")) {
                    flagButton.setText("Unflag");
                }
                if (Language.equalsIgnoreCase("Gujarati")) {
                    flagButton.setText("નોંધ દૂર કરી રહ્યા છીએ");
                }
                if (Language.equalsIgnoreCase("Hindi")) {
                    flagButton.setText("नोट को हटा रहा है");
                }
                if (Language.equalsIgnoreCase("Telugu")) {
                    flagButton.setText("గుర్తు తీసివేయటం");
                }
                if (Language.equalsIgnoreCase("Marathi")) {
                    flagButton.setText("टीप काढत आहे");
                }
            }
            else {
                if (Language.equalsIgnoreCase("English")) {
                    flagButton.setText("Flag");
                }
                if (Language.equalsIgnoreCase("Gujarati")) {
                    flagButton.setText("નિશાન");
                }
                if (Language.equalsIgnoreCase("Hindi")) {
                    flagButton.setText("अंकन");
                }
                if (Language.equalsIgnoreCase("Telugu")) {
                    flagButton.setText("గుర్తు పెట్టడం");
                }
                if (Language.equalsIgnoreCase("Marathi")) {
                    flagButton.setText("चिन्हांकित करत आहे");
                }
            }

            // reload the selected option ids of this question
            CheckForMarkQuestion();

            // On the last page, Finish replaces Next. With 10 questions this happens when position
            // 9 is selected and counter becomes 10.
            if (counter == outofQuestion) {

                nextButton.setVisibility(View.INVISIBLE);
                finishTestButton.setVisibility(View.VISIBLE);
            } else {

                nextButton.setVisibility(View.VISIBLE);
                finishTestButton.setVisibility(View.INVISIBLE);

            }

        }

        public final int getCurrentPage() {
            return currentPage;
        }

    }

    /** New vertical layout for the page content. */
    private void loadQuestionDisplayAnimation() {

        // Created with the application context. Each call replaces the field, so older pages keep
        // their own layouts.
        QuestionDisplaylayout = new LinearLayout(getApplicationContext());
        QuestionDisplaylayout.setOrientation(LinearLayout.VERTICAL);

    }

    /**
     * Builds the page in a fixed top-to-bottom order: question, hint line, options. Any exception
     * stops the remaining parts and is dropped, leaving a partial page.
     */
    private void MoveToNextQuestion(int position) {

        try {
            displayNewQuestion(randumnumber.get(position));
            DisplayMarlLayout(randumnumber.get(position));
            DisplayQuestionOption(randumnumber.get(position));
        } catch (Exception e) {
        }

    }

    /**
     * Each row from getColletionOfOption becomes a checkbox in its own row layout. Its text is
     * decrypted with CryptLib and normalized for the language, and its id is set to
     * QuestionOptionID. Those ids are what saveAnswers compares and what onCheckedChanged uses to
     * find boxes. Any exception, such as a missing column, ends the loop and is only printed.
     */
    private void DisplayQuestionOption(int questionid) {
        //clearing the values
        cbArray.clear();
        final LinearLayout.LayoutParams lparms = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparms.setMargins(10, 0, 10, 5);

        try {
            CryptLib ctl = new CryptLib();
            String questionOption = "", questionOptionID = "";
            Cursor cursor = dbHelper.getColletionOfOption(questionid);
            //Adding the options one by one
            while (cursor.moveToNext()) {
                // create a linearLayout to keep the compound for checkBox
                final LinearLayout linearlayout = new LinearLayout(this);
                LinearLayout.LayoutParams linearlayoutParms = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                linearlayoutParms.setMargins(15, 5, 15, 0);
                linearlayout.setLayoutParams(linearlayoutParms);

                final CheckBox checkBox = new CheckBox(this);
                checkBox.setTextColor(Color.WHITE);

                // Adds about 10 dp of left padding, rounded from px. At density 2.0 that is (int)
                // 21.5 = 21 px, and at density 3.0 it is 31 px.
                checkBox.setPadding(
                        checkBox.getPaddingLeft()
                                + (int) (10.0f * getResources()
                                .getDisplayMetrics().density + 1.5f),
                        checkBox.getPaddingTop(), checkBox.getPaddingRight(),
                        checkBox.getPaddingBottom());
                checkBox.setLayoutParams(lparms);

                /**
                 *  Get option Label according to language
                 *
                 * */

                if (Language.equalsIgnoreCase("Gujarati")) {
                    // An empty column leaves a visible box without text. Text that decrypts to
                    // blank hides the box with INVISIBLE, which keeps its space. A null column
                    // makes isEmpty throw, and the outer catch ends the list.
                    if (!cursor.getString(cursor.getColumnIndex("OptionText_GU")).isEmpty()) {
                        String questionOptionLabel = cursor.getString(cursor.getColumnIndex("OptionText_GU"));
                        questionOption = ctl.decrypt(questionOptionLabel);
                        questionOption = questionOption.replaceAll("\\s+", " ").trim();
                        questionOption = questionOption.replace("\n", " ").replace("\r", " ");
                        checkBox.setText(questionOption);

                        checkBox.setTypeface(gujarati);
                        if (questionOption.trim().isEmpty())
                            checkBox.setVisibility(View.INVISIBLE);

                    }
                }
                if (Language.equalsIgnoreCase("English")) {
                    if (!cursor.getString(cursor.getColumnIndex("OptionText")).isEmpty()) {
                        String questionOptionLabel = cursor.getString(cursor.getColumnIndex("OptionText"));
                        questionOption = ctl.decrypt(questionOptionLabel);

                        questionOption = questionOption.replaceAll("\\s+", " ")
                                .trim();
                        questionOption = questionOption.replace("\n", " ").replace("\r", " ");
                        checkBox.setText(questionOption);

                        if (questionOption.trim().isEmpty())
                            checkBox.setVisibility(View.INVISIBLE);

                    }
                }
                if (Language.equalsIgnoreCase("Hindi")) {
                    if (!cursor.getString(cursor.getColumnIndex("OptionText_HI")).isEmpty()) {
                        String questionOptionLabel = cursor.getString(cursor.getColumnIndex("OptionText_HI"));
                        questionOption = ctl.decrypt(questionOptionLabel);
                        // Collapses whitespace, then rewrites spacing around ']' and 'A'. "x ] y"
                        // first becomes "x]y" and then "x] y". Each run of 'A' becomes a single "A
                        // " the same way, so "BA C" ends as "BA C" and "AA" ends as "A ".
                        questionOption = questionOption.replaceAll("\\s+", " ")
                                .replace("\r\n", "")
                                .replace("\n\r", "")
                                .replace("\r", "")
                                .replace("\n", "")
                                .replaceAll("( ] )+|( ])+|(] )+", "]")
                                .replaceAll("]+", "] ")
                                .replaceAll("( A )+|( A)+|(A )+", "A")
                                .replaceAll("A+", "A ");
                        checkBox.setText(questionOption);

                        checkBox.setTypeface(hindi);
                        checkBox.setTextSize(16);
                        if (questionOption.trim().isEmpty())
                            checkBox.setVisibility(View.INVISIBLE);
                    }
                }
                if (Language.equalsIgnoreCase("Telugu")) {

                    if (!cursor.getString(cursor.getColumnIndex("OptionText_TE")).isEmpty()) {

                        String questionOptionLabel = cursor.getString(cursor.getColumnIndex("OptionText_TE"));
                        questionOption = ctl.decrypt(questionOptionLabel);
                        questionOption = questionOption.replaceAll("\\s+", " ");
                        questionOption = questionOption.trim();
                        questionOption = questionOption.replace("\n", " ").replace("\r", " ");
                        checkBox.setText(questionOption);
                        checkBox.setTypeface(telugu);
                        if (questionOption.trim().isEmpty())
                            checkBox.setVisibility(View.INVISIBLE);

                    }

                }
                if (Language.equalsIgnoreCase("Marathi")) {

                    if (!cursor.getString(cursor.getColumnIndex("OptionText_MR")).isEmpty()) {

                        String questionOptionLabel = cursor.getString(cursor.getColumnIndex("OptionText_MR"));
                        questionOption = ctl.decrypt(questionOptionLabel);

                        questionOption = questionOption.replaceAll("\\s+", " ")
                                .trim();
                        questionOption = questionOption.replace("\n", " ").replace("\r", " ");
                        checkBox.setText(questionOption);

                        checkBox.setTypeface(marathi);
                        checkBox.setTextSize(16);
                        if (questionOption.trim().isEmpty())
                            checkBox.setVisibility(View.INVISIBLE);
                    }
                }

                questionOptionID = cursor.getString(cursor.getColumnIndex(
                        "QuestionOptionID"));

                // Option ids double as view ids. parseInt throws on a non-numeric id, which ends
                // the option list through the outer catch.
                checkBox.setId(Integer.parseInt(questionOptionID));
                cbArray.add(checkBox); //adding checkbox to array list

                // Hides the usual tick mark. The selector background shows the checked state
                // instead.
                checkBox.setButtonDrawable(android.R.color.transparent);
                checkBox.setBackgroundResource(R.drawable.checkbox_selector);




			    /* *********************
                 * Get  Option Image
			     * **********************
			     **/

                String optionimage = cursor.getString(cursor.getColumnIndex("OptionImage"));

                // Any name containing noImage.jpg is reduced to that placeholder, so the next
                // check skips it.
                if (optionimage != null && optionimage.contains("noImage.jpg"))
                    optionimage = "noImage.jpg";

                if (optionimage != null && !optionimage.isEmpty() && !optionimage.equals("noImage.jpg")) {
                    // The folder comes from the "ImagesPath" preferences. If the file does not
                    // exist, the option shows text only and no error is raised.
                    String imagePath = getSdcardPathName();
                    File imgPath = new File(imagePath + "/" + optionimage);
                    if (imgPath.exists()) {

                        BitmapDrawable imagedrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(imgPath.getAbsolutePath()));

                        // The image sits below the option text as a bottom compound drawable.
                        checkBox.setCompoundDrawablesWithIntrinsicBounds(
                                null, null, null, imagedrawable);
                    }
                }

                linearlayout.addView(checkBox);
                // The listener is attached last, and nothing calls setChecked while building, so
                // building a page fires no selection callbacks.
                checkBox.setOnCheckedChangeListener(this);

                QuestionDisplaylayout.addView(linearlayout);
            }


            cursor.close();

        } catch (Exception e) {

            e.printStackTrace();

        }

    }


    /**
     * Reads the first row of getQuestion(1, questionId) and adds the decrypted label, plus the
     * image and a full-screen icon when an image name is present. Views get fixed ids 1 and 2 so
     * RelativeLayout rules can refer to them. The ids repeat on every page, but each rule resolves
     * inside its own RelativeLayout.
     */
    private void displayNewQuestion(int questionId) {

        RelativeLayout rlayout = new RelativeLayout(this);
        rlayout.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.setMargins(20, 20, 20, 0);

        try {

            CryptLib ctl = new CryptLib();

            String questionLabel = "";
            String questionText = "";

            Cursor cursor = dbHelper.getQuestion(1, questionId);

            String questionImage = "";

            // With no row, nothing is added and the page shows only the hint line and the options.
            if (cursor.moveToFirst()) {

            /*
            	 * textView for showing the question label
			     * like "On which side driving is obligatory in India ? "
			     * ****************
			     */
                TextView tvQuestionLabel = new TextView(this);

                if (Language.equalsIgnoreCase("English")) {
                    questionLabel = cursor.getString(cursor.getColumnIndex("QuestionLabel"));
                    questionText = ctl.decrypt(questionLabel);
                    questionText = questionText.replaceAll("\\s+", " ");
                    questionText = questionText.trim();
                    questionText = questionText.replace("\n", " ");
                    questionText = questionText.replace("\r", " ");
                    tvQuestionLabel.setText(questionText);

                    tvQuestionLabel.setTextSize(
                            getResources()
                                    .getDimension(
                                            R.dimen.QuestionLabelTextSize));
                    tvQuestionLabel.setTypeface(null, Typeface.BOLD);

                }

                if (Language.equalsIgnoreCase("Hindi")) {

                    questionLabel = cursor.getString(cursor.getColumnIndex("QuestionLabel_HI"));
                    questionText = ctl.decrypt(questionLabel);
                    questionText = questionText.replaceAll("\\s+", " ").replace("\r\n", "")
                            .replace("\n\r", "")
                            .replace("\r", "")
                            .replace("\n", "")
                            .replaceAll("( ] )+|( ])+|(] )+", "]")
                            .replaceAll("]+", "] ")
                            .replaceAll("( A )+|( A)+|(A )+", "A")
                            .replaceAll("A+", "A ");
                    tvQuestionLabel.setText(questionText);
                    tvQuestionLabel.setTypeface(hindi, Typeface.BOLD);
                    tvQuestionLabel.setTextSize(20);

                }

                if (Language.equalsIgnoreCase("Gujarati")) {
                    questionLabel = cursor.getString(cursor.getColumnIndex("QuestionLabel_GU"));

                    questionText = ctl.decrypt(questionLabel);
                    questionText = questionText.replaceAll("\\s+", " ").trim();
                    questionText = questionText.replace("\n", " ").replace("\r", " ");
                    tvQuestionLabel.setText(questionText);
                    tvQuestionLabel.setTypeface(gujarati, Typeface.BOLD);
                    tvQuestionLabel.setTextSize(getResources().getDimension(R.dimen.QuestionLabelTextSize));
                }

                if (Language.equalsIgnoreCase("Telugu")) {
                    questionLabel = cursor.getString(cursor.getColumnIndex("QuestionLabel_TE"));
                    questionText = ctl.decrypt(questionLabel);

                    questionText = questionText.replaceAll("\\s+", " ").trim();
                    questionText = questionText.replace("\n", " ").replace("\r", " ");
                    tvQuestionLabel.setText(questionText);
                    tvQuestionLabel.setTypeface(telugu, Typeface.BOLD);
                    tvQuestionLabel.setTextSize(getResources().getDimension(R.dimen.QuestionLabelTextSize));
                }

                if (Language.equalsIgnoreCase("Marathi")) {
                    questionLabel = cursor.getString(cursor.getColumnIndex("QuestionLabel_MR"));
                    questionText = ctl.decrypt(questionLabel);
                    questionText = questionText.replaceAll("\\s+", " ").trim();
                    questionText = questionText.replace("\n", " ").replace("\r", " ");
                    tvQuestionLabel.setText(questionText);
                    tvQuestionLabel.setTextSize(getResources().getDimension(R.dimen.QuestionLabelTextSize));
                    tvQuestionLabel.setTypeface(marathi, Typeface.BOLD);
                    // The second call wins, so Marathi labels end at size 20 like Hindi.
                    tvQuestionLabel.setTextSize(20);
                }

                tvQuestionLabel.setTextColor(Color.BLACK);
                tvQuestionLabel.setPadding(5, 5, 5, 5);
                // Id 1 is the anchor for the image's BELOW rule.
                tvQuestionLabel.setId(1);

                rlayout.addView(tvQuestionLabel, relativeParams);

			    /*
			      * Question image below the label, with a fullscreen icon beside it
			      */

                questionImage = cursor.getString(cursor.getColumnIndex("QuestionImage"));

                // A null QuestionImage throws here. The catch then drops the whole question block,
                // because rlayout is only attached at the end.
                if (questionImage.contains("noImage.jpg")) {
                    questionImage = "noImage.jpg";
                }

                if (!questionImage.isEmpty() && !questionImage.equalsIgnoreCase("noImage.jpg")) {

                    RelativeLayout.LayoutParams lparms = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);

                    ImageView imageviewButton = new ImageView(this);
                    // A single tap opens ImageView_Main with the image name from getQuestion(2,
                    // ...) for randumnumber.get(counter - 1), which is the question of the visible
                    // page. Returning true from onTouch consumes every touch on the image.
                    imageviewButton.setOnTouchListener(new View.OnTouchListener() {
                        private GestureDetector gestureDetector = new GestureDetector(start_new_game.this, new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onSingleTapUp(MotionEvent e) {
                                Cursor cursorImage = dbHelper.getQuestion(2, randumnumber.get(counter - 1));
                                if (cursorImage.moveToFirst()) {
                                    imageIntent.putExtra("ImageName", String.valueOf(cursorImage.getString(cursorImage.getColumnIndex("QuestionImage"))));
                                    startActivity(imageIntent);

                                }
                                cursorImage.close();
                                return super.onSingleTapUp(e);
                            }
                        });

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            gestureDetector.onTouchEvent(event);
                            return true;
                        }
                    });

                    // Fixed 280 by 280 pixels, so the on-screen size varies with screen density.
                    lparms.width = 280;
                    lparms.height = 280;
                    lparms.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    lparms.addRule(RelativeLayout.BELOW, tvQuestionLabel.getId());

                    imageviewButton.setLayoutParams(lparms);
                    imageviewButton.setId(2);
                    imageviewButton.setScaleType(ImageView.ScaleType.FIT_XY);

                    String imagePath = getSdcardPathName();
                    File imgPath = new File(imagePath + "/" + questionImage);
                    // If the file is missing, the image view is not added, but the full-screen
                    // icon below is still added.
                    if (imgPath.exists()) {
                        imageviewButton.setImageBitmap(BitmapFactory.decodeFile(imgPath.getAbsolutePath()));
                        imageviewButton.setLayoutParams(lparms);
                        rlayout.addView(imageviewButton);
                    }

                    ImageView imageviewFullScreen = new ImageView(this);
                    RelativeLayout.LayoutParams lparmsFullScreen = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                    lparmsFullScreen.width = 32;
                    lparmsFullScreen.height = 32;
                    // The icon sits below and to the right of the image, through anchor id 2.
                    lparmsFullScreen.addRule(RelativeLayout.BELOW, imageviewButton.getId());
                    lparmsFullScreen.addRule(RelativeLayout.RIGHT_OF, imageviewButton.getId());

                    imageviewFullScreen.setLayoutParams(lparmsFullScreen);
                    imageviewFullScreen.setImageResource(R.drawable.fullscreen);
                    imageviewFullScreen.setScaleType(ImageView.ScaleType.FIT_XY);
                    rlayout.addView(imageviewFullScreen);

                    // Behaves the same as the image's own listener, so a tap on either opens the
                    // full-screen view.
                    imageviewFullScreen.setOnTouchListener(new View.OnTouchListener() {
                        private GestureDetector gestureDetector = new GestureDetector(start_new_game.this, new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onSingleTapUp(MotionEvent e) {
                                Cursor cursorImage = dbHelper.getQuestion(2, randumnumber.get(counter - 1));
                                if (cursorImage.moveToFirst()) {
                                    imageIntent.putExtra("ImageName", String.valueOf(cursorImage.getString(cursorImage.getColumnIndex("QuestionImage"))));
                                    startActivity(imageIntent);

                                }
                                cursorImage.close();
                                return super.onSingleTapUp(e);
                            }
                        });

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            gestureDetector.onTouchEvent(event);
                            return true;
                        }
                    });
                }

                /** add Below mark Layout**/

                TextView spacerView = new TextView(this);
                // A 5 px spacer between the question block and the hint line.
                spacerView.setHeight(5);
                rlayout.addView(spacerView);
                // The block joins the page only when a question row was found.
                QuestionDisplaylayout.addView(rlayout);

            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }



    }

    /**
     * With NumberoftimesSelect 1 it builds a localized "mark N answers" line. For English, 2 gives
     * "Mark Any Two Answer \n". A count of 9 or more gives the multiple-answer text. Index 0 is a
     * blank entry, so 0 gives "Mark Any  Answer \n". A negative count throws
     * ArrayIndexOutOfBoundsException. DisplayMarlLayout, the only caller here, passes 1.
     */
    private String ConvertNumberToWord(int number, int NumberoftimesSelect) {
        String loadText = "";
        // A Language outside the five leaves loadText as "", so the hint line is blank.
        if (NumberoftimesSelect == 1) {
            if (Language.equalsIgnoreCase("Gujarati")) {
                String st[] = {" ", " એક  ", "બે", " ત્રણ્  ", "ચાર ",
                        "પાંચ", "છ ", "સાત ", "આઠ"};
                if (number < 9) {
                    loadText = "કોઈપણ" + st[number] + "જવાબ પસંદ કરો  \n";
                } else {
                    loadText = " કોઈપણ મલટીપલ જવાબ પસંદ કરો \n";
                }
            }
            if (Language.equalsIgnoreCase("English")) {
                String st[] = {" ", " One", " Two", " Three", " Four",
                        " Five", " Six", " Seven", " Eight"};
                if (number < 9) {
                    loadText = "Mark Any" + st[number] + " Answer \n";
                } else {
                    loadText = "Mark Any Multiple Answer \n";
                }
            }
            if (Language.equalsIgnoreCase("Hindi")) {
                String st[] = {" ", " एक", " दो", " तीन", " चार",
                        " पांच", " छ ", " सात", " आठ"};
                if (number < 9) {
                    loadText = "कोई भी" + st[number] + " उत्तर  चुनें   \n";
                } else {
                    loadText = "एक से अधिक उत्तर टिक करें \n";
                }
            }
            if (Language.equalsIgnoreCase("Telugu")) {
                String st[] = {" ", " ఒక", " రెండు", " మూడు", " నాలుగు",
                        " ఐదు", " ఆరు", " ఏడు", " ఎనిమిది"};
                if (number < 9) {
                    loadText = "ఏదైనా గుర్తించండి"
                            + st[number] + " సమాధానం ";
                } else {
                    loadText = "ఏదైనా బహుళ జవాబును గుర్తించండి ";
                }
            }
            if (Language.equalsIgnoreCase("Marathi")) {
                String st[] = {" ", "एक", " दोन", " तीन", " चार",
                        " पाच", " सहा", " सात", " आठ"};
                if (number < 9) {
                    loadText = "कुणीही" + st[number] + " उत्तर द्या \n";
                } else {
                    loadText = "एकापेक्षा अधिक उत्तर टिक करा \n";
                }
            }


        } else {
            String st[] = {" ", " One", " Two", " Three", " Four", " Five",
                    " Six", " Seven", " Eight"};
            if (number < 20) {
                loadText = st[number];
            } else {
                loadText = "Multiple Answer \n";
            }
        }

        return loadText;
    }

    /**
     * Image folder saved in the "ImagesPath" preferences, with "/.RTOEXAM_SIGN/" when none is
     * stored. Callers append "/" plus the file name, and java.io.File collapses the doubled slash.
     */
    private String getSdcardPathName() {
        SharedPreferences sharedPreferencePath = getSharedPreferences("ImagesPath", MODE_PRIVATE);
        String pathName = sharedPreferencePath.getString("sdcardPath", "/.RTOEXAM_SIGN/");
        return pathName;

    }

    @Override
    protected void onResume() {
        // Restarts the clock from the stored offset unless the pause dialog holds it. An offset of
        // -120000 resumes the display at 02:00.
        if (pasueOrStopFlag) {
            timer.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
            timer.start();

        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The elapsed time is kept as a negative offset so onResume and the play icon can rebuild
        // the base. While the pause dialog is open the clock is stopped and keeps its offset.
        if (pasueOrStopFlag) {
            timeWhenStopped = timer.getBase() - SystemClock.elapsedRealtime();
        }
        // The clock stops whenever the activity leaves the foreground, whether or not the offset
        // was updated.
        timer.stop();
        super.onPause();
    }

    /**
     * Adds the hint line between the question block and the options, with the count taken from
     * getCountToSelectOption. Only Gujarati gets a custom font here, and any failure is shown as a
     * toast.
     */
    private void DisplayMarlLayout(int questionID) {
        try {

            LinearLayout linearlayout = new LinearLayout(this);
            LinearLayout.LayoutParams linearlayoutParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linearlayout.setOrientation(LinearLayout.VERTICAL);
            linearlayout.setGravity(Gravity.CENTER);
            linearlayout.setLayoutParams(linearlayoutParms);
            TextView textView = new TextView(this);
            int count = dbHelper.getCountToSelectOption(questionID);
            String textForRightAnswers = ConvertNumberToWord(count, 1);
            textView.setText(textForRightAnswers);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(linearlayoutParms);

            if (Language.equalsIgnoreCase("Gujarati")) {
                textView.setTypeface(gujarati, Typeface.BOLD);
            }

            linearlayout.addView(textView);
            QuestionDisplaylayout.addView(linearlayout);

        } catch (Exception e) {
            e.printStackTrace();
            showMessage("" + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {

        // Next passes counter, the 1-based number of the current page, as the next 0-based index.
        // The post-increment matches what onPageSelected then sets. On page 3 counter is 3, page
        // index 3 is shown, and counter becomes 4.
        switch (v.getId()) {
            case R.id.nextBTN:

                click_count = 0;
                check_count = 0;
                vp.setCurrentItem(counter++);

                break;
            // The toggle is decided by the current label text. Any of the five "Flag" labels means
            // "set flag", and anything else means "clear flag".
            case R.id.flagButton:
                // toggle the flag state of the current question by the button label

                if (flagButton.getText().toString().trim().equalsIgnoreCase("Flag") | flagButton.getText().toString().trim().equalsIgnoreCase("નિશાન") |
                        flagButton.getText().toString().trim().equalsIgnoreCase("अंकन") | flagButton.getText().toString().trim().equalsIgnoreCase("గుర్తు పెట్టడం") |
                        flagButton.getText().toString().trim().equalsIgnoreCase("चिन्हांकित करत आहे")) {

                    if (Language.equalsIgnoreCase("English")) {
                        flagButton.setText("Unflag");
                        showMessage("Question is flag");
                    }
                    if (Language.equalsIgnoreCase("Gujarati")) {
                        flagButton.setText("નોંધ દૂર કરી રહ્યા છીએ");
                        showMessage("પ્રશ્ન ફ્લેગ છે");
                    }
                    if (Language.equalsIgnoreCase("Hindi")) {
                        flagButton.setText("नोट को हटा रहा है");
                        showMessage("प्रश्न ध्वज है");
                    }
                    if (Language.equalsIgnoreCase("Telugu")) {
                        flagButton.setText("గుర్తు తీసివేయటం");
                        showMessage("ఈ ప్రశ్న కు జెండా గుర్తు పెట్టండి");
                    }
                    if (Language.equalsIgnoreCase("Marathi")) {
                        flagButton.setText("टीप काढत आहे");
                        showMessage("प्रश्न ध्वज आहे");
                    }
                    // The flag is only remembered here. saveAnswers writes it when the page is
                    // left or the test is saved.
                    question_flag = true;

                }
                else {
                    if (Language.equalsIgnoreCase("English")) {
                        flagButton.setText("Flag");
                        showMessage("Question is unflag");
                    }
                    if (Language.equalsIgnoreCase("Gujarati")) {
                        flagButton.setText("નિશાન");
                        showMessage("આ પ્રશ્ન માટે ધ્વજ દૂર કરો");
                    }
                    if (Language.equalsIgnoreCase("Hindi")) {
                        flagButton.setText("अंकन");
                        showMessage("इस सवाल के लिए एक झंडा खींचे");
                    }
                    if (Language.equalsIgnoreCase("Telugu")) {
                        flagButton.setText("గుర్తు పెట్టడం");
                        showMessage("ఈ ప్రశ్న కు జెండా గుర్తు తీసివేయండి");
                    }
                    if (Language.equalsIgnoreCase("Marathi")) {
                        flagButton.setText("चिन्हांकित करत आहे");
                        showMessage("या प्रश्नासाठी ध्वज काढा");
                    }
                    // "unflag" matches neither saved status, so saveAnswers grades this question
                    // normally again.
                    status = "unflag";
                    question_flag = false;

                }
                break;

            // Saves the last page and opens Review_Question directly. Unlike TimeFinish, it writes
            // no finishing test row.
            case R.id.finishTestButton:

                saveAnswers();
                finish();
                Intent intent = new Intent(this, Review_Question.class);
                intent.putExtra("Review_Question", "start_result");
                startActivity(intent);
                break;

        }


    }


    @Override
    public void onChronometerTick(Chronometer chronometer) {
        try {
            // the timer text starts with the elapsed minutes
            String cTimer = timer.getText().toString();
            String cTimer_array[] = cTimer.split(":");
            // Chronometer text is MM:SS while under an hour, so field 0 is whole minutes. The test
            // ends at duration_of_timer: with 10 it ends when the clock reaches 10:00, and the
            // current page is saved first.
            float time_Completed = Float.parseFloat(cTimer_array[0]);
            if (time_Completed >= duration_of_timer) {
                saveAnswers();
                TimeFinish();
            }
        } catch (Exception ex) {
            // Any parse failure becomes a toast. Because ticks come every second, a lasting
            // failure repeats the toast each second.
            showMessage("Error Chronometer :" + ex.getMessage());

        }
    }


    /**
     * Unticking only removes the option's id. Ticking on the last page stores the answer at once
     * and asks whether to finish. On other pages it enforces single selection where needed,
     * records the id, and can move on by itself.
     */
    @Override
    public void onCheckedChanged(final CompoundButton checkBox, boolean isChecked) {
        try {
            if (isChecked) {

                // for check the last page of question
                if (outofQuestion == counter) {
                    // On the last page the one-tick rule is not applied, and each new tick saves
                    // the page and shows the dialog again.
                    CurrentViewSelectedOptionsIds.add(String.valueOf(checkBox.getId()));
                    saveAnswers();
                    AlertDialog.Builder builder = new AlertDialog.Builder(start_new_game.this);
                    if (Language.equalsIgnoreCase("English")) {
                        builder.setTitle("RTO TEST");
                        builder.setMessage("You are reached end of the test, Click on finish to view results\nAlternatively you can tap on cancel to Flag & Review your answer before ending test.");
                        builder.setPositiveButton("Finish", null);
                        builder.setNegativeButton("Cancel", null);
                    }
                    if (Language.equalsIgnoreCase("Gujarati")) {
                        builder.setTitle("RTO ટેસ્ટ");
                        builder.setMessage("તમે પરીક્ષાના અંત સુધી પહોંચી ગયા છો, પરિણામ જોવા માટે સમાપ્તિ પર ક્લિક કરો\nવૈકલ્પિક રીતે તમે પરીક્ષા સમાપ્ત થાય તે પહેલાં તમારા જવાબને રદ કરવા અને રિવ્યૂ કરવા રદ કરવા પર ટેપ કરી શકો છો.");
                        builder.setPositiveButton("સમાપ્ત", null);
                        builder.setNegativeButton("રદ કરો", null);
                    }
                    if (Language.equalsIgnoreCase("Hindi")) {
                        builder.setTitle("RTO परीक्षा");
                        builder.setMessage("आप परीक्षण के अंत तक पहुंच गए हैं, परिणाम देखने के लिए खत्म पर क्लिक करें\nवैकल्पिक रूप से आप परीक्षा समाप्त करने से पहले अपने उत्तर को ध्वजांकित करने और समीक्षा करने के लिए रद्द करने पर टैप कर सकते हैं।");
                        builder.setPositiveButton("समाप्त", null);
                        builder.setNegativeButton("रद्द करना", null);
                    }
                    if (Language.equalsIgnoreCase("Telugu")) {
                        builder.setTitle("RTO పరీక్ష");
                        builder.setMessage("మీరు పరీక్ష ముగింపునకు చేరుకున్నారు,ఫలితం చూడటానికి ముగించండి నొక్కండి. అలా కాదంటే మీ జవాబు కు జెండా గుర్తు పెట్టి పరీక్ష అయిపోయేటప్పుడు తిరిగి పునర్విచారణ చేసుకోటానికి రద్దు చేయండి మీద నొక్కండి ");
                        builder.setPositiveButton("ముగించండి", null);
                        builder.setNegativeButton("రద్దు చేయండి", null);
                    }
                    if (Language.equalsIgnoreCase("Marathi")) {
                        builder.setTitle("RTO चाचणी");
                        builder.setMessage("आपण परीक्षेच्या शेवटी पोहचले आहात, परिणाम पूर्ण करण्यासाठी वर क्लिक करा\nवैकल्पिकरित्या तुम्ही चाचणी संपण्यापूर्वी आपले उत्तर पाठवण्यासाठी टॅप करू शकता.");
                        builder.setPositiveButton("समाप्त", null);
                        builder.setNegativeButton("रद्द करा", null);
                    }

                    // Both button handlers are replaced after show(), since getButton needs a
                    // shown dialog. The replacements skip the default auto-dismiss, so each one
                    // dismisses the dialog itself.
                    final AlertDialog dialog = builder.create();
                    dialog.show();

                    Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button1.setTextColor(Color.parseColor("#33bfef"));
                    button1.setTextSize(18);
                    button1.setTypeface(null, Typeface.BOLD);
                    button1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Finishing from this dialog opens Review_Question without calling
                            // TimeFinish.
                            final Intent intent = new Intent(start_new_game.this, Review_Question.class);
                            intent.putExtra("Review_Question", "start_result");
                            startActivity(intent);
                            dialog.dismiss();
                            finish();
                        }
                    });
                    Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    button2.setTextColor(Color.parseColor("#33bfef"));
                    button2.setTextSize(18);
                    button2.setTypeface(null, Typeface.BOLD);
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unticking fires this callback again with isChecked false, which
                            // already removes the id, so the remove below finds nothing. The saved
                            // row keeps the id until saveAnswers runs again.
                            checkBox.setChecked(false);
                            CurrentViewSelectedOptionsIds.remove(String.valueOf(checkBox.getId()));
                            dialog.dismiss();
                        }
                    });


                }
                else // for not last page of question list
                {
					/*
					 * Get CheckBox ID's Store in Arraylist.
					 * then uncheck
					 */
                    ArrayList<Integer> checkBoxIds = new ArrayList<Integer>();

                    // Option ids of the visible question, located through counter - 1.
                    Cursor cursor = dbHelper.getColletionOfOption(randumnumber.get(counter - 1));
                    //Adding the options one by one
                    while (cursor.moveToNext()) {
                        checkBoxIds.add(Integer.parseInt(cursor.getString(
                                cursor.getColumnIndex(
                                        "QuestionOptionID"))));
                    }
                    cursor.close();

                    // Outside the last page only one option stays ticked, unless the question has
                    // several right answers. Boxes are looked up in mCurrentView because every
                    // page uses the option ids as view ids. A box missing from that view throws
                    // and is only logged. A rebuilt page shows no tick for a stored answer, so
                    // single selection starts from an empty list.
                    if (No_of_Right_Answers < 2) {
                        CurrentViewSelectedOptionsIds.clear();
                        for (int index = 0; index < checkBoxIds.size(); index++) {
                            int id = checkBoxIds.get(index);
                            CheckBox b = (CheckBox) mCurrentView.findViewById(id);
                            if (b.isChecked())
                                b.setChecked(false);
                        }
                    }
                    // When it runs, the loop above also unchecked the clicked box, so this line re-checks it.
                    // CompoundButton does not notify again for a box whose own change is still
                    // being delivered, so this does not recurse. The other boxes' unchecks do call
                    // back with isChecked false and remove their ids.
                    checkBox.setChecked(true);
                    CurrentViewSelectedOptionsIds.add(String.valueOf(checkBox.getId()));
                    // With auto-advance on and two right answers, the page moves on after the
                    // second tick, when the list size reaches 2. With one right answer it moves on
                    // after the first tick.
                    if (autoMoveNextQuestionflag && CurrentViewSelectedOptionsIds.size() >= No_of_Right_Answers) {
                        final Handler handler = new Handler();
                        // The page changes 350 ms after the last needed tick. counter++ here has the same
                        // effect as the Next button.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                vp.setCurrentItem(counter++);


                            }
                        }, 350);
                    }

                }

            } else if (!isChecked) {
                // remove on a String list drops the first equal entry and does nothing when the id
                // is absent.
                CurrentViewSelectedOptionsIds.remove(String.valueOf(checkBox.getId()));
            }


        } catch (Exception e) {

            Log.e("exception e", e.getMessage());


        }

    }


    @Override
    public void onBackPressed() {
        // "Yes" ends the test through TimeFinish without saving the visible page, and "No" does
        // nothing.
        AlertDialog.Builder alert_back_press = new AlertDialog.Builder(start_new_game.this);
        alert_back_press.setTitle("RTO EXAM");
        alert_back_press
                .setMessage(" Are You Sure To Exit Test");
        alert_back_press.setPositiveButton(" Yes ",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TimeFinish();
                    }
                });
        alert_back_press.setNegativeButton(" No ",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        alert_back_press.show();
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        // Logs a SELECT_CONTENT event each time the activity starts, including each return to the
        // foreground.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
         /* ============================ Firebase ========================== */
        Bundle analytics_params = new Bundle();
        analytics_params.putString(FirebaseAnalytics.Param.ITEM_ID, "UA-00000000-0");
        analytics_params.putString(FirebaseAnalytics.Param.ITEM_NAME, "START NEW GAME SCREEN");
        analytics_params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, analytics_params);
        super.onStart();
    }

    /**
     * Stamps the current local time as "yyyy/MM/dd HH:mm:ss" and writes the test row again with
     * that time. It then closes this activity and opens Review_Question. It saves no answers, so
     * callers that need the visible page stored call saveAnswers first.
     */
    private void TimeFinish() {
        SimpleDateFormat s = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        datetime = s.format(new Date());
        dbHelper.insert_test(testid, datetime, 1, 3, 51, "", "");
        finish();
        Intent intent = new Intent(this, Review_Question.class);
        intent.putExtra("Review_Question", "start_result");
        startActivity(intent);
    }


    private void showMessage(final String msg) {
        // Short toast on the base context. Used for flag feedback and for errors from the timer
        // and the hint line.
        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onStop() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        super.onStop();
    }

}
