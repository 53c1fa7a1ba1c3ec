/*
 * Shows the mock test instruction screen. It reads the question count, time limit and language
 * from the SettingPrefrence preferences, then fills the instruction text, button labels and custom
 * action bar title in that language. It also decides whether the review button appears for the
 * test id kept under testid in the testIdSession preferences. Starting a new test gets a new id
 * from DBHelper, inserts a test row, saves that id back to testIdSession and opens start_new_game,
 * while reviewing opens Review_Question. onCreate must bind the views and load the preferences
 * before the action bar setup, which writes into those views and reads those values.
 */
package india.Driving_Licence_Test_RTO;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import india.Driving_Licence_Test_RTO.crypto.CryptLib;

public class start_game_instruction extends Activity implements android.view.View.OnClickListener {
	
	Button startNewTestButton,ReviewResultButton;
	private ActionBar actionBar;	
	TextView txtInstruction;
	DBHelper dbHelper;
	/**
	 * Built once in setButtonIDandListener and reused by onClick to open start_new_game.
	 */
	Intent start;
	/**
	 * Starts as English but is always replaced in getSettingPrefrence by the stored
	 * LanguageOption, which has the same default.
	 */
	String Language ="English";
	int mock_test_value;
	int duration_value;
	int item;
	private FirebaseAnalytics mFirebaseAnalytics;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_game_instruction_layout);
		dbHelper = new DBHelper(
				getApplicationContext());
		// Views must be bound first, because the two calls after the preferences load set text and
		// visibility on them and would throw on null fields.
		setButtonIDandListener();
		getSettingPrefrence();
		// May make the review button visible; the action bar setup that follows can then show or
		// hide it again based on the stored result.
		checkResutlStatusForCompleteTest();
		intilizationOfActionBar();
	}

	private void getSettingPrefrence() {
		SharedPreferences prefs = getSharedPreferences(
				"SettingPrefrence", Context.MODE_PRIVATE);
		// Both settings fall back to 10 when the keys have never been saved.
		mock_test_value = prefs.getInt("mock_test_show_number_of_question", 10);
		duration_value = prefs.getInt("mock_test_duration", 10);
		Language = prefs.getString("LanguageOption", "English");
	}
	 @Override
	 public void onBackPressed() {
		Intent back_screen 	= new Intent(start_game_instruction.this,menu_display.class);
		// CLEAR_TASK with NEW_TASK makes menu_display the root of a fresh task, and NO_HISTORY
		// keeps menu_display itself off the back stack once the user leaves it.
		back_screen.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		finish();
		startActivity(back_screen);
	}
	
	private void intilizationOfActionBar() {
		// Everything below runs inside this try. If getActionBar returns null or any lookup fails,
		// the stack trace is printed and the rest is skipped, including the instruction text.
		try {
			actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);

			actionBar.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#5DAF30")));
			actionBar.setIcon(R.drawable.mock_test_icon);
			actionBar.setDisplayShowTitleEnabled(false);
			CryptLib _crypt = new CryptLib();
			SharedPreferences sessionPrefs = getSharedPreferences("testIdSession", Context.MODE_PRIVATE);
			
			// Defaults to 1 when no test id has been stored yet.
			int testid =sessionPrefs.getInt("testid",1);
			Cursor resultCursor = dbHelper
					.getStartTheoryResult(testid);
			
			   LayoutInflater mInflater = LayoutInflater.from(this);
			   View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
			   
			   //Set title in text view
			   TextView mTitleTextView = (TextView)mCustomView.findViewById(R.id.actionbarTextView);
			   // The five language blocks are separate ifs compared without regard to case. A
			   // Language value matching none of them leaves the instruction text and the action
			   // bar title unset.
			   if(Language.equalsIgnoreCase("English")){
			   // The pass mark is four below the question count. With the defaults of 10 questions
			   // and 10 minutes, this reads "more than 6 out of 10".
			   String instruction_txt="\tTo complete the theory test you will have "+ duration_value+" minute in order to answer " +mock_test_value+" question To pass you will need to score more than " +(mock_test_value-4)+" out of "+mock_test_value+"";
			   txtInstruction.setText(""+instruction_txt);
			   startNewTestButton.setText(getApplicationContext().getString(R.string.start_new_test_Button));
			   // Only when a stored result row exists does this probe run. It decrypts the label
			   // of that row's question and discards the result. The button is shown only if both
			   // the lookup and the decryption succeed, and is hidden (GONE) if either throws.
			   if(resultCursor.moveToFirst()){
				   try {
				   _crypt.decrypt(
						dbHelper
								.getQuestionLabel(
										resultCursor.getString(resultCursor
												.getColumnIndex("QuestionID")),Language));
				   ReviewResultButton.setText(getApplicationContext().getString(R.string.review_result_button));
				   ReviewResultButton.setVisibility(View.VISIBLE);
				   }catch(Exception e)
				   {
					   ReviewResultButton.setVisibility(View.GONE);
				   }
				   }
			   mTitleTextView.setText(getApplicationContext().getString(R.string.actionbar_mock_test_label));
			   }
			   // Unlike the English block, this sets the review label before probing and sets it
			   // again on success, so the label is always in Gujarati.
			   if(Language.equalsIgnoreCase("Gujarati")){
				   String instruction_txt="  અહીં ટેસ્ટ માં, તમે ડ્રાઇવિંગ લાયસન્સ ની પરીક્ષામાં પુછાય એવી રીત ના જ પ્રશ્નો પુછાશે. પરીક્ષાના અન્તે તમે સ્કોર પણ જોઈ શક્શો. તમને   "+ mock_test_value+" પ્રશ્નો ના જવાબ આપવા માટે  "+ duration_value+" મિનિટ આપવામાં આવશે. પાસ થ\u200bવા માટૅ  "+(mock_test_value-4)+" સાચા જ\u200bવાબ આપવા જરૂરી છે ";
						
				   txtInstruction.setText(""+instruction_txt);
				   startNewTestButton.setText(getApplicationContext().getString(R.string.start_new_test_Button_GJ));
				   ReviewResultButton.setText(getApplicationContext().getString(R.string.review_result_button_GJ));
				   if(resultCursor.moveToFirst()){
					   try {
					   _crypt.decrypt(
							dbHelper
									.getQuestionLabel(
											resultCursor.getString(resultCursor
													.getColumnIndex("QuestionID")),Language));
					   ReviewResultButton.setVisibility(View.VISIBLE);
					   ReviewResultButton.setText(getApplicationContext().getString(R.string.review_result_button_GJ));
					   }catch(Exception e)
					   {
						   ReviewResultButton.setVisibility(View.GONE);
					   }
					   }
				   mTitleTextView.setText(getApplicationContext().getString(R.string.actionbar_mock_test_label_GJ));
				   }
			   // Hindi block follows the same steps as the Gujarati one: instruction text with the
			   // same two values and pass mark, localized labels, the decrypt probe, then the
			   // title.
			   if(Language.equalsIgnoreCase("Hindi")){
				   String instruction_txt="यहां  आपको  ड्राइविंग लाइसेंस की परीक्षा में पूछए जाते है ऐसे प्रश्न पूछे जायेंगे।परीक्षा के बाद आप अपने प्राप्तांक देख सकते है। आपको  "+ mock_test_value+" सवालों का जवाब उत्तर  देने के लिए  "+ duration_value+"  मिनिट दी जाएगी। आपको उत्तीर्ण होने के लिए  "+(mock_test_value-4)+" प्रश्न के सही उत्तर देना होगा।  ";
				   txtInstruction.setText(""+instruction_txt);
				   startNewTestButton.setText(getApplicationContext().getString(R.string.start_new_test_Button_HI));
				   ReviewResultButton.setText(getApplicationContext().getString(R.string.review_result_button_HI));
				   if(resultCursor.moveToFirst()){
					   try {
					   _crypt.decrypt(
							dbHelper
									.getQuestionLabel(
											resultCursor.getString(resultCursor
													.getColumnIndex("QuestionID")),Language));
					   ReviewResultButton.setVisibility(View.VISIBLE);
					   ReviewResultButton.setText(getApplicationContext().getString(R.string.review_result_button_HI));
					   }catch(Exception e)
					   {
						   ReviewResultButton.setVisibility(View.GONE);
					   }
					   }
				   mTitleTextView.setText(getApplicationContext().getString(R.string.actionbar_mock_test_label_HI));
				   }
			   
			   // Telugu block uses the same pattern, showing the question count, minutes and the
			   // count minus four.
			   if(Language.equalsIgnoreCase("Telugu")){
				   String instruction_txt="ఇక్కడ మీరు డ్రైవింగ్ లైసెన్స్ పరీక్ష కోసం అడగడం వంటి ప్రశ్నలు అడగబడతారు. పరీక్ష తర్వాత, మీరు మీ స్కోర్ను చూడవచ్చు. మీకు " +( mock_test_value)+ " సమాధానం ఇవ్వడానికి ప్రశ్నలకు సమాధానం ఇవ్వండి  "+ duration_value+"  మినిట్స్ ఇవ్వబడుతుంది. మీరు పాస్ " +(mock_test_value- 4)+" ప్రశ్న సరిగ్గా సమాధానమివ్వాలి.";
				   txtInstruction.setText(""+instruction_txt);
				   startNewTestButton.setText(getApplicationContext().getString(R.string.start_new_test_Button_TE));
				   ReviewResultButton.setText(getApplicationContext().getString(R.string.review_result_button_TE));
				   if(resultCursor.moveToFirst()){
					   try {
					   _crypt.decrypt(
							dbHelper
									.getQuestionLabel(
											resultCursor.getString(resultCursor
													.getColumnIndex("QuestionID")),Language));
					   ReviewResultButton.setVisibility(View.VISIBLE);
					   ReviewResultButton.setText(getApplicationContext().getString(R.string.review_result_button_TE));
					   }catch(Exception e)
					   {
						   ReviewResultButton.setVisibility(View.GONE);
					   }
					   }
				   mTitleTextView.setText(getApplicationContext().getString(R.string.actionbar_mock_test_label_TE));
				   }
			   // Marathi block uses the same pattern; its title assignment closes the block on the
			   // same line.
			   if(Language.equalsIgnoreCase("Marathi")){
				   String instruction_txt="येथे आपल्याला ड्रायव्हिंग लायसन्स चाचणीसाठी प्रश्न विचारण्यात येईल. परीक्षा नंतर, आपण आपला स्कोअर पाहू शकता. आपण   "+( mock_test_value)+" प्रश्नांची उत्तरे देण्यासाठी "+ duration_value+" मिनिटे दिली जातील. आपण पास करण्यासाठी  "+(mock_test_value-4)+" प्रश्न योग्यरित्या उत्तर दिले पाहिजे. ";
				   txtInstruction.setText(""+instruction_txt);
				   startNewTestButton.setText(getApplicationContext().getString(R.string.start_new_test_Button_MR));
				   ReviewResultButton.setText(getApplicationContext().getString(R.string.review_result_button_MR));
				   if(resultCursor.moveToFirst()){
					   try {
					   _crypt.decrypt(
							dbHelper
									.getQuestionLabel(
											resultCursor.getString(resultCursor
													.getColumnIndex("QuestionID")),Language));
					   ReviewResultButton.setVisibility(View.VISIBLE);
					   ReviewResultButton.setText(getApplicationContext().getString(R.string.review_result_button_MR));
					   }catch(Exception e)
					   {
						   ReviewResultButton.setVisibility(View.GONE);
					   }
					   }
				   mTitleTextView.setText(getApplicationContext().getString(R.string.actionbar_mock_test_label_MR));				   }
			   // The cursor is closed only after every language block has had the chance to read
			   // its first row.
			   if (resultCursor != null) resultCursor.close();
			   // The custom view takes the place of the default title, which was turned off above,
			   // so mTitleTextView is what the user sees.
			   actionBar.setCustomView(mCustomView);
			   actionBar.setDisplayShowCustomEnabled(true);
			  
			 

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both the Home/Up button and the settings item return to the menu screen.
		int id = item.getItemId();

		switch (id) {
		case android.R.id.home:
			Intent back_screen 	= new Intent(start_game_instruction.this,menu_display.class);
			back_screen.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			finish();
			startActivity(back_screen);
			break;
		case R.id.action_settings:
				Intent screen 	= new Intent(start_game_instruction.this,menu_display.class);
				screen.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				finish();
				startActivity(screen);
			break;
		}
		// Returns false for every item, including the two handled above.
		return false;
	}
	
	private void checkResutlStatusForCompleteTest() {
		SharedPreferences sessionPrefs = getSharedPreferences("testIdSession", Context.MODE_PRIVATE);
		// Reads the same testIdSession key as the action bar setup, with the same default of 1.
		int testid =sessionPrefs.getInt("testid",1);
		int result_status=dbHelper.getResultStatusForCompleteTest(testid);
		// Only a status of exactly 3 makes the button visible. Any other value leaves the
		// INVISIBLE state set in setButtonIDandListener.
		if(result_status==3)
		{
			ReviewResultButton.setVisibility(View.VISIBLE);
		}
		
	}

	private void setButtonIDandListener() {
		txtInstruction=(TextView)findViewById(R.id.txtinstruction);
		startNewTestButton=(Button)findViewById(R.id.startNewTestButton);
		ReviewResultButton=(Button)findViewById(R.id.reviewResultButton);
		startNewTestButton.setOnClickListener(this);
		ReviewResultButton.setOnClickListener(this);
		start = new Intent(start_game_instruction.this,
				start_new_game.class);
		// INVISIBLE keeps the button's layout space, whereas the failed decrypt probe uses GONE
		// and removes it from the layout.
		ReviewResultButton.setVisibility(View.INVISIBLE);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startNewTestButton:
			int count = dbHelper.getTotalNumberOfQuestionCount();
			// With fewer than 15 questions in the database, a toast is shown and no test id or row
			// is created.
			if(count < 15)
			{
				showMessage("Please Update Your Question Database..");
			}
			else{
				// The new id is one above the value getNewTestID returns, and it is inserted as a
				// test row before being saved.
				int new_test_id=dbHelper.getNewTestID()+1;
				dbHelper.insert_test(new_test_id, "", 1, 3, 51, "", "");
				SharedPreferences pref1=getSharedPreferences("testIdSession", MODE_PRIVATE);
				SharedPreferences.Editor edit1=pref1.edit(); 
				edit1.putInt("testid", new_test_id);
				// commit writes synchronously, so the id is saved before start_new_game launches
				// and reads the session preferences.
				edit1.commit();
				finish();
				startActivity(start);
			}
				
			break;
		case R.id.reviewResultButton:
			Intent mIntent = new Intent(start_game_instruction.this,
					Review_Question.class);
			finish();
			// The extra is passed under the key Review_Question, which the review screen can read.
			mIntent.putExtra("Review_Question", "start_result");
			startActivity(mIntent);
			break;
		default:
			break;
	}
		
	}
	@Override
	protected void onStart() {
		// Runs each time the screen becomes visible, including on return from another app, so the
		// event is logged once per start.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "UA-XXXXXXXX-X");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "START GAME SCREEN");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
		super.onStart();
	}
	@Override
	protected void onStop() {
		// Only fetches the analytics instance again; no event is logged on stop.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		super.onStop();
	}
	
	private void showMessage(String message) {
		// Uses the base context and the long duration; the toast stays on screen after this
		// activity finishes.
		Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
	}
}
