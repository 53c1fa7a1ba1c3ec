/*
 * Runs the app's settings screen: it reads stored choices from the "SettingPrefrence" preferences
 * file, shows them in three seek bars, two toggles and a language spinner, and writes each change
 * back to that file once the user finishes it. onCreate loads the stored values first, then
 * builds, localises and wires the views and the action bar from the stored language, so the
 * Language field must be filled before either of those steps runs. The two reset buttons ask for
 * confirmation in a dialog and then clear result rows through DBHelper along with related
 * preference files. The update button starts a Webservice call, whose results come back through
 * fetchDataCallback and are counted in resultres before success is reported. Back, Up and the
 * settings menu item all reopen menu_display in a fresh task.
 */
package india.Driving_Licence_Test_RTO;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.firebase.analytics.FirebaseAnalytics;

import india.Driving_Licence_Test_RTO.remote_connection.ApiInterface;
import india.Driving_Licence_Test_RTO.remote_connection.Webservice;

import java.util.ArrayList;

/**
 * The activity is its own click, seek bar, spinner and ApiInterface listener, so onClick and
 * onProgressChanged tell their sources apart by switching on the view id.
 */
public class setting_activity extends Activity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener,AdapterView.OnItemSelectedListener,ApiInterface
{
    /**
     * On each of these seek bars, progress 0 stands for the value 10, so a stored value v is shown
     * as progress v-10, and progress p is read back as p+10.
     */
    SeekBar PracticeQuestionChoice,duration_seekBar,mock_test_seekbar;
    DBHelper dbHelper;
    private FirebaseAnalytics mFirebaseAnalytics;
    // used to update the question database
    ConnectionDetector connectionDetector=null;
    Button updateQuestion;
    /**
     * Holds the practice question count itself, not the raw seek bar progress; for example,
     * progress 5 is kept here as 15.
     */
    int SeekbarProgress;
    Button resetStartResult,resetPracticeResult;
    ToggleButton autoNextQueston,showCorrectAnswer;
    /**
     * Both flags start false and are replaced in setPrevoiusSetting by the stored
     * "autoMoveQuestion" and "showCorrectAnswer" booleans.
     */
    boolean autoMoveNextQuestionGlag=false,showCorrectAnswerFlag=false;
    TextView seekBarProgressStatus,txtShowCurrectAns,status_for_mock_test,status_for_duration;
    /**
     * Read once in setPrevoiusSetting and not reassigned when the spinner changes, so every label,
     * dialog and toast on this screen keeps the language the screen was opened with.
     */
    String Language;
    // Spinner code for language
    Spinner selectLanguage;
    /**
     * Stored spinner position ("selectlanguageIndex"), used to restore the spinner selection; it
     * defaults to position 0.
     */
    int languageIndex=0;
    /**
     * Counts onItemSelected callbacks so that onItemSelected can ignore the first one.
     */
    int check=0;
    //action bar
    private ActionBar actionBar;
    //mock test setting
    int mock_test_value;
    /**
     * Mock test duration value, stored under "mock_test_duration" and offset by 10 from its seek
     * bar progress, the same way as the other two values.
     */
    int duration_value;

    /**
     * Set to true by updateDatabase before any network check; nothing in this class sets it back
     * to false.
     */
    public static boolean APICallFromSetting;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);

        //declaration for update question
        connectionDetector=new ConnectionDetector(getApplicationContext());

        dbHelper=new DBHelper(getApplicationContext());
        // Must run before the two calls below, because both read Language and the other loaded
        // fields when they fill the views and pick the localised labels.
        setPrevoiusSetting();
        setButtonIdandListener();
        intilizationOfActionBar();

    }
    /**
     * Puts a custom title view in the action bar and localises its text. It relies on Language
     * having been loaded already.
     */
    private void intilizationOfActionBar() {
        //for action bar.
        actionBar=getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#5DAF30"))); //action bar color settings
        actionBar.setIcon(R.drawable.setting_icon);
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View customView = mInflater.inflate(R.layout.custom_actionbar, null);
        TextView mTitleTextView = (TextView) customView.findViewById(R.id.actionbarTextView);
        // The English label is set first and stays when Language matches none of the four checks
        // below; otherwise the matching check overwrites it.
        mTitleTextView.setText(this.getApplicationContext().getString(R.string.action_bar_setting_label));
        if(Language.equalsIgnoreCase("Gujarati")){mTitleTextView.setText(this.getApplicationContext().getString(R.string.action_bar_setting_label_GJ));}
        if(Language.equalsIgnoreCase("Hindi")){mTitleTextView.setText(this.getApplicationContext().getString(R.string.action_bar_setting_label_HI));}
        if(Language.equalsIgnoreCase("Telugu")){mTitleTextView.setText(this.getApplicationContext().getString(R.string.action_bar_setting_label_TE));}
        if(Language.equalsIgnoreCase("Marathi")){mTitleTextView.setText(this.getApplicationContext().getString(R.string.action_bar_setting_label_MR));}
        actionBar.setCustomView(customView);
        actionBar.setDisplayShowCustomEnabled(true);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public void onBackPressed() {
        // Back does not return to an earlier screen: it starts menu_display with NEW_TASK and
        // CLEAR_TASK, which replaces the whole task, and finishes this activity.
        Intent intent=new Intent(this,menu_display.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled ids do the same as onBackPressed, reopening menu_display in a cleared task;
        // any other id falls through to return false.
        switch (item.getItemId())
        {
            case R.id.action_settings:
                Intent intent = new Intent(setting_activity.this, menu_display.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(intent);
                break;
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                Intent intent1 = new Intent(this, menu_display.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(intent1);
                break;
        }
        // Returns false even for the two handled items.
        return false;
    }
    private void setPrevoiusSetting()
    {
        // Each stored value has a default of 10 for the three seek bar values, "English" and index
        // 0 for the language, and false for the two toggles, so the first run shows the minimum
        // values with English labels.
        SharedPreferences preferences=getSharedPreferences("SettingPrefrence",Context.MODE_PRIVATE);
        autoMoveNextQuestionGlag=preferences.getBoolean("autoMoveQuestion",false);
        SeekbarProgress=preferences.getInt("selectPraticeQuestion",10);
        mock_test_value=preferences.getInt("mock_test_show_number_of_question",10);
        duration_value=preferences.getInt("mock_test_duration",10);
        Language=preferences.getString("LanguageOption","English");
        languageIndex=preferences.getInt("selectlanguageIndex",0);
        showCorrectAnswerFlag=preferences.getBoolean("showCorrectAnswer",false);
    }
    private void setButtonIdandListener() {

        //For Spine Code Language
        selectLanguage = (Spinner) findViewById(R.id.selectLanguage);
        // The listener is attached before the selection is set, so the spinner's later selection
        // callback reaches onItemSelected; the check counter there skips that first callback.
        selectLanguage.setOnItemSelectedListener(this);
        selectLanguage.setSelection(languageIndex);
        resetStartResult = (Button) findViewById(R.id.resetStartResult);
        resetPracticeResult = (Button) findViewById(R.id.resetPracticeResult);
        updateQuestion =(Button) findViewById(R.id.updateQuestion);
        autoNextQueston = (ToggleButton) findViewById(R.id.autoQuestionMove);
        seekBarProgressStatus=(TextView)findViewById(R.id.seekBarProgressStatus);
        // The three status labels show the stored values directly, not the seek bar progress.
        seekBarProgressStatus.setText(String.valueOf(SeekbarProgress));
       //check it for mock test value
        status_for_mock_test=(TextView)findViewById(R.id.status_of_mock_test);
        status_for_mock_test.setText(mock_test_value+"");

        status_for_duration=(TextView)findViewById(R.id.status_of_duration);
        status_for_duration.setText(duration_value+"");
        txtShowCurrectAns=(TextView)findViewById(R.id.showCorrectAnsLabel);

        updateQuestion.setOnClickListener(this);
        resetPracticeResult.setOnClickListener(this);
        resetStartResult.setOnClickListener(this);
        PracticeQuestionChoice =(SeekBar) findViewById(R.id.PracticeQuestionChoice);
        // Converts the stored count to progress; for example, a stored 25 gives progress 15, and
        // the minimum stored value of 10 gives progress 0.
        PracticeQuestionChoice.setProgress((SeekbarProgress-10));
        PracticeQuestionChoice.setOnSeekBarChangeListener(this);
        // below is mock test seekbar
        mock_test_seekbar=(SeekBar)findViewById(R.id.mocktest_seekbar);
        mock_test_seekbar.setProgress(mock_test_value-10);
        mock_test_seekbar.setOnSeekBarChangeListener(this);

        //below is duration seekbar
         duration_seekBar=(SeekBar)findViewById(R.id.duration_seekbar);
         duration_seekBar.setProgress(duration_value-10);
         duration_seekBar.setOnSeekBarChangeListener(this);


        autoNextQueston.setChecked(autoMoveNextQuestionGlag);
        // Writes "autoMoveQuestion" on every click, reading the toggle's state after the click has
        // flipped it; commit writes synchronously, so other screens that read the file afterwards
        // see the new value.
        autoNextQueston.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences preferences=getSharedPreferences("SettingPrefrence",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=preferences.edit();
                if(autoNextQueston.isChecked())
                { editor.putBoolean("autoMoveQuestion",true); }
                else
                { editor.putBoolean("autoMoveQuestion",false);}
                editor.commit();

            }
        });
        TextView autoNextQuestionLabel=(TextView)findViewById(R.id.autoNextQuestionLabel);
        TextView LanguageLable=(TextView)findViewById(R.id.LanguageLable);
        TextView selectPracticeQuestionLabel=(TextView)findViewById(R.id.selectPracticeQuestionLabel);

        //for mock test label
        TextView durationOfLabel=(TextView)findViewById(R.id.durationOfLabel);
        TextView durationOfLabelmocktest=(TextView)findViewById(R.id.durationOfLabelMocktest);
        // Each language block replaces the English layout text of the labels and buttons and loads
        // a font asset that is applied only to the update button; when Language matches no block,
        // the layout's own text stays.
        if(Language.equalsIgnoreCase("Gujarati"))
        {
            autoNextQuestionLabel.setText(this.getApplicationContext().getString(R.string.autoNextQuestionLabel_GJ));
            LanguageLable.setText(this.getApplicationContext().getString(R.string.LanguageLable_GJ));
            selectPracticeQuestionLabel.setText(this.getApplicationContext().getString(R.string.selectPracticeQuestionLabel_GJ));
            // check it for mock test
            durationOfLabel.setText(this.getApplicationContext().getString(R.string.durationOfLabel_GJ));
            durationOfLabelmocktest.setText(this.getApplicationContext().getString(R.string.durationOfLabelMocktest_GJ));
            txtShowCurrectAns.setText(this.getApplicationContext().getString(R.string.showCorrectAnsLabelGJ));
            resetPracticeResult.setText(this.getApplicationContext().getString(R.string.resetPracticeResult_GJ));
            updateQuestion.setText(this.getApplicationContext().getString(R.string.updateQuestion_GJ));
            // Typeface.createFromAsset throws if the named asset file is missing, and
            // setButtonIdandListener does not catch that.
            Typeface typeface = Typeface.createFromAsset(getAssets(),"shruti.ttf");
            updateQuestion.setTypeface(typeface);
            resetStartResult.setText(this.getApplicationContext().getString(R.string.resetStartResult_GJ));
        }
        if(Language.equalsIgnoreCase("Hindi"))
        {
            autoNextQuestionLabel.setText(this.getApplicationContext().getString(R.string.autoNextQuestionLabel_HI));
            LanguageLable.setText(this.getApplicationContext().getString(R.string.LanguageLable_HI));
            selectPracticeQuestionLabel.setText(this.getApplicationContext().getString(R.string.selectPracticeQuestionLabel_HI));
            // check it for mock_test durationoflabel_hi
            durationOfLabel.setText(this.getApplicationContext().getString(R.string.durationOfLabel_HI));
            durationOfLabelmocktest.setText(this.getApplicationContext().getString(R.string.durationOfLabelMocktest_HI));
            txtShowCurrectAns.setText(this.getApplicationContext().getString(R.string.showCorrectAnsLabel_HI));
            updateQuestion.setText(this.getApplicationContext().getString(R.string.updateQuestion_HI));
            Typeface typeface = Typeface.createFromAsset(getAssets(),"KRISHNA.TTF");
            updateQuestion.setTypeface(typeface);
            resetPracticeResult.setText(this.getApplicationContext().getString(R.string.resetPracticeResult_HI));
            resetStartResult.setText(this.getApplicationContext().getString(R.string.resetStartResult_HI));

        }
        if(Language.equalsIgnoreCase("Telugu"))
        {
            autoNextQuestionLabel.setText(this.getApplicationContext().getString(R.string.autoNextQuestionLabel_TE));
            LanguageLable.setText(this.getApplicationContext().getString(R.string.LanguageLable_TE));
            selectPracticeQuestionLabel.setText(this.getApplicationContext().getString(R.string.selectPracticeQuestionLabel_TE));
            // check it for mock test
            durationOfLabel.setText(this.getApplicationContext().getString(R.string.durationOfLabel_TE));
            durationOfLabelmocktest.setText(this.getApplicationContext().getString(R.string.durationOfLabelMocktest_TE));
            txtShowCurrectAns.setText(this.getApplicationContext().getString(R.string.showCorrectAnsLabelTE));
            updateQuestion.setText(this.getApplicationContext().getString(R.string.updateQuestion_TE));
            Typeface typeface = Typeface.createFromAsset(getAssets(),"gautami.ttf");
            updateQuestion.setTypeface(typeface);
            resetPracticeResult.setText(this.getApplicationContext().getString(R.string.resetPracticeResult_TE));
            resetStartResult.setText(this.getApplicationContext().getString(R.string.resetStartResult_TE));
        }
        if(Language.equalsIgnoreCase("Marathi"))
        {
            autoNextQuestionLabel.setText(this.getApplicationContext().getString(R.string.autoNextQuestionLabel_MR));
            LanguageLable.setText(this.getApplicationContext().getString(R.string.LanguageLable_MR));
            selectPracticeQuestionLabel.setText(this.getApplicationContext().getString(R.string.selectPracticeQuestionLabel_MR));
            durationOfLabel.setText(this.getApplicationContext().getString(R.string.durationOfLabel_MR));
            durationOfLabelmocktest.setText(this.getApplicationContext().getString(R.string.durationOfLabelMocktest_MR));
            txtShowCurrectAns.setText(this.getApplicationContext().getString(R.string.showCorrectAnsLabelMR));
            updateQuestion.setText(this.getApplicationContext().getString(R.string.updateQuestion_MR));
            Typeface typeface = Typeface.createFromAsset(getAssets(),"marathi.ttf");
            updateQuestion.setTypeface(typeface);
            resetPracticeResult.setText(this.getApplicationContext().getString(R.string.resetPracticeResult_MR));
            resetStartResult.setText(this.getApplicationContext().getString(R.string.resetStartResult_MR));
        }
        // Whenever this screen builds its views, the stored showCorrectAnswer is written back as
        // showCorrectAnswerFlag, read in setPrevoiusSetting, so it matches the toggle below.
        SharedPreferences preferences=getSharedPreferences("SettingPrefrence",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean("showCorrectAnswer",showCorrectAnswerFlag);
        editor.commit();

        // The toggle starts from the loaded flag, and each later click writes the stored boolean
        // immediately, in the same way as the auto-next toggle.
        showCorrectAnswer=(ToggleButton) findViewById(R.id.showCorrectAnsButton);
        showCorrectAnswer.setChecked(showCorrectAnswerFlag);
        showCorrectAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences preferences=getSharedPreferences("SettingPrefrence",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=preferences.edit();
                if(showCorrectAnswer.isChecked()){editor.putBoolean("showCorrectAnswer",true);}
                else{editor.putBoolean("showCorrectAnswer",false);}
                editor.commit();
            }
        });
    }

    @Override
    protected void onStart()
    {
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "UA-XXXXXXXX-X");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SETTING SCREEN");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        super.onStart();
    }

    // use firebase on stop
    @Override
    protected void onStop() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        super.onStop();
    }
    @Override
    public void onClick(View v) {
        // Handles only the three buttons registered with this listener; the seek bars and toggles
        // use their own callbacks.
        switch(v.getId())
        {
            case R.id.updateQuestion:
                updateDatabase();
                break;
            case R.id.resetPracticeResult:
                clearPracticeResult();
                break;
            case R.id.resetStartResult:
                clearStartTheoryResult();
                break;
            default:
        }
    }
    /**
     * Collects one "true" or "false" string per fetchDataCallback call during an update run, and
     * fetchDataCallback reads it to decide whether to report success.
     */
    ArrayList<String> resultres = new ArrayList<>();

    private void updateDatabase()
    {
        APICallFromSetting=true;
        // Cleared before each update so that the count in fetchDataCallback starts again from
        // zero; otherwise results from an earlier run would be added to the new ones.
        resultres.clear();
        if(connectionDetector.isConnectingToInternet())
        {
            // The activity passes itself, as an ApiInterface, so the web call can report results
            // through fetchDataCallback.
            new Webservice(this,true).GetApiCall();
        }
        else{
            // This message is shown in English whatever language is selected.
            showMessage("Please check your internet connection");
        }

    }
    private  void clearPracticeResult()
    {
        try {
        // The dialog's title, message and button labels come from whichever language check matches
        // Language. The dialog does nothing until the user presses Yes.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        String yesBtnLabel="";
        String noBtnLabel="";
        if(Language.equalsIgnoreCase("English"))
        {
            builder.setTitle("Are you sure reset results .");
            builder.setMessage("To reset your practice test result ");
            yesBtnLabel=" Yes ";
            noBtnLabel=" No ";

        }
        if(Language.equalsIgnoreCase("Gujarati"))
        {
            builder.setTitle("શું તમે ખરેખર પરિણામો રીસેટ કરો છો?");
            builder.setMessage("તમારી પ્રેક્ટિસ પરીક્ષણ પરિણામ રીસેટ કરવા માટે");
            yesBtnLabel=" હા ";
            noBtnLabel=" ના ";
        }
        if(Language.equalsIgnoreCase("Hindi"))
        {
            builder.setTitle("क्या आप निश्चित रूप से परिणाम रीसेट कर रहे हैं?");
            builder.setMessage("अपने अभ्यास परीक्षा परिणाम को रीसेट करने के लिए");
            yesBtnLabel=" हाँ ";
            noBtnLabel=" नहीं ";
        }
        if(Language.equalsIgnoreCase("Telugu"))
        {
            builder.setTitle("మీరు కచ్చితంగా పరీక్ష ఫలితాలను సవరించాలనుకుంటున్నారా.");
            builder.setMessage("సాధన పరీక్ష ఫలితాన్ని సవరించటానికి");
            yesBtnLabel=" అవును ";
            noBtnLabel=" కాదు ";

        }
        if(Language.equalsIgnoreCase("Marathi"))
        {
            builder.setTitle("आपण निश्चितपणे परिणाम रीसेट करता.");
            builder.setMessage("आपल्या अभ्यास चाचणी निकाल रीसेट करण्यासाठी");
            yesBtnLabel=" होय ";
            noBtnLabel=" नाही ";

        }
        builder.setIcon(R.drawable.information );
        builder.setPositiveButton(yesBtnLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On Yes, clears the results that DBHelper.clearResults(2) covers and empties the
                // "PracticeTheory" and "PracticeTheorySession" preference files; the toast is then
                // shown in the current screen language.
                dbHelper.clearResults(2);
                getSharedPreferences("PracticeTheory", MODE_PRIVATE).edit().clear().commit();
                getSharedPreferences("PracticeTheorySession", MODE_PRIVATE).edit().clear().commit();
                 if(Language.equalsIgnoreCase("English")){showMessage("Reset your practice test results.");}
                 if(Language.equalsIgnoreCase("Gujarati")){showMessage("તમારા પ્રેક્ટિસ પરીક્ષણ પરિણામોને ફરીથી સેટ કરો.");}
                 if(Language.equalsIgnoreCase("Hindi")){showMessage("अपने अभ्यास परीक्षा परिणामों को रीसेट करें।.");}
                 if(Language.equalsIgnoreCase("Telugu")){showMessage("సాధన పరీక్ష ఫలితాలను సవరించండి.");}
                 if(Language.equalsIgnoreCase("Marathi")){showMessage("आपल्या अभ्यास चाचणी परिणाम रीसेट करा.");}
            }
        });
        builder.setNegativeButton(noBtnLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
        } catch (Exception e)
        {
            // Any exception while building or showing the dialog is logged and the reset is
            // skipped.
            Log.e("Clear Practice Error: ", e.getMessage());
        }
    }
    private void clearStartTheoryResult() {
        try {
            // Works the same way as clearPracticeResult, but for the start theory results, and it
            // uses its own dialog message text.
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            String yesBtnLabel="";
            String noBtnLabel="";
            if(Language.equalsIgnoreCase("English"))
            {
                builder.setTitle("Are you sure reset results .");
                builder.setMessage("To reset your start theory test result ");
                yesBtnLabel=" Yes ";
                noBtnLabel=" No ";
            }
            if(Language.equalsIgnoreCase("Gujarati"))
            {
                builder.setTitle("શું તમે ખરેખર પરિણામો રીસેટ કરો છો?");
                builder.setMessage("તમારા પ્રારંભિક સિદ્ધાંત પરીક્ષણ પરિણામ રીસેટ કરવા માટે ");
                yesBtnLabel=" હા ";
                noBtnLabel=" ના ";

            }
            if(Language.equalsIgnoreCase("Hindi"))
            {
                builder.setTitle("क्या आप निश्चित रूप से परिणाम रीसेट कर रहे हैं।");
                builder.setMessage("अपने प्रारंभ सिद्धांत परीक्षण परिणाम रीसेट करने के लिए ");
                yesBtnLabel=" हाँ ";
                noBtnLabel=" नहीं ";

            }
            if(Language.equalsIgnoreCase("Telugu"))
            {
                builder.setTitle("మీరు కచ్చితంగా పరీక్ష ఫలితాలను సవరించాలనుకుంటున్నారా.");
                builder.setMessage("మీ మొదటి సిద్ధాంత పరీక్ష ఫలితాన్ని సవరించటానికి");
                yesBtnLabel=" అవును ";
                noBtnLabel=" కాదు ";
            }
            if(Language.equalsIgnoreCase("Marathi"))
            {
                builder.setTitle("आपण निश्चितपणे परिणाम रीसेट करता.");
                builder.setMessage("आपले प्रारंभ सिद्धांत चाचणी परिणाम रीसेट करण्यासाठी ");
                yesBtnLabel=" होय ";
                noBtnLabel=" नाही ";

            }
            builder.setIcon(R.drawable.information );
            builder.setPositiveButton(yesBtnLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // delete start test result.
                    getSharedPreferences("startTheory", MODE_PRIVATE).edit().clear().commit();
                    getSharedPreferences("testIdSession", MODE_PRIVATE).edit().clear().commit();
                    // delete test result entries from db
                    dbHelper.clearResults(1);
                    showMessage("Reset your start test results.");
                }
            });
            builder.setNegativeButton(noBtnLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();

        } catch (Exception e)
        {
            Log.e("ClearStartResultError: ",e.getMessage());
        }
    }
    private void showMessage(String message)
    {
        // The base context is used for the toast; Toast.LENGTH_LONG keeps the message up longer
        // than fetchDataCallback's short toast.
        Toast.makeText(getBaseContext(),message,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
       // Stores only the in-memory value for the seek bar that moved, turning progress into a
       // value by adding 10; for example, progress 20 on the duration bar gives duration_value 30.
       // Nothing is saved until the user lets go of the bar.
       int idOfSeekbar=seekBar.getId();
       switch(idOfSeekbar)
       {
           case R.id.mocktest_seekbar:
               mock_test_value=progress+10;
               break;
           case R.id.PracticeQuestionChoice:
               SeekbarProgress=progress+10;
               break;
           case R.id.duration_seekbar:
               duration_value=progress+10;
               break;
       }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
            seekBarProgressStatus.setText(""+SeekbarProgress);
            status_for_mock_test.setText(""+mock_test_value);
            status_for_duration.setText(""+duration_value);
            SharedPreferences preferences=getSharedPreferences("SettingPrefrence",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=preferences.edit();
            editor.putInt("selectPraticeQuestion",SeekbarProgress);
            editor.putInt("mock_test_show_number_of_question",mock_test_value);
            editor.putInt("mock_test_duration",duration_value);
            editor.commit();

    }
    // for select language spinner
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first callback after the screen is created, which comes from the initial selection,
        // is counted and ignored, so only later choices are saved.
        check++;
        if(check>1){
        SharedPreferences preferences=getSharedPreferences("SettingPrefrence",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        // Saves the chosen item's text as "LanguageOption", which becomes Language the next time a
        // screen loads it, and saves its position as "selectlanguageIndex", which restores the
        // spinner selection here.
        editor.putString("LanguageOption",parent.getItemAtPosition(position).toString());
        editor.putInt("selectlanguageIndex",position);
        editor.commit();
        // The toast is chosen by the Language loaded at start, not by the item just picked, so
        // switching from English to Hindi still shows the English message.
        if(Language.equalsIgnoreCase("English")){showMessage("Language has been applied, Open main menu to see changes.");}
        if(Language.equalsIgnoreCase("Gujarati")){showMessage("ફેરફારો લાગુ કરવા માટે ભાષાને લાગુ કરવામાં આવી છે, મુખ્ય મેનુ ખોલો.");}
        if(Language.equalsIgnoreCase("Hindi")){showMessage("भाषा लागू की गई है, परिवर्तन देखने के लिए मुख्य मेनू खोलें।.");}
        if(Language.equalsIgnoreCase("Telugu")){showMessage("మీరు కోరుకున్న బాషా వాడబడినది, మార్పు చూడటానికి మెయిన్ మెనూ లోకి వెళ్ళండి.");}
        if(Language.equalsIgnoreCase("Marathi")){showMessage("बदल लागू करण्यासाठी भाषा लागू केली गेली आहे, मेन मेन्यू उघडा.");}
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    @Override
    public void fetchDataCallback(boolean result) {
        // Each result is added as "true" or "false" text, so the success check below can search
        // the list for the string "false".
        resultres.add(String.valueOf(result));
        Log.e("result::::", String.valueOf(resultres.size()));
        // Success is shown only when exactly four results have arrived and none of them is false;
        // for example, true, true, false, true shows nothing, and a fifth result makes the size 5,
        // so no toast appears on that call either.
        if(resultres.size()==4 && !resultres.contains("false"))
        {
            Toast.makeText(this, "data is update successfully", Toast.LENGTH_SHORT).show();
        }
    }
}
