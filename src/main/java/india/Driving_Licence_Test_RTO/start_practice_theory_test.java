/*
 * Runs one practice theory test for a question category. It picks question ids from DBHelper,
 * builds one ViewPager page per question at runtime from decrypted database text in the chosen
 * language, and grades each tick against the stored correct options. Setup runs as a fixed chain:
 * getLanguage, then setUpHelpImage, which reads preferences and intent extras, writes a test row
 * plus one unAttempt result row per question, and only then attaches the pager adapter.
 * MyPagesAdapter builds pages through MoveToNextQuestion, while DetailOnPageChangeListener keeps
 * counter, Questionid and No_of_Right_Answers aligned with the visible page. Option checkboxes
 * report to onCheckedChanged, which maintains the selected ids and calls saveAnswers to store a
 * result row and show feedback.
 */
package india.Driving_Licence_Test_RTO;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Button;
import android.widget.CheckBox;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/**
 * The activity is its own listener for two things: the checkboxes on every page report to
 * onCheckedChanged, and the next, previous, finish and report buttons report to onClick. All pages
 * therefore share one set of fields, and those fields must always describe the page currently on
 * screen.
 */
public class start_practice_theory_test extends Activity implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {
    // instance of Database class
    DBHelper dbHelper;
    // declaring to next and prev button
    Button prevButton, nextButton, finishTestButton, reportWrongAnsButton;
    // declaring action bar variable
    private ActionBar actionBar;
    /**
     * Banner ad view taken from the layout in initAds; it is never touched again after loading
     * starts.
     */
    private AdView mAdView;
    /**
     * Title text inside the custom action bar, shown as "label current / total".
     * intilizationOfActionBar writes it for question 1, and onPageSelected rewrites it on every
     * page change.
     */
    TextView actiobBarCustomtextView;

    /**
     * One page per question, with outofQuestion as the page count. Page position p shows question
     * randumnumber.get(p). Next, previous and auto-advance all move by calling setCurrentItem on
     * it.
     */
    ViewPager vp;
    /* This Will Use To Store The Questions Id Which Is Fetch From Database */
    ArrayList<Integer> randumnumber = null;
    /**
     * Cleared at the start of every DisplayQuestionOption call and then refilled. Because pages
     * are built ahead of time for the offscreen limit, it holds the checkboxes of the most
     * recently built page, which may not be the page on screen.
     */
    ArrayList<CheckBox> cbArray = null;

    /**
     * click_count and check_count are only ever reset to zero here. choicePracticeQuestion is the
     * requested test length from settings, default 10, and getSettingPrefrence lowers it when the
     * category holds fewer questions.
     */
    int click_count = 0, check_count = 0, current_counter = 0,
            choicePracticeQuestion = 10;

    /**
     * Holds the starting intent. The "categoryId" and "category" extras are read from it in
     * getSettingPrefrence.
     */
    Intent launchIntent = null;
    CryptLib cryptLib;
    /**
     * CategoryID goes through Integer.parseInt in getSettingPrefrence, so it must be a numeric
     * string. Questionid is the decimal string of the current question id, kept in step with
     * counter by onPageSelected. spilitoptionForCheckedIds holds the comma-joined, sorted ticked
     * ids produced by the last saveAnswers call.
     */
    String CategoryID = "", CategoryName = "", Questionid = "", datetime = "",
            spilitoptionForCheckedIds = "";
    /**
     * autoMoveNextQuestionflag makes a correct answer advance to the next page after 350 ms.
     * showCorrectAnsFlag is review mode: options are built already checked on the correct answers
     * and disabled, and the "mark N answers" line is left out.
     */
    boolean autoMoveNextQuestionflag = false, showCorrectAnsFlag = false;
    /**
     * Set by MyPagesAdapter.setPrimaryItem to the visible page's ScrollView. Every option lookup
     * by id goes through this view. Each checkbox's id is its database option id, and several
     * built pages exist at once, so scoping the search to the visible page is what finds the right
     * checkbox.
     */
    View mCurrentView;

    // this will use to store checked option by user one at a time in page Flip
    ArrayList<String> CurrentViewSelectedOptionsIds = null;
    /**
     * Correct option ids of the current question, kept as strings. saveAnswers reloads it before
     * every grading, and CheckForMarkQuestion empties it on each page change.
     */
    ArrayList<String> collectionOfTrueOptionId = null;
    // this will use to display current off page Counter and No off page will
    // display on screen
    int current_page_counter = 0, counter = 1, outofQuestion = 10,
            checkCounterForFinish = 10, pageOffDaynamic = 5, PageOffCounter = 1;
    /**
     * The first field holds stored ticks as a comma list, for example "12,15", read back by
     * CheckForMarkQuestion. questionCategoryId stays empty until the first saveAnswers call, which
     * sets it to the category of the question just answered.
     */
    String collectionOfCheckedOptionIdsFromdatabse = "", questionCategoryId = "";

    // declaring font of Activity
    Typeface font, hindi, gujarati, telugu, marathi;

    // declaring the variable of application To keep track of the current
    // Position
    // is an application control variable
    private int currentPage;
    // holds the views of the currently built question page
    LinearLayout QuestionDisplaylayout;
    /**
     * The ScrollView created by the most recent instantiateItem call. It is overwritten for every
     * page, so it does not track the visible page.
     */
    ScrollView sv;
    /**
     * A single intent reused for every full-screen image tap. The "ImageName" extra is overwritten
     * before each start.
     */
    Intent imageIntent;
    /**
     * Read from settings in getLanguage. Every text branch compares it case-insensitively against
     * five language names, and a value outside them leaves those texts unset.
     */
    String Language = "English"; // using check language Setting
    /**
     * No_of_Right_Answers is the number of options the current question expects; below 2,
     * onCheckedChanged enforces a single tick. testid is the session number read from preferences,
     * and every result row is stored under it.
     */
    int No_of_Right_Answers, testid, select_no_of_option; // test status Object

    // firebase analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The fonts, dbHelper and the four lists are created before getLanguage and setUpHelpImage
     * because the setup chain reads Language and uses both dbHelper and the lists. randumnumber is
     * replaced later by the list from DBHelper, so the empty list created here only serves until
     * then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.practice_new_game_layout);

        // init google play ads
        initAds();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // intent used to show question images in full screen
        imageIntent = new Intent(this, ImageView_Main.class);

        // create object of font Awesome Typeface
        font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        // Each script font is applied to question, option and hint text when its language is
        // selected; English text keeps the default font.
        gujarati = Typeface.createFromAsset(getAssets(), "shruti.ttf");
        hindi = Typeface.createFromAsset(getAssets(), "KRISHNA.TTF");
        telugu = Typeface.createFromAsset(getAssets(), "gautami.ttf");
        marathi = Typeface.createFromAsset(getAssets(), "marathi.ttf");
        // create crypto object
        cryptLib = new CryptLib();

        // object of Database class
        dbHelper = new DBHelper(this.getApplicationContext());

        cbArray = new ArrayList<CheckBox>();
        randumnumber = new ArrayList<Integer>();
        collectionOfTrueOptionId = new ArrayList<String>();
        CurrentViewSelectedOptionsIds = new ArrayList<String>();

        getLanguage();

        setUpHelpImage();

    }

    /**
     * Reads "LanguageOption" from the "SettingPrefrence" store, with "English" as the default when
     * unset. On any exception the message is shown as a toast and Language keeps its initial
     * "English".
     */
    private void getLanguage() {
        // now get Data from Setting Preference
        try {
            SharedPreferences settings1 = getSharedPreferences(
                    "SettingPrefrence", Context.MODE_PRIVATE);
            Language = settings1.getString("LanguageOption", "English");
            Log.d("Language", Language);
        } catch (Exception e) {
            showMessage(e.getMessage());
        }

    }

    /**
     * Both branches run the same setup chain; the first-run branch also stores the flag and opens
     * the help screen. The help activity opens over this one, which is still fully built
     * underneath it.
     */
    private void setUpHelpImage() {
        // the help image is shown only the first time this screen is opened
        SharedPreferences settigdata = getSharedPreferences(
                "SettingPrefrence", Context.MODE_PRIVATE);
        Boolean helpImageShown = settigdata.getBoolean("help_image", false);
        if (!helpImageShown) {
            SharedPreferences settings = getSharedPreferences(
                    "SettingPrefrence", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = settings.edit();
            edit.putBoolean("help_image", true);
            // commit writes synchronously, so the flag is saved before the help screen starts and
            // the help screen is not shown a second time even if the user leaves from it.
            edit.commit();
            // call help Image
            Intent i = new Intent(this, show_help_image.class);
            startActivity(i);

            // The order matters. A fresh page layout exists first; buttons are found before
            // intilizationOfActionBar sets their labels; getSettingPrefrence fixes outofQuestion
            // and randumnumber before settingViewPager attaches the adapter, which reads both to
            // count and build pages.
            loadQuestionDisplayAnimation();
            setButtonIdandClickListener();
            getSettingPrefrence();
            settingViewPager();
            intilizationOfActionBar();

        } else {
            // Same chain as the first-run branch, for the same ordering reasons.
            loadQuestionDisplayAnimation();

            setButtonIdandClickListener();
            getSettingPrefrence();
            settingViewPager();
            intilizationOfActionBar();
        }
    }

    /**
     * Loads the banner with a request that registers fixed test devices. Ad loading runs in the
     * background, so onCreate carries on straight away.
     */
    private void initAds() {

        // admob
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("A7E1B7DD6E36472017E385D03587FC99").build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();

            }

            // Opening the ad overlay is logged to Firebase Analytics as a VIEW_ITEM event with
            // category "AD" and item name "AD CLICK".
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                super.onAdOpened();

                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "AD");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "AD CLICK");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM,
                        params);

            }
        });
    }

    /**
     * Logs a SELECT_CONTENT event each time the activity becomes visible, including after it
     * returns from the help or full-screen image screens.
     */
    @Override
    protected void onStart() {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "UA-XXXXXXXX-X");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME,
                "START PRATICE TEST");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics
                .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        super.onStart();

    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onStop() {
        // Only refetches the analytics instance; nothing is logged or released on stop.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        super.onStop();

    }

    /**
     * Must run after setButtonIdandClickListener, because it sets texts on the buttons found
     * there. The title starts at question 1 because onPageSelected does not fire for the first
     * page. For English, only the finish button text is set, so next and previous keep their
     * layout texts.
     */
    private void intilizationOfActionBar() {
        actionBar = getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#5DAF30")));
        actionBar.setIcon(R.drawable.practice_icon);
        actionBar.setDisplayShowTitleEnabled(false);

        // Inflated with no parent and installed through setCustomView at the end.
        // setDisplayShowCustomEnabled makes that custom view appear in place of the hidden title.
        View view = LayoutInflater.from(this).inflate(
                R.layout.custom_actionbar, null);

        actiobBarCustomtextView = (TextView) view
                .findViewById(R.id.actionbarTextView);

        // For example, with outofQuestion 10 the title reads "label 1 /10", using the Gujarati
        // label resource.
        if (Language.equalsIgnoreCase("Gujarati")) {

            actiobBarCustomtextView
                    .setText(getApplicationContext().getString(
                            R.string.action_bar_question_label_GJ)
                            + " 1 /"
                            + String.valueOf(outofQuestion));

            nextButton
                    .setText(getApplicationContext()
                            .getString(R.string.nextButton_GJ));

            prevButton
                    .setText(getApplicationContext()
                            .getString(R.string.prevButton_GJ));
            finishTestButton.setText(getApplicationContext().getString(
                    R.string.finish_test_button_GJ));

        }

        if (Language.equalsIgnoreCase("English")) {

            actiobBarCustomtextView
                    .setText(getApplicationContext().getString(
                            R.string.action_bar_question_label)
                            + " 1 /"
                            + String.valueOf(outofQuestion));

            finishTestButton.setText(getApplicationContext().getString(
                    R.string.finish_test_button));
        }
        if (Language.equalsIgnoreCase("Hindi")) {
            actiobBarCustomtextView.setText(getApplicationContext().getString(
                    R.string.action_bar_question_label_HI)
                    + " 1  में  "
                    + String.valueOf(outofQuestion));

            nextButton.setText(getApplicationContext().getString(
                    R.string.nextButton_HI));
            prevButton.setText(getApplicationContext().getString(
                    R.string.prevButton_HI));
            finishTestButton.setText(getApplicationContext().getString(
                    R.string.finish_test_button_HI));

        }
        if (Language.equalsIgnoreCase("Telugu")) {

            actiobBarCustomtextView.setText(getApplicationContext().getString(
                    R.string.action_bar_question_label_TE)
                    + " 1  /  "
                    + String.valueOf(outofQuestion));

            nextButton.setText(getApplicationContext().getString(
                    R.string.nextButton_TE));
            prevButton.setText(getApplicationContext().getString(
                    R.string.prevButton_TE));
            finishTestButton.setText(getApplicationContext().getString(
                    R.string.finish_test_button_TE));
        }
        if (Language.equalsIgnoreCase("Marathi")) {
            actiobBarCustomtextView.setText(getApplicationContext().getString(
                    R.string.action_bar_question_label_MR)
                    + " 1  /  "
                    + String.valueOf(outofQuestion));

            nextButton.setText(getApplicationContext().getString(
                    R.string.nextButton_MR));
            prevButton.setText(getApplicationContext().getString(
                    R.string.prevButton_MR));
            finishTestButton.setText(getApplicationContext().getString(
                    R.string.finish_test_button_MR));
        }

        actionBar.setCustomView(view);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    /**
     * Sets the finish item title for each of the five languages. Any other Language value keeps
     * the title defined in the menu resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.practice_menu, menu);

        if (Language.equalsIgnoreCase("English")) {

            MenuItem doneMenuItem = menu.findItem(R.id.done_menu);
            doneMenuItem.setTitle("Finish");
        }
        if (Language.equalsIgnoreCase("Gujarati")) {

            MenuItem doneMenuItem = menu.findItem(R.id.done_menu);
            doneMenuItem.setTitle("સમાપ્ત");
        }
        if (Language.equalsIgnoreCase("Hindi")) {

            MenuItem doneMenuItem = menu.findItem(R.id.done_menu);
            doneMenuItem.setTitle("समाप्त");
        }
        if (Language.equalsIgnoreCase("Telugu")) {

            MenuItem doneMenuItem = menu.findItem(R.id.done_menu);

            doneMenuItem.setTitle("ముగించండి");
        }
        if (Language.equalsIgnoreCase("Marathi")) {

            MenuItem doneMenuItem = menu.findItem(R.id.done_menu);
            doneMenuItem.setTitle("समाप्त");
        }

        return true;
    }

    /**
     * Both handled cases leave the method returning false. The done item jumps straight to the
     * category list, while the home arrow only opens a confirmation dialog.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        boolean hasStaus = false;
        switch (id) {


            case R.id.done_menu: {

                // finish() comes before startActivity, so this test screen is not kept on the back
                // stack behind the category list.
                Intent i = new Intent(this, Practice_Category_List.class);
                finish();
                startActivity(i);
            }
            break;

            case android.R.id.home: {

                // The positive button (shown as "Continue") has an empty listener, so it only
                // closes the dialog. The negative button ends the test and opens the category
                // list.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        this);
                String Message = "";
                String Title = "", Positive = "", Cancal = "";

                if (Language.equalsIgnoreCase("English")) {
                    Title = "Finish test ?";
                    Message = "Going back";
                    Positive = " Continue ";
                    Cancal = " Finish test ";
                }

                if (Language.equalsIgnoreCase("Gujarati")) {
                    Title = "કસોટી સમાપ્ત?";
                    Message = "પાછા જવું";
                    Positive = " ચાલુ રાખો ";
                    Cancal = " પરીક્ષણ સમાપ્ત કરો ";
                }
                if (Language.equalsIgnoreCase("Hindi")) {

                    Title = "परीक्षा समाप्त करें?";
                    Message = "वापस जाना";

                    Positive = " जारी रहना ";
                    Cancal = " परीक्षा समाप्त करें ";
                }
                if (Language.equalsIgnoreCase("Telugu")) {
                    Title = "పరీక్ష ముగించండి?";
                    Message = "వెనక్కి వెళ్ళండి";
                    Positive = " కొనసాగించండి ";
                    Cancal = " పరీక్ష ముగించండి ";
                }
                if (Language.equalsIgnoreCase("Marathi")) {

                    Title = "चाचणी पूर्ण करायची?";
                    Message = "परत चाल्लोय";
                    Positive = " सुरू ";
                    Cancal = " चाचणी पूर्ण करा ";
                }
                alertDialogBuilder
                        .setTitle(Title)
                        .setMessage(Message)
                        .setPositiveButton(Positive,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {

                                    }
                                })
                        .setNegativeButton(Cancal,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int id) {


                                        Intent i = new Intent(
                                                start_practice_theory_test.this,
                                                Practice_Category_List.class);
                                        finish();
                                        startActivity(i);
                                    }
                                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

            // Returned right after show(); the actual choice is handled later, inside the dialog
            // button listeners.
            return false;

            default:
                return hasStaus;
        }

        return hasStaus;
    }

    /**
     * Needs outofQuestion and randumnumber already set, because the adapter reads them the moment
     * it is attached. The page-change listener is added after setCurrentItem(0), so no callback
     * fires for the first page, and getSettingPrefrence has already seeded Questionid and
     * No_of_Right_Answers for that page.
     */
    private void settingViewPager() {

        vp = (ViewPager) findViewById(R.id.viewPager);
        vp.setAdapter(new MyPagesAdapter());

        vp.setCurrentItem(0);
        vp.setOnPageChangeListener(new DetailOnPageChangeListener());
        // Starts with 5 pages kept built on each side of the current page. onPageSelected raises
        // this limit as the user moves through the test.
        vp.setOffscreenPageLimit(pageOffDaynamic);

    }

    /**
     * Catches the hardware back key and asks for confirmation. Returning true consumes the key, so
     * the default back action, which would finish the activity, never runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final AlertDialog.Builder alertMessage = new AlertDialog.Builder(
                    this);
            String Message = "", Title = "", pos = "", neg = "";
            if (Language.equalsIgnoreCase("English")) {
                Title = "Practice test";
                Message = " Are you sure to exit test ?";

                pos = " Yes ";
                neg = " No ";
            }
            if (Language.equalsIgnoreCase("Gujarati")) {
                Title = "પ્રેક્ટિસ ટેસ્ટ";
                Message = " શું તમે પરીક્ષણમાંથી નીકળી ગયા છો?";

                pos = " હા ";
                neg = " ના ";
            }
            if (Language.equalsIgnoreCase("Hindi")) {
                Title = "अभ्यास परीक्षण";
                Message = " क्या आप परीक्षण से बाहर निकलना सुनिश्चित कर रहे हैं?";

                pos = " हाँ ";
                neg = " नहीं ";
            }
            if (Language.equalsIgnoreCase("Telugu")) {
                Title = "సాధన పరీక్ష";
                Message = " మీరు పరీక్షను ఖచ్చితంగా నిష్క్రమించాలనుకుంటున్నారా?";

                pos = " అవును ";
                neg = " కాదు ";
            }
            if (Language.equalsIgnoreCase("Marathi")) {
                Title = "चाचणी चाचण्या";
                Message = " आपण चाचणीतून बाहेर पडू याची आपल्याला खात्री आहे?";

                pos = " होय ";
                neg = " नाही ";
            }
            alertMessage.setTitle(Title);
            alertMessage.setMessage(Message);

            alertMessage.setPositiveButton(
                    pos,
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int whichButton) {

                            Intent i = new Intent(
                                    start_practice_theory_test.this,
                                    menu_display.class);

                            // NEW_TASK with CLEAR_TASK starts the menu in a fresh task and clears
                            // all earlier activities, so back from the menu does not return into
                            // the test.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            finish();
                            startActivity(i);

                        }
                    });

            alertMessage.setNegativeButton(
                    neg,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {

                        }
                    });
            alertMessage.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Grades the question on the visible page, randumnumber.get(counter - 1), against the ids held
     * in CurrentViewSelectedOptionsIds. It is called only when a box is ticked, never on an
     * untick. Each call stores one result row carrying the outcome and the ticked ids.
     */
    private void saveAnswers() {

        collectionOfTrueOptionId = dbHelper
                .getColletionOfTrueOptionId(
                        randumnumber.get(counter - 1));

        // ArrayList.toString gives "[12, 15]". Stripping '[', ']', ',', '<', '>' and '-' leaves
        // "12 15", and the space becomes a comma, giving "12,15". An empty list gives "[]" and
        // then "", which is recorded as unAttempt below. The check against the correct ids is
        // plain string equality of the two sorted lists, so the ticking order does not matter.
        Collections.sort(CurrentViewSelectedOptionsIds);
        Collections.sort(collectionOfTrueOptionId);
        spilitoptionForCheckedIds = CurrentViewSelectedOptionsIds
                .toString().replaceAll("[<>\\[\\],-]", "")
                .replace(" ", ",");

        String spilitoptionForTrue = collectionOfTrueOptionId
                .toString().replaceAll("[<>\\[\\],-]", "")
                .replace(" ", ",");

        // Uses the field Questionid, which onPageSelected keeps equal to the question being graded
        // here.
        questionCategoryId = dbHelper.getQuestionCategoryID(Questionid);

        final ArrayList<CheckBox> chk = new ArrayList<CheckBox>();
        final ArrayList<Integer> colletionofOptionIDS = new ArrayList<Integer>();

        // All option ids of the question are collected so the "Show Correct" handler can visit
        // every checkbox on the page, not only the ticked ones.
        Cursor getColOption = dbHelper.getColletionOfOption(randumnumber
                .get(counter - 1));

        while (getColOption.moveToNext()) {

            colletionofOptionIDS.add(Integer.parseInt(getColOption
                    .getString(getColOption.getColumnIndex("QuestionOptionID"))));
        }
        getColOption.close();

        // Finds the checkbox of each correct option on the visible page. The ids are database
        // option ids, which DisplayQuestionOption also used as view ids.
        for (int x = 0; x < collectionOfTrueOptionId.size(); x++) {
            int index = Integer.parseInt(collectionOfTrueOptionId.get(x));
            CheckBox checkboxobj = (CheckBox) mCurrentView
                    .findViewById(index);
            chk.add(checkboxobj);
        }

        // custom dialog
        View dialogView = getLayoutInflater().inflate(
                R.layout.show_correct_answer_layout, null);

        // A borderless dialog with a transparent window over the custom layout.
        // setCancelable(false) means only its two buttons close it.
        final Dialog alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(dialogView);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.setCancelable(false);

        TextView textView_Incorrect = (TextView) dialogView
                .findViewById(R.id.textViewIncorrect);
        Button showCorrectButton = (Button) dialogView
                .findViewById(R.id.showCorrectButton);
        Button tryAgainButton = (Button) dialogView
                .findViewById(R.id.tryAgainButton);

        if (Language.equalsIgnoreCase("English")) {

            textView_Incorrect.setText("Incorrect Answer");
            showCorrectButton.setText("Show Correct");
            tryAgainButton.setText("Try Again");
        }
        if (Language.equalsIgnoreCase("Gujarati")) {
            textView_Incorrect.setText("ખોટો જવાબ");
            showCorrectButton.setText("સાચું બતાવો");
            tryAgainButton.setText("ફરીથી પ્રયત્ન કરો");
        }
        if (Language.equalsIgnoreCase("Hindi")) {

            textView_Incorrect.setText("गलत जवाब");
            showCorrectButton.setText("सही दिखाएं");
            tryAgainButton.setText("पुनः प्रयास करें");
        }
        if (Language.equalsIgnoreCase("Telugu")) {

            textView_Incorrect.setText("తప్పు జవాబు");
            showCorrectButton.setText("సరైనది చూపించు");
            tryAgainButton.setText("మల్లి ప్రయత్నించండి");
        }
        if (Language.equalsIgnoreCase("Marathi")) {

            textView_Incorrect.setText("अयोग्य उत्तर");
            showCorrectButton.setText("बरोबर दर्शवा");
            tryAgainButton.setText("पुन्हा प्रयत्न करा");
        }

        // The order matters. Ticked boxes get the wrong icon first, then the correct ones get the
        // true mark, so a ticked correct option ends up with the true mark. Finally every option
        // is disabled, so no more answers can be given on this page.
        showCorrectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                for (int a = 0; a < colletionofOptionIDS.size(); a++) {

                    final int getcolid = colletionofOptionIDS.get(a);
                    CheckBox checkboxobj = (CheckBox) mCurrentView
                            .findViewById(getcolid);
                    if (checkboxobj.isChecked()) {
                        checkboxobj.setButtonDrawable(R.drawable.wrong_icon);

                        checkboxobj.setPadding(65, 5, 5, 5);
                    }
                }

                for (int b = 0; b < chk.size(); b++) {

                    chk.get(b).setButtonDrawable(
                            R.drawable.checkmark_true_review_answer);

                    chk.get(b).setPadding(65, 5, 5, 5);
                }

                for (int c = 0; c < colletionofOptionIDS.size(); c++) {
                    final int getcolid = colletionofOptionIDS.get(c);
                    CheckBox checkboxobj = (CheckBox) mCurrentView
                            .findViewById(getcolid);
                    checkboxobj.setEnabled(false);
                }

                alertDialog.dismiss();

            }
        });

        // Only closes the dialog. The ticks stay in place, and the next tick grades the question
        // again.
        tryAgainButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });

        // Three outcomes: nothing ticked is stored as unAttempt, an exact id match as true with a
        // toast, and anything else as false with the dialog. For example, ticks "12" against true
        // "12,15" count as false.
        if (spilitoptionForCheckedIds.isEmpty()) {

            dbHelper.insert_practice_theory_result(testid, Questionid, counter,
                    questionCategoryId, "unAttempt",
                    spilitoptionForCheckedIds);

        } else if (spilitoptionForCheckedIds.equalsIgnoreCase(spilitoptionForTrue)) {

            dbHelper.insert_practice_theory_result(testid, Questionid, counter,
                    questionCategoryId, "true", spilitoptionForCheckedIds);

            if (Language.equalsIgnoreCase("English")) {
                showMessage(getString(R.string.answer_is_correct));
            }
            if (Language.equalsIgnoreCase("Gujarati")) {
                showMessage(getString(R.string.answer_is_correct_GJ));
            }
            if (Language.equalsIgnoreCase("Hindi")) {
                showMessage(getString(R.string.answer_is_correct_HI));
            }
            if (Language.equalsIgnoreCase("Telugu")) {
                showMessage(getString(R.string.answer_is_correct_TE));
            }
            if (Language.equalsIgnoreCase("Marathi")) {
                showMessage(getString(R.string.answer_is_correct_MR));
            }

            // Auto-advance happens only after a correct answer and only when the setting is on; a
            // wrong answer always stays on the page.
            if (autoMoveNextQuestionflag) {

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        click_count = 0;
                        check_count = 0;
                        // make check Value Zero
                        if (outofQuestion != (counter)) {

                            // counter equals position + 1, so this moves to the next page.
                            // onPageSelected then sets counter from the new position, which makes
                            // the post-increment irrelevant. On the last question the check above
                            // skips the move.
                            vp.setCurrentItem((counter++));

                        }

                    }

                }, 350);

            }

        } else {

            dbHelper.insert_practice_theory_result(testid, Questionid, counter,
                    questionCategoryId, "false", spilitoptionForCheckedIds);
            alertDialog.show();

        }

    }

    /**
     * Runs on every page change. It reads the stored ticks of the new question under testid and
     * rebuilds CurrentViewSelectedOptionsIds from them, without checking any boxes on screen.
     */
    private void CheckForMarkQuestion() {

        collectionOfCheckedOptionIdsFromdatabse = dbHelper
                .getColletionOfCheckedOptionIds(
                        Integer.parseInt(Questionid), testid, 2);

        // Now set the selected Option in the current view selected option Array
        // List
        ArrayList<String> originalOption = new ArrayList<String>(Arrays.asList(collectionOfCheckedOptionIdsFromdatabse.split(",")));
        // first clear the cyrrent View Seleted option list
        CurrentViewSelectedOptionsIds.clear();
        // Splitting "" gives [""], so the length check is what turns "no stored ticks" into an
        // empty list. For example, "12,15" becomes ["12", "15"].
        for (int i = 0; i < originalOption.size(); i++) {
            if (originalOption.get(i).trim().length() > 0)
                CurrentViewSelectedOptionsIds.add(originalOption.get(i));
        }

        // Drops the previous question's correct ids; saveAnswers fetches fresh ones before any
        // comparison.
        collectionOfTrueOptionId.clear();

    }

    /**
     * Adds an explanation block below the options when the question has hint text in the current
     * language. The hint is read once to test whether it is empty and read again inside each
     * language branch to decrypt it. Any exception is printed and the page is left without the
     * block.
     */
    private void displayHintOfQuestion(int Questionid) {

        try {

            String hint = dbHelper.getHintOfQuestion(
                    String.valueOf(Questionid), Language);

            // An empty hint adds nothing, so the page ends with the last option.
            if (!hint.isEmpty()) {

                LinearLayout.LayoutParams layoutParamsOpt = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsOpt.setMargins(10, 50, 10, 5);

                TextView txtHintLabel = new TextView(this);
                txtHintLabel.setTextColor(Color.WHITE);
                float scale = getResources().getDisplayMetrics().density;
                // Converts 10 dp to pixels with rounding. For example, density 1.5 gives 15 + 1.5
                // = 16.5, truncated to 16 px of extra left padding.
                int dpAsPixels = (int) (10 * scale + 1.5f);
                txtHintLabel.setPadding(
                        txtHintLabel.getPaddingLeft() + dpAsPixels,
                        txtHintLabel.getPaddingTop(),
                        txtHintLabel.getPaddingRight(),
                        txtHintLabel.getPaddingBottom());

                txtHintLabel.setLayoutParams(layoutParamsOpt);
                if (Language.equalsIgnoreCase("Gujarati")) {
                    // Decrypted text has runs of spaces collapsed, line breaks dropped and spacing
                    // around commas and full stops tightened. For example, "Stop , then  go"
                    // becomes "Stop, then go".
                    txtHintLabel.setText("સમજૂતી: \n"
                            + CryptLib
                            .decrypt(
                                    dbHelper
                                            .getHintOfQuestion(
                                                    String.valueOf(Questionid),
                                                    Language))
                            .replaceAll("( +)", " ").trim()
                            .replace(" , ", ", ").replace(" . ", ".")
                            .replace("\n", " ").replace("\r", ""));
                    txtHintLabel.setTypeface(gujarati);

                }
                if (Language.equalsIgnoreCase("Hindi")) {
                    // The Hindi chain first strips spaces around each ']' and 'A' and then puts
                    // exactly one space after them. For example, "x ] y" becomes "x]y" and then
                    // "x] y".
                    txtHintLabel
                            .setText("विवरण: \n"
                                    + CryptLib
                                    .decrypt(
                                            dbHelper
                                                    .getHintOfQuestion(
                                                            String.valueOf(Questionid),
                                                            Language))
                                    .replaceAll("\\s+", " ") // remove extra
                                    // space from
                                    // string
                                    // Hindi
                                    // question
                                    // label
                                    // recive from
                                    // database
                                    .replace("\r\n", "")
                                    .replace("\n\r", "").replace("\r", "")
                                    .replace("\n", "")
                                    .replaceAll("( ] )+|( ])+|(] )+", "]")
                                    .replaceAll("]+", "] ")
                                    .replaceAll("( A )+|( A)+|(A )+", "A")
                                    .replaceAll("A+", "A "));

                    txtHintLabel.setTypeface(hindi);
                    txtHintLabel.setTextSize(18);
                }

                if (Language.equalsIgnoreCase("English")) {

                    // Unlike the other branches, English collapses every whitespace kind, tabs
                    // included, before trimming.
                    txtHintLabel.setText("Explanation: \n"
                            + CryptLib.decrypt(dbHelper.getHintOfQuestion(
                            String.valueOf(Questionid), Language))
                            .replaceAll("\\s+", " ").trim()
                            .replace(" , ", ", ").replace("\n", " ")
                            .replace("\r", ""));

                }
                if (Language.equalsIgnoreCase("Telugu")) {

                    txtHintLabel.setText("వివరణ: \n"
                            + CryptLib
                            .decrypt(
                                    dbHelper
                                            .getHintOfQuestion(
                                                    String.valueOf(Questionid),
                                                    Language))
                            .replaceAll("( +)", " ").trim()
                            .replace(" , ", ", ").replace(" . ", ".")
                            .replace("\n", " ").replace("\r", ""));
                    txtHintLabel.setTypeface(telugu);
                }
                if (Language.equalsIgnoreCase("Marathi")) {
                    txtHintLabel.setText("स्पष्टीकरण: \n"
                            + CryptLib.decrypt(dbHelper.getHintOfQuestion(
                            String.valueOf(Questionid), Language))
                            .replaceAll("( +)", " ").trim()

                            .replace(" , ", ", ").replace(" . ", ".")
                            .replace("\n", " ").replace("\r", ""));
                    txtHintLabel.setTypeface(marathi);
                }

                // Hint text goes on a styled background, then is added after the options on this
                // page's layout.
                txtHintLabel.setBackgroundResource(R.drawable.hint_style);
                QuestionDisplaylayout.addView(txtHintLabel);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one page into QuestionDisplaylayout in this order: question text and image, the "mark
     * N answers" line, the options, then the hint. Any exception is swallowed here, so a failing
     * step leaves a partly built page with no message.
     */
    private void MoveToNextQuestion(int position) {
        try {
            displayNewQuestion(randumnumber.get(position));// display question
            // on the screen one at time
            // this will display how many answers have to be marked

            if (!(CategoryID.equals("7010"))) {
                // The answer-count line is left out for category "7010" and in review mode.
                if (!showCorrectAnsFlag)
                    DisplayMarlLayout(randumnumber.get(position));
            }
            // display options of the question
            DisplayQuestionOption(randumnumber.get(position));
            // display hint of question if exist
            displayHintOfQuestion(randumnumber.get(position));
        } catch (Exception e) {

        }
    }

    /**
     * Adds one row per option to the current page layout. Each row holds a checkbox whose id is
     * the option id, whose text comes from the language column, and which may carry an option
     * image. Any exception ends the loop and shows a toast, so later options are not added.
     */
    private void DisplayQuestionOption(int questionId) {
        cbArray.clear();
        try {
            CheckBox optionCheckBox = null;
            // Options view object
            LinearLayout.LayoutParams layoutParamsOpt = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsOpt.setMargins(10, 5, 10, 0);


            Cursor getColOption = dbHelper.getColletionOfOption(questionId);

            while (getColOption.moveToNext()) {

                LinearLayout option_linearlayout = new LinearLayout(this);
                LinearLayout.LayoutParams layoutparams_option_linearlayout = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                layoutparams_option_linearlayout.setMargins(0, 10, 0, 0);
                option_linearlayout
                        .setLayoutParams(layoutparams_option_linearlayout);

                optionCheckBox = new CheckBox(this);
                optionCheckBox.setTextColor(Color.WHITE);
                optionCheckBox.setLayoutParams(layoutParamsOpt);

                if (Language.equalsIgnoreCase("Gujarati")) { // Now
                    // we
                    // decrypt
                    // data
                    // fetch
                    // From
                    // database
                    if (!getColOption
                            .getString(
                                    getColOption
                                            .getColumnIndex("OptionText_GU"))
                            .isEmpty()) {
                        String gujaratiData = CryptLib
                                .decrypt(getColOption
                                        .getString(getColOption
                                                .getColumnIndex("OptionText_GU"))) // now
                                // set
                                // text
                                .replaceAll("\\s+", " ").trim()
                                .replace("\n", " ").replace("\r", "");
                        optionCheckBox.setText(gujaratiData);
                        optionCheckBox.setTypeface(gujarati);

                        // INVISIBLE rather than GONE keeps the row's space, so the option layout
                        // does not shift when a decrypted text is blank.
                        if (gujaratiData.trim().isEmpty()) {
                            optionCheckBox.setVisibility(View.INVISIBLE);
                        }

                    }
                }

                if (Language.equalsIgnoreCase("English")) {

                    // The same emptiness test as the Gujarati branch, applied to the English
                    // column.
                    if (!getColOption.getString(
                            getColOption.getColumnIndex("OptionText"))
                            .isEmpty()) {
                        String englishiData = CryptLib
                                .decrypt(getColOption.getString(getColOption
                                        .getColumnIndex("OptionText"))) // now
                                // set
                                // text
                                .replaceAll("\\s+", " ").trim()
                                .replace("\n", " ").replace("\r", "");

                        optionCheckBox.setText(englishiData);

                        if (englishiData.trim().isEmpty()) {
                            optionCheckBox.setVisibility(View.INVISIBLE);
                        }

                    }
                }
                if (Language.equalsIgnoreCase("Hindi")) {

                    if (!getColOption.getString(
                            getColOption.getColumnIndex("OptionText_HI"))
                            .isEmpty()) {
                        String hindiData = CryptLib
                                .decrypt(
                                        getColOption
                                                .getString(getColOption
                                                        .getColumnIndex("OptionText_HI")))
                                .replaceAll("\\s+", " ") // remove extra space
                                // from string

                                .replace("\r\n", "").replace("\n\r", "")
                                .replace("\r", "").replace("\n", "")
                                .replaceAll("( ] )+|( ])+|(] )+", "]")
                                .replaceAll("]+", "] ")
                                .replaceAll("( A )+|( A)+|(A )+", "A")
                                .replaceAll("A+", "A ");

                        optionCheckBox.setText(hindiData);
                        optionCheckBox.setTypeface(hindi);
                        optionCheckBox.setTextSize(16);

                        if (hindiData.trim().isEmpty()) {
                            optionCheckBox.setVisibility(View.INVISIBLE);
                        }

                    }
                }
                if (Language.equalsIgnoreCase("Telugu")) {

                    if (!getColOption
                            .getString(
                                    getColOption
                                            .getColumnIndex("OptionText_TE"))
                            .isEmpty()) {

                        String teluguData = CryptLib
                                .decrypt(getColOption.getString(getColOption
                                        .getColumnIndex("OptionText_TE"))) // now
                                // set
                                // text
                                .replaceAll("\\s+", " ").trim()
                                .replace("\n", " ").replace("\r", "");

                        optionCheckBox.setText(teluguData);
                        optionCheckBox.setTypeface(telugu);

                        if (teluguData.trim().isEmpty()) {
                            optionCheckBox.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                if (Language.equalsIgnoreCase("Marathi")) {

                    if (!getColOption
                            .getString(
                                    getColOption
                                            .getColumnIndex("OptionText_MR"))
                            .isEmpty()) {
                        String marathiData = CryptLib
                                .decrypt(
                                        getColOption
                                                .getString(getColOption
                                                        .getColumnIndex("OptionText_MR")))
                                .replaceAll("\\s+", " ") // remove extra space
                                // from string

                                .replace("\r\n", "").replace("\n\r", "")
                                .replace("\r", "").replace("\n", "");

                        optionCheckBox.setText(marathiData);
                        optionCheckBox.setTypeface(marathi);
                        optionCheckBox.setTextSize(16);
                        if (marathiData.trim().isEmpty()) {
                            optionCheckBox.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // The database option id becomes the view id. saveAnswers, onCheckedChanged and
                // the show-correct handler all find boxes through this id, and the tick handler
                // reads it back with getId().
                optionCheckBox.setId(Integer.parseInt(getColOption
                        .getString(getColOption
                                .getColumnIndex("QuestionOptionID"))));

                cbArray.add(optionCheckBox);

                // The native box is hidden and the selector background shows the checked state
                // instead. The review and show-correct paths later put a visible mark back in
                // place.
                optionCheckBox
                        .setButtonDrawable(android.R.color.transparent);
                optionCheckBox.setBackgroundResource(R.drawable.checkbox_selector);


                // image file name of the option
                String imageName = getColOption.getString(getColOption
                        .getColumnIndex("OptionImage"));
                // any name containing noImage.jpg means the option has no image

                if (imageName != null && imageName.contains("noImage.jpg")) {
                    imageName = "noImage.jpg";
                }

                if (!(imageName == null) && !(imageName.isEmpty())
                        && !(imageName.equals("noImage.jpg"))) {


                    // Images are read from the folder given by getSdcardPathName plus "/" and the
                    // file name. A missing file is skipped silently, leaving the option text only.
                    File imgFile = new File(getSdcardPathName()
                            + "/" + imageName);
                    if (imgFile.exists()) {
                        Bitmap option_image = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                        BitmapDrawable dw = new BitmapDrawable(getResources(), option_image);

                        /*
                         * Left, Top & Right are null and Bottom is the Drawable
                         * of Image, so the image is shown below the CheckBox text
                         */
                        optionCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null, null, dw);

                    }

                }

                /* this will use to display correct options which is checked when Enabled Review mode */
                if (showCorrectAnsFlag) {

                    // Review mode checks the correct options and disables every box, so the user
                    // can only look at the answers.
                    if (getColOption.getString(getColOption.getColumnIndex("IsCorrectOption")).equalsIgnoreCase("true")) {
                        optionCheckBox
                                .setButtonDrawable(R.drawable.checkmark_true_review_answer);

                        optionCheckBox.setChecked(true);

                    }
                    optionCheckBox.setPadding(65, 5, 5, 5);

                    optionCheckBox.setEnabled(false);

                }

                option_linearlayout.addView(optionCheckBox);
                // The listener is attached after the review-mode setChecked(true) above, so
                // pre-checking correct answers does not reach onCheckedChanged and nothing is
                // graded or saved.
                optionCheckBox.setOnCheckedChangeListener(this);
                QuestionDisplaylayout.addView(option_linearlayout);

            }
            getColOption.close();
        } catch (Exception e) {
            showMessage("" + e.getMessage());
        }

    }

    /**
     * With type 1, it builds the localised "mark N answers" line: counts 0 to 8 index the word
     * arrays, and 9 or more give the "multiple answers" text. For example, English with i = 2
     * gives "Mark Any Two Answer \n". A Language outside the five leaves the result empty.
     */
    private String ConvertNumberToWord(int i, int type) {
        String tempNumber = "";
        String One[] = {" ", " One", " Two", " Three", " Four", " Five",
                " Six", " Seven", " Eight"};

        if (type == 1) {
            String OneInGujarati[] = {
                    " ",
                    " એક  ",
                    "બે", // for 2
                    " ત્રણ્  ",
                    "ચાર ", // for 4
                    " પાંચ ",
                    " છ  ",
                    " સાત  ",
                    " આઠ "
            };
            String OneInHindi[] = {" ", " एक", " दो", " तीन", " चार",
                    " पांच", " छ ", " सात", " आठ"};
            String OneInTelugu[] = {" ", " ఒకటి", " రెండు", " మూడు",
                    " నాలుగు", " అయిదు", " ఆరు", " ఏడు", " ఎనిమిది"};

            String OneInMarathi[] = {" ", "एक", " दोन", " तीन", " चार",
                    " पाच", " सहा", " सात", " आठ"};
            // The arrays have nine entries (indexes 0 to 8), which is why the word form is limited
            // to i below 9.
            if (i < 9) {
                // change language and set in tempRrquestion
                if (Language.equalsIgnoreCase("Gujarati")) {
                    tempNumber = "કોઈપણ" + OneInGujarati[i]
                            + " જવાબ પસંદ કરો  \n";
                } else if (Language.equalsIgnoreCase("English")) {
                    tempNumber = "Mark Any" + One[i] + " Answer \n";
                } else if (Language.equalsIgnoreCase("Hindi")) {

                    tempNumber = "कोई भी" + OneInHindi[i]
                            + " उत्तर  चुनें   \n";
                } else if (Language.equalsIgnoreCase("Telugu")) {

                    tempNumber = "ఏదైనా గుర్తించండి"
                            + OneInTelugu[i] + " జవాబు \n";
                } else if (Language.equalsIgnoreCase("Marathi")) {

                    tempNumber = "कुणीही" + OneInMarathi[i]
                            + " उत्तर द्या \n";
                }

            } else {
                if (Language.equalsIgnoreCase("Gujarati")) {
                    tempNumber = " કોઈપણ મલટીપલ જવાબ પસંદ કરો \n";
                } else if (Language.equalsIgnoreCase("English")) {
                    tempNumber = "Mark Any Multiple Answer \n";
                } else if (Language.equalsIgnoreCase("Hindi")) {

                    tempNumber = "एक से अधिक उत्तर टिक करें \n";

                } else if (Language.equalsIgnoreCase("Telugu")) {

                    tempNumber = "ఏదైనా బహుళ జవాబును గుర్తించండి \n";
                } else if (Language.equalsIgnoreCase("Marathi")) {

                    tempNumber = "एकापेक्षा अधिक उत्तर टिक करा \n";
                }
            }
        } else {

            if (i < 20) {
                tempNumber = One[i];
            } else {
                tempNumber = "Multiple Answer \n";
            }
        }
        return tempNumber;

    }

    /**
     * Adds a centred, black, 18 sp line above the options saying how many answers to mark, based
     * on getCountToSelectOption. Only Gujarati gets a special font here, so the other scripts use
     * the default font. Failures are printed and shown as a toast.
     */
    private void DisplayMarlLayout(int questionId) {
        try {

            LinearLayout headenLayout = new LinearLayout(this);
            headenLayout.setOrientation(LinearLayout.VERTICAL); // set

            LinearLayout.LayoutParams layoutParamsOpt = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            headenLayout.setGravity(Gravity.CENTER);
            headenLayout.setLayoutParams(layoutParamsOpt);

            TextView txtHintLabel = new TextView(this);

            txtHintLabel.setText(ConvertNumberToWord(dbHelper.getCountToSelectOption(questionId), 1));
            txtHintLabel.setTypeface(null, Typeface.NORMAL);
            txtHintLabel.setTextColor(Color.BLACK);
            txtHintLabel.setTextSize(18);
            txtHintLabel.setGravity(Gravity.CENTER);

            txtHintLabel.setLayoutParams(layoutParamsOpt);
            if (Language.equalsIgnoreCase("Gujarati")) {
                txtHintLabel.setTypeface(gujarati, Typeface.NORMAL);
            }

            headenLayout.addView(txtHintLabel);
            QuestionDisplaylayout.addView(headenLayout);

        } catch (Exception e) {
            e.printStackTrace();
            showMessage("" + e.getMessage());
        }

    }

    /**
     * Builds the question block: a bold label with id 1 and, when the label has text and an image
     * is named, a 280 px image with id 2 and a full-screen icon. The block goes into
     * QuestionDisplaylayout only if the database returns a row. Exceptions are printed and leave
     * the page without a question block.
     */
    private void displayNewQuestion(int questionId) {

        RelativeLayout questionRelativeLayout = new RelativeLayout(this);

        questionRelativeLayout.setGravity(Gravity.CENTER_HORIZONTAL); // set
        // center
        // horizontal

        RelativeLayout.LayoutParams layoutParamsOpt = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsOpt.setMargins(20, 20, 20, 0);

        try {

            Cursor getColQuestioninfo = dbHelper.getQuestion(1,
                    questionId);

            // With no row, nothing is added, and the page shows only the later sections.
            if (getColQuestioninfo.moveToFirst()) {
                // INTILISE TEXTVIEW
                TextView txtViewQLabel = new TextView(this);

                if (Language.equalsIgnoreCase("English")) {

                    // Only English tests the decrypted label for emptiness first; the other
                    // branches set their text directly.
                    if (!CryptLib
                            .decrypt(
                                    getColQuestioninfo
                                            .getString(getColQuestioninfo
                                                    .getColumnIndex("QuestionLabel")))
                            .equals("")) {
                        txtViewQLabel
                                .setText(CryptLib
                                        .decrypt(
                                                getColQuestioninfo
                                                        .getString(getColQuestioninfo
                                                                .getColumnIndex("QuestionLabel")))
                                        .replaceAll("\\s+", " ") // remove
                                        // extra space
                                        // from string
                                        .trim().replace("\n", " ")
                                        .replace("\r", ""));

                        txtViewQLabel
                                .setTextSize(getResources()
                                        .getDimension(
                                                R.dimen.QuestionLabelTextSize));

                        txtViewQLabel.setTypeface(null, Typeface.BOLD);

                    }
                }

                if (Language.equalsIgnoreCase("Hindi")) {

                    txtViewQLabel
                            .setText(CryptLib
                                    .decrypt(
                                            getColQuestioninfo
                                                    .getString(getColQuestioninfo
                                                            .getColumnIndex("QuestionLabel_HI")))
                                    .replaceAll("\\s+", " ") // remove extra
                                    // space from
                                    // string
                                    .replace("\r\n", "").replace("\n\r", "")
                                    .replace("\r", "").replace("\n", "")
                                    .replaceAll("( ] )+|( ])+|(] )+", "]")
                                    .replaceAll("]+", "] ")
                                    .replaceAll("( A )+|( A)+|(A )+", "A")
                                    .replaceAll("A+", "A "));

                    txtViewQLabel.setTypeface(hindi, Typeface.BOLD);

                    txtViewQLabel.setTextSize(20);
                }
                if (Language.equalsIgnoreCase("Gujarati")) {

                    String decryptedData = CryptLib.decrypt(
                            getColQuestioninfo
                                    .getString(getColQuestioninfo
                                            .getColumnIndex("QuestionLabel_GU")))
                            .replaceAll("\\s+", " ") // remove extra space
                            // from string
                            .trim()
                            .replace("\n", " ").replace("\r", "");
                    txtViewQLabel.setText(decryptedData);

                    txtViewQLabel.setTypeface(gujarati, Typeface.BOLD);
                    txtViewQLabel
                            .setTextSize(getResources()
                                    .getDimension(
                                            R.dimen.QuestionLabelTextSize));

                }
                if (Language.equalsIgnoreCase("Telugu")) {

                    String teluguData = CryptLib
                            .decrypt(getColQuestioninfo
                                    .getString(getColQuestioninfo
                                            .getColumnIndex("QuestionLabel_TE")))
                            .replaceAll("\\s+", " ") // remove extra space
                            // from string
                            .trim().replace("\n", " ").replace("\r", "");

                    txtViewQLabel.setText(teluguData);
                    txtViewQLabel.setTypeface(telugu, Typeface.BOLD);
                    txtViewQLabel.setTextSize(getResources()
                            .getDimension(R.dimen.QuestionLabelTextSize));
                }

                if (Language.equalsIgnoreCase("Marathi")) {

                    String marathiData = CryptLib
                            .decrypt(getColQuestioninfo
                                    .getString(getColQuestioninfo
                                            .getColumnIndex("QuestionLabel_MR")))
                            .replaceAll("\\s+", " ") // remove extra space
                            // from string
                            .trim().replace("\n", " ").replace("\r", "");

                    txtViewQLabel.setText(marathiData);

                    txtViewQLabel.setTextSize(20);
                    txtViewQLabel.setTypeface(marathi, Typeface.BOLD);
                }

                txtViewQLabel.setTextColor(Color.BLACK);
                txtViewQLabel.setPadding(5, 10, 5, 5);
                // The fixed ids 1 and 2 exist only for the RelativeLayout BELOW and RIGHT_OF rules
                // below. They are unique within this block, but not across pages.
                txtViewQLabel.setId(1); // set ID;

                questionRelativeLayout.addView(txtViewQLabel, layoutParamsOpt);

                // Images are attached only under a label that has text; a blank label means no
                // image and no full-screen icon.
                if (!txtViewQLabel.getText().toString().trim().isEmpty()) {

                    // image file name of the question
                    String imageName = getColQuestioninfo
                            .getString(getColQuestioninfo
                                    .getColumnIndex("QuestionImage"));
                    // any name containing noImage.jpg means the question has no image

                    if (imageName.contains("noImage.jpg")) {
                        imageName = "noImage.jpg";
                    }

                    if (!imageName.isEmpty() && !imageName.equalsIgnoreCase("noImage.jpg")) {

                        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);

                        // add logic for add image To the Question
                        ImageView questionImage = new ImageView(this);

                        // A fixed 280 by 280 px box. FIT_XY stretches the bitmap to fill it
                        // whatever its aspect ratio.
                        imageParams.width = 280;
                        imageParams.height = 280;


                        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        imageParams.addRule(RelativeLayout.BELOW,
                                txtViewQLabel.getId());

                        questionImage.setId(2);
                        questionImage.setLayoutParams(imageParams);
                        questionImage.setScaleType(ImageView.ScaleType.FIT_XY);

                        // onTouch returns true, so the image consumes all touches. A single tap
                        // looks up the image name of randumnumber.get(counter - 1) at tap time,
                        // which is the visible question, and opens it in the full-screen activity.
                        questionImage.setOnTouchListener(new View.OnTouchListener() {

                            private GestureDetector gestureDetector = new GestureDetector(
                                    start_practice_theory_test.this,
                                    new GestureDetector.SimpleOnGestureListener() {
                                        @Override
                                        public boolean onSingleTapUp(MotionEvent e) {

                                            Cursor getColQuestioninfo = dbHelper.getQuestion(
                                                    2,
                                                    randumnumber
                                                            .get(counter - 1));

                                            if (getColQuestioninfo.moveToFirst()) {
                                                imageIntent
                                                        .putExtra(
                                                                "ImageName",
                                                                String.valueOf(getColQuestioninfo.getString(getColQuestioninfo
                                                                        .getColumnIndex("QuestionImage"))));

                                                startActivity(imageIntent);
                                            }
                                            getColQuestioninfo.close();
                                            return super.onSingleTapUp(e);
                                        }
                                    });

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                gestureDetector.onTouchEvent(event);
                                return true;
                            }

                        });

                        File imgFile = new File(getSdcardPathName()
                                + "/" + imageName);

                        if (imgFile.exists()) {

                            Bitmap questionImageBitmap = BitmapFactory
                                    .decodeFile(imgFile.getAbsolutePath());

                            questionImage.setImageBitmap(questionImageBitmap);
                            questionImage.setLayoutParams(imageParams);

                            questionRelativeLayout.addView(questionImage);

                        }

                        // The full-screen icon, a 32 px square, is placed below and to the right
                        // of the image (id 2). A tap on it opens the same full-screen screen as a
                        // tap on the image.
                        ImageView ic_fullScreen = new ImageView(this);

                        RelativeLayout.LayoutParams fullscreen_ImageLayout = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);

                        fullscreen_ImageLayout.width = 32;
                        fullscreen_ImageLayout.height = 32;
                        fullscreen_ImageLayout.addRule(RelativeLayout.BELOW,
                                questionImage.getId());
                        fullscreen_ImageLayout.addRule(RelativeLayout.RIGHT_OF,
                                questionImage.getId());

                        ic_fullScreen.setLayoutParams(fullscreen_ImageLayout);
                        ic_fullScreen.setImageResource(R.drawable.fullscreen);
                        ic_fullScreen.setScaleType(ImageView.ScaleType.FIT_XY);

                        questionRelativeLayout.addView(ic_fullScreen);

                        ic_fullScreen
                                .setOnTouchListener(new View.OnTouchListener() {

                                    private GestureDetector gestureDetector = new GestureDetector(
                                            start_practice_theory_test.this,
                                            new GestureDetector.SimpleOnGestureListener() {
                                                @Override
                                                public boolean onSingleTapUp(
                                                        MotionEvent e) {

                                                    Cursor getColQuestioninfo;

                                                    getColQuestioninfo = dbHelper
                                                            .getQuestion(
                                                                    2,
                                                                    randumnumber
                                                                            .get(counter - 1));

                                                    if (getColQuestioninfo.moveToFirst()) {
                                                        imageIntent
                                                                .putExtra(
                                                                        "ImageName",
                                                                        String.valueOf(getColQuestioninfo
                                                                                .getString(getColQuestioninfo
                                                                                        .getColumnIndex("QuestionImage"))));

                                                        startActivity(imageIntent);
                                                    }
                                                    getColQuestioninfo.close();

                                                    return super
                                                            .onSingleTapUp(e);

                                                }
                                            });

                                    @Override
                                    public boolean onTouch(View v,
                                                           MotionEvent event) {
                                        gestureDetector.onTouchEvent(event);
                                        return true;
                                    }

                                });

                    }
                }

                // Added only when the database returned the question row, so it appears first on
                // the page, above the count line and the options.
                QuestionDisplaylayout.addView(questionRelativeLayout);// add
                // question
                // view
            }
            getColQuestioninfo.close();

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Base folder for question and option image files, from the "ImagesPath" store. A built-in
     * default folder is used when no path has been stored.
     */
    private String getSdcardPathName() {
        SharedPreferences imagepat = getSharedPreferences("ImagesPath",
                Context.MODE_PRIVATE);
        return imagepat.getString("sdcardPath", "/.RTOEXAM_SIGN/");

    }

    /**
     * Binds the layout buttons to onClick. The finish button starts invisible, and onPageSelected
     * shows it only on the last page, in place of next.
     */
    private void setButtonIdandClickListener() {

        nextButton = (Button) findViewById(R.id.nextButton);
        prevButton = (Button) findViewById(R.id.prevButton);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

        finishTestButton = (Button) findViewById(R.id.finishTestButton);
        finishTestButton.setOnClickListener(this);
        // by default invisible Finish Button
        finishTestButton.setVisibility(View.INVISIBLE);

        // report Wrong Click Listener
        reportWrongAnsButton = (Button) findViewById(R.id.reportWrongAnsButton);
        reportWrongAnsButton.setOnClickListener(this);
        // The report button uses the symbol font loaded in onCreate, so its text is drawn as an
        // icon.
        reportWrongAnsButton.setTypeface(font); // set font awesome typeface

    }

    /**
     * Keeps the shared fields aligned with the selected page. It resets counters, grows the
     * offscreen limit, rewrites the title, loads the new question's id, answer count and stored
     * ticks, and swaps next and finish on the last page.
     */
    public class DetailOnPageChangeListener extends
            ViewPager.SimpleOnPageChangeListener {

        /**
         * Returns the position stored by the most recent onPageSelected call.
         */
        public final int getCurrentPage() {
            return currentPage;
        }

        @Override
        public void onPageSelected(int position) {

            // declaring variable
            current_page_counter = position - 1;// again we ressetting
            // countertity
            click_count = 0;// again Reset counte;
            // current_page_counter becomes position - 1, which is the target the previous button
            // uses.
            check_count = 0;// again Reset counter
            currentPage = position;
            // counter is 1-based. For example, position 4 gives counter 5, so the title reads "5 /
            // 10" and randumnumber.get(counter - 1) is this page's question.
            counter = position + 1;// counter check Manualy
            // this if block scroll speed according Page demand
            if (pageOffDaynamic + PageOffCounter > position) {
                // The limit starts at 5 with PageOffCounter at 1. Selecting position 1 tests 6 >
                // 1, so PageOffCounter becomes 2 and the limit 7. PageOffCounter grows by one on
                // every selection, so with forward movement the test nearly always passes and the
                // limit keeps rising.
                PageOffCounter++;
                vp.setOffscreenPageLimit(pageOffDaynamic + PageOffCounter);
            }

            // now update the action bar question counter
            if (Language.equalsIgnoreCase("Gujarati")) {

                // change actionbar data
                actiobBarCustomtextView.setText(getApplicationContext()
                        .getString(R.string.action_bar_question_label_GJ)
                        + " "
                        + String.valueOf(counter)
                        + " / "
                        + String.valueOf(outofQuestion));
            }

            if (Language.equalsIgnoreCase("English")) {

                // change actionbar data
                actiobBarCustomtextView.setText(getApplicationContext()
                        .getString(R.string.action_bar_question_label)
                        + " "
                        + String.valueOf(counter)
                        + " / "
                        + String.valueOf(outofQuestion));
            }
            if (Language.equalsIgnoreCase("Hindi")) {

                // change actionbar data
                actiobBarCustomtextView.setText(getApplicationContext()
                        .getString(R.string.action_bar_question_label_HI)
                        + " "
                        + String.valueOf(counter)
                        + " में  "
                        + String.valueOf(outofQuestion));
            }
            if (Language.equalsIgnoreCase("Telugu")) {

                actiobBarCustomtextView.setText(getApplicationContext()
                        .getString(R.string.action_bar_question_label_TE)
                        + " "
                        + String.valueOf(counter)
                        + " /  "
                        + String.valueOf(outofQuestion));

            }
            if (Language.equalsIgnoreCase("Marathi")) {

                actiobBarCustomtextView.setText(getApplicationContext()
                        .getString(R.string.action_bar_question_label_MR)
                        + " "
                        + String.valueOf(counter)
                        + " /  "
                        + String.valueOf(outofQuestion));
            }
            // this will use to get currenr Question id for mark/unmaring
            // Questions
            Questionid = String.valueOf(randumnumber.get(position));
            // Questionid and the expected answer count must be set before CheckForMarkQuestion,
            // which reads Questionid to load the stored ticks.
            No_of_Right_Answers = dbHelper
                    .getCountToSelectOption(randumnumber.get(position));

            // now this Method will Load the Question's Marked Options from database
            CheckForMarkQuestion();

            // On the last page, next is replaced by finish, because the next handler would
            // otherwise ask for a page past the end.
            if (counter == outofQuestion) {
                nextButton.setVisibility(View.INVISIBLE);
                finishTestButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                finishTestButton.setVisibility(View.INVISIBLE);
            }

            super.onPageSelected(position);
        }

    }

    /**
     * Builds each page on demand and records which page is primary. Pages are plain views, so the
     * view itself is the page key.
     */
    class MyPagesAdapter extends PagerAdapter {

        @Override
        public void setPrimaryItem(ViewGroup container, int position,
                                   Object object) {

            // Called by ViewPager for the page in front. This is the only place mCurrentView
            // changes, and every checkbox lookup depends on it.
            mCurrentView = (View) object;

        }

        @Override
        public int getCount() {
            // The page count comes from outofQuestion, which getSettingPrefrence sets before the
            // adapter is attached.
            return outofQuestion;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The pager's tag is overwritten with the position of each page as it is built,
            // including offscreen ones, so it shows the last page built.
            vp.setTag(position);

            sv = new ScrollView(getApplicationContext());

            sv.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));

            // A fresh layout must exist before MoveToNextQuestion, because every builder adds its
            // views to QuestionDisplaylayout. Reusing the previous layout would stack two
            // questions on one page.
            loadQuestionDisplayAnimation();
            MoveToNextQuestion(position);

            sv.addView(QuestionDisplaylayout);

            ((ViewPager) container).addView(sv, 0);
            // The ScrollView is both the added child and the returned key, which isViewFromObject
            // compares by identity.
            return sv;

        }

        /**
         * Removes the page's ScrollView when it leaves the offscreen range; if the user returns,
         * it is rebuilt from the database.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * Reads the category from the intent and the session and settings from preferences, clamps the
     * test length, fetches question ids and writes the starting rows. Any exception shows a toast
     * and stops the rest of this method.
     */
    private void getSettingPrefrence() {
        try {
            launchIntent = getIntent();
            CategoryID = launchIntent.getStringExtra("categoryId");
            CategoryName = launchIntent.getStringExtra("category");
            SharedPreferences settings = getSharedPreferences(
                    "PracticeTheorySession", Context.MODE_PRIVATE);

            // The session number is stored per category name; 1 is used when this category has
            // none stored yet.
            testid = settings.getInt(CategoryName, 1);

            SharedPreferences settings1 = getSharedPreferences(
                    "SettingPrefrence", Context.MODE_PRIVATE);

            // choice how many question user want To give test
            // get Data For autoMoveNextQuestionflag Check boolean

            autoMoveNextQuestionflag = settings1.getBoolean(
                    "autoMoveQuestion", false);

            choicePracticeQuestion = settings1.getInt("selectPraticeQuestion",
                    10);

            // get Data For showCorrectAnsFlag Check boolean

            showCorrectAnsFlag = settings1.getBoolean("showCorrectAnswer", false);

            launchIntent = getIntent();
            CategoryID = launchIntent.getStringExtra("categoryId");
            int totalCategorySpQuestion = dbHelper.getTotalQuestionCountWithCategory(
                    Integer.parseInt(CategoryID), Language); // gives total Database Entries

            // The test length is the smaller of the requested count and the category's total. For
            // example, requesting 10 from a category with 6 questions gives outofQuestion 6,
            // checkCounterForFinish 6 and choicePracticeQuestion 6.
            if (totalCategorySpQuestion >= choicePracticeQuestion) {
                outofQuestion = choicePracticeQuestion;
                checkCounterForFinish = choicePracticeQuestion;
            } else {
                outofQuestion = totalCategorySpQuestion;
                checkCounterForFinish = totalCategorySpQuestion;
                choicePracticeQuestion = totalCategorySpQuestion;
            }

            // Runs after outofQuestion is known, because that value is passed as the number of ids
            // to fetch.
            getRandumNumber();// this fetch the ID of Questions

            // Seeds the first question's state here, because no onPageSelected call comes for page
            // 0.
            No_of_Right_Answers = dbHelper.getCountToSelectOption(randumnumber
                    .get(0));
            Questionid = String.valueOf(randumnumber.get(0));

            // The timestamp is stored with the test row in "yyyy/MM/dd HH:mm:ss" form, using the
            // device's default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = new Date();

            datetime = dateFormat.format(date);

            dbHelper.insert_test(testid, datetime, 2, 3,
                    checkCounterForFinish, "", CategoryID);

            // Every question in the test gets an "unAttempt" row up front, numbered from 1.
            // Questions never answered still appear in the results. questionCategoryId is still
            // empty at this point, since only saveAnswers fills it.
            for (int i = 0; i < outofQuestion; i++) {

                dbHelper.insert_practice_theory_result(testid,
                        String.valueOf(randumnumber.get(i)), i + 1,
                        questionCategoryId, "unAttempt", "");
            }

        } catch (Exception e) {

            showMessage("" + e.getMessage());

        }

    }

    /**
     * Replaces the list with up to outofQuestion ids from DBHelper for this category and language.
     * The list order is the page order.
     */
    private void getRandumNumber() {

        randumnumber = dbHelper.getRandumNumber(2, CategoryID,
                outofQuestion, Language);
    }

    /**
     * Short toast on the base context, used throughout for errors and correct-answer messages.
     */
    private void showMessage(String data) {

        Toast.makeText(getBaseContext(), data, Toast.LENGTH_SHORT).show();

    }

    /**
     * On a tick, it updates the selection list, grades through saveAnswers and, on the last
     * question, asks whether to finish. On an untick, it only removes the id from the list, and
     * nothing is graded.
     */
    public void onCheckedChanged(final CompoundButton buttonView,
                                 boolean isChecked) {

        // Every option checkbox reaches this method, including boxes being unchecked by the
        // single-select loop below.
        if (isChecked) {

            // first uncheck all options of the current question, then mark
            // only the option just selected
            if ((outofQuestion) != (counter)) {

                // all option ids of the current question
                ArrayList<Integer> colletionofOptionIDS = new ArrayList<Integer>();

                // The options are read from the database again, so the loop below can find every
                // checkbox of this question on the visible page.
                Cursor getColOption = dbHelper
                        .getColletionOfOption(randumnumber
                                .get(counter - 1));

                while (getColOption.moveToNext()) {

                    colletionofOptionIDS
                            .add(Integer.parseInt(getColOption
                                    .getString(getColOption
                                            .getColumnIndex("QuestionOptionID"))));
                }
                getColOption.close();


                // Unchecking the other options fires this listener again with isChecked false,
                // which removes their ids from CurrentViewSelectedOptionsIds. The tapped button is
                // also checked at this point, so it is unchecked here too. Android's
                // CompoundButton does not call a listener again while that listener is still
                // running for the same button, so the tapped id is not removed by this. The net
                // effect is single selection: only the tapped option stays checked and listed,
                // also on a rebuilt page that shows no tick for a stored answer. A question with
                // several right answers keeps every tick.
                if (No_of_Right_Answers < 2) {
                    CurrentViewSelectedOptionsIds.clear();
                    for (int a = 0; a < colletionofOptionIDS.size(); a++) {
                        final int getcolid = colletionofOptionIDS.get(a);

                        CheckBox optionCheckBox = (CheckBox) mCurrentView
                                .findViewById(getcolid);

                        if (optionCheckBox.isChecked()) {
                            optionCheckBox.setChecked(false); // this will set
                            // Option
                            // UnChecked
                        }
                    }
                }

                // remember the selected option in the Current View Selected
                // Options Id Array List
                CurrentViewSelectedOptionsIds.add(String.valueOf(buttonView
                        .getId()));

                // This re-checks the tapped option after the loop above, when it runs, cleared it. For the same
                // reason it does not re-enter this listener, so saveAnswers runs once per tap.
                buttonView.setChecked(isChecked);
                saveAnswers();

            } else {

                // On the last question, the single-select clearing above is not applied: the id is
                // added to whatever is already listed, and the answer is graded before the dialog
                // appears.
                CurrentViewSelectedOptionsIds.add(String.valueOf(buttonView
                        .getId()));
                saveAnswers();

                // No more Questions Display Msg Last Question

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String positive = null;
                // Set button texts and message according to the
                // selected Language
                String negetive = null;
                String message = null;

                if (Language.equalsIgnoreCase("English")) {

                    builder.setTitle("RTO PRACTICE");
                    message = "You are reached end of the practice, Click on finish to start practice again.";

                    positive = " Finish";
                    negetive = "Cancel";
                }

                if (Language.equalsIgnoreCase("Gujarati")) {

                    builder.setTitle("RTO અભ્યાસ");
                    message = "તમે અભ્યાસના અંત સુધી પહોંચી ગયા છો, ફરીથી અભ્યાસ શરૂ કરવા માટે સમાપ્ત પર ક્લિક કરો.";

                    positive = "સમાપ્ત";
                    negetive = "રદ કરો";
                }
                if (Language.equalsIgnoreCase("Hindi")) {
                    builder.setTitle("RTO अभ्यास");
                    message = "आप अभ्यास के अंत तक पहुंच गए हैं, फिर से अभ्यास शुरू करने के लिए खत्म पर क्लिक करें।";

                    positive = "समाप्त";
                    negetive = "रद्द करें";

                }
                if (Language.equalsIgnoreCase("Telugu")) {

                    builder.setTitle("ఆర్ టి ఓ  సాధన");
                    message = "మీ సాధన ముగింపునకు చేరుకుంది.తిరిగి సాధన చేయుటకు ముగించండి నొక్కండి";

                    positive = "ముగించండి";
                    negetive = "రద్దు చేయండి";
                }
                if (Language.equalsIgnoreCase("Marathi")) {
                    builder.setTitle("RTO सराव");
                    message = "आपण सराव संपेपर्यंत पोहोचलात, पुन्हा सराव सुरू करण्यासाठी क्लिक करा";

                    positive = "समाप्त";
                    negetive = "रद्द करा";
                }

                builder.setMessage(message);

                // Null listeners here, with real handlers set on the buttons after show(), so the
                // dialog closes only when a handler calls dismiss().
                builder.setPositiveButton(positive, null);
                builder.setNegativeButton(negetive, null);

                final AlertDialog dialog = builder.create();

                dialog.show();
                // getButton returns the button only after show() has created the dialog's views,
                // which is why this comes after show().
                Button positiveButton = dialog
                        .getButton(AlertDialog.BUTTON_POSITIVE);

                // Set Custom Font To Positive Message
                positiveButton.setTextColor(Color.parseColor("#33bfef"));
                positiveButton.setTextSize(18);
                positiveButton.setTypeface(null, Typeface.BOLD);

                // Finish closes the dialog, ends this activity and opens the category list.
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();

                        Intent in = new Intent(
                                start_practice_theory_test.this,
                                Practice_Category_List.class);
                        startActivity(in);
                    }
                });

                Button negativeButton = dialog
                        .getButton(AlertDialog.BUTTON_NEGATIVE);

                // Set Custom Font To Negative Message
                negativeButton.setTextColor(Color.parseColor("#33bfef"));
                negativeButton.setTextSize(18);
                negativeButton.setTypeface(null, Typeface.BOLD);

                // Cancel unticks the box and removes its id, so the question shows as unselected
                // again. The result row already written by saveAnswers is left as it is.
                negativeButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        buttonView.setChecked(false);
                        CurrentViewSelectedOptionsIds.remove(String
                                .valueOf(buttonView.getId()));
                        dialog.dismiss();
                    }
                });
            }

        } else if (!(isChecked)) {
            // if user deSelect check bOX WE HAVE TO Remove That Options From
            // Selected Array List
            CurrentViewSelectedOptionsIds.remove(String.valueOf(buttonView
                    .getId()));

        }

    }

    /**
     * Creates the empty vertical layout that all page builders add to. instantiateItem calls it
     * before each page, so every page gets its own container.
     */
    private void loadQuestionDisplayAnimation() {

        // new vertical layout holding the whole question page

        QuestionDisplaylayout = new LinearLayout(this.getApplicationContext());
        QuestionDisplaylayout.setOrientation(LinearLayout.VERTICAL); // set
        // orientation

    }

    @SuppressWarnings("unused")
    private void testfinish() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Practice Test");
        builder.setMessage("You have finished test");

        builder.setPositiveButton(" Continue ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        builder.setNegativeButton(" Finish test",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Intent in = new Intent(
                                start_practice_theory_test.this,
                                Practice_Category_List.class);
                        finish();
                        startActivity(in);
                    }
                });

        builder.show();

    }

    /**
     * Dispatches the button taps by view id. The finish and report buttons act right away, while
     * previous and next change the page, and onPageSelected then refreshes all shared state.
     */
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.finishTestButton:
                // on Finish Button write an code for finish
                Intent in = new Intent(this, Practice_Category_List.class);
                finish();
                startActivity(in);

                break;
            case R.id.prevButton:

                click_count = 0;
                check_count = 0;
                // current_page_counter is position - 1, set by onPageSelected, so this shows the
                // previous page. The post-decrement has no effect, because the next selection sets
                // the field again.
                vp.setCurrentItem(current_page_counter--);

                break;

            case R.id.nextButton:


                click_count = 0;
                check_count = 0;
                // counter is position + 1, so this shows the next page. For example, on position 2
                // counter is 3, the pager moves to position 3, and onPageSelected sets counter to
                // 4.
                vp.setCurrentItem((counter++));

                break;

            // Asks for confirmation, then opens an email chooser whose subject carries the current
            // Questionid and whose body lists the three kinds of issue.
            case R.id.reportWrongAnsButton:
                // INITILISE BUILDER TO THE ALERT DIALOG CLASS
                AlertDialog.Builder imBuilder = new AlertDialog.Builder(this);
                imBuilder.setTitle("Practice Test");
                imBuilder.setMessage("Do you want to report this question for inaccurate information ?");

                imBuilder.setPositiveButton(" Yes ",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                // Now open Email Send INTENT
                                Intent i = new Intent(Intent.ACTION_SEND);
                                // The "message/rfc822" type limits the chooser to apps that can
                                // send email.
                                i.setType("message/rfc822");
                                i.putExtra(
                                        Intent.EXTRA_EMAIL,
                                        new String[]{"issues@rto-app.example"});
                                i.putExtra(Intent.EXTRA_SUBJECT,
                                        "Regarding Wrong answer in Question id : "
                                                + Questionid);
                                i.putExtra(Intent.EXTRA_TEXT,
                                        "Report issue related to one of following: \n "
                                                + "type [YES] below type of issue you have found\n"
                                                + "\n1) I have found issue in given Question "
                                                + "\n\n2) I have found issue in given Question options "
                                                + "\n\n3) I have found issue in given Question's answer \n\nthanks");
                                // With no matching app, the chooser start throws
                                // ActivityNotFoundException, which becomes a toast instead of a
                                // crash.
                                try {
                                    startActivity(Intent.createChooser(i,
                                            "Send mail..."));
                                } catch (ActivityNotFoundException ex) {
                                    showMessage("There are no email clients installed.");
                                }

                            }
                        });
                imBuilder.setNegativeButton(" No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        });

                imBuilder.show();

                break;

            default:
                break;
        }

    }

}
