/*
 * Shows the instruction screen before a practice theory test for one question category and hands
 * off to the test screen. onCreate runs its helpers in a fixed order. The language preference is
 * read first because the note text depends on it. Views and the category extras are bound next,
 * since the first-start check keys preferences by category and the instruction text needs the
 * bound TextView. The "PracticeTheorySession" preference, keyed by category name, holds the test
 * id that the started test screen runs under. Back, home and settings all finish this screen and
 * open another activity with its task cleared.
 */
package india.Driving_Licence_Test_RTO;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Practice_instruction_Activity extends Activity implements
		View.OnClickListener {
	/**
	 * Built on each click and carries the category name and id to the test screen under the keys
	 * "category" and "categoryId".
	 */
	Intent start_practice;
	private ActionBar actionBar;
	Button startNewTestButton;
	String Language;
	TextView txtinstruction;
	TextView txtNoteinstruction;
	TextView txtinstructionNote;
	String category;
	String categoryId;
	private FirebaseAnalytics mFirebaseAnalytics;
	TextView selectedCategory;
	/**
	 * Falls back to 10 until settingPreference overwrites it from the "selectPraticeQuestion"
	 * setting.
	 */
	int choicePracticeQuestion = 10;
	DBHelper dbHelper;
	int testid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.practice_category_instruction);
		dbHelper = new DBHelper(getApplicationContext());
		// The order of these calls matters: Language must be set before setButtonIDandTextView
		// picks the note language, category must be set before checkFirstTimeTheoryStart uses it
		// as a key, and txtinstruction must be bound before settingPreference writes to it.
		intilizationOfActionBar();
		gettingSettingPrefrences();
		setButtonIDandTextView();
		checkFirstTimeTheoryStart();
		settingPreference();
	}

	/**
	 * variable initialize for setting 
	 */
	private void gettingSettingPrefrences() {
		SharedPreferences pref = getSharedPreferences("SettingPrefrence",
				MODE_PRIVATE);
		// Any stored value other than Gujarati, Hindi, Telugu or Marathi leaves every text on this
		// screen in English.
		Language = pref.getString("LanguageOption", "English");
	}

	@Override
	public void onBackPressed() {
		// NEW_TASK with CLEAR_TASK makes the category list the root of a fresh task, and
		// NO_HISTORY keeps it off the back stack once the user leaves it.
		Intent practice_category = new Intent(this,
				Practice_Category_List.class);
		practice_category
				.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		finish();
		startActivity(practice_category);
	}

	/**
	 * creating action bar and properties of that 
	 */
	private void intilizationOfActionBar() {
		// Assumes the theme provides an action bar, since the result is used without a null check.
		actionBar = getActionBar();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#5DAF30")));
		actionBar.setIcon(R.drawable.practice_icon);
		actionBar.setDisplayShowTitleEnabled(false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Home (the up arrow enabled in intilizationOfActionBar) goes to the category list just as
		// the back key does.
		if (id == android.R.id.home) {
			Intent practice_category = new Intent(this,
					Practice_Category_List.class);
			practice_category
					.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			finish();
			startActivity(practice_category);
		} else if (id == R.id.action_settings) {
			Intent menuIntent = new Intent(this, menu_display.class);
			menuIntent
					.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			finish();
			startActivity(menuIntent);
		}
		return false;
	}

	//for setting according preferences
	private void settingPreference() {

		SharedPreferences settings_preference = getSharedPreferences(
				"SettingPrefrence", MODE_PRIVATE);
		// With no saved setting the count is 10, giving "To complete the theory test you have 10
		// random question answer".
		choicePracticeQuestion = settings_preference.getInt(
				"selectPraticeQuestion", 10);
		txtinstruction.setText("To complete the theory test you have "
				+ choicePracticeQuestion + " random question answer");
		LayoutInflater inflator = LayoutInflater.from(this);
		// The custom action bar layout is inflated without a parent and only attached by
		// setCustomView below, so its title can be localized first.
		View v = inflator.inflate(R.layout.custom_actionbar, null);
		TextView tv = (TextView) v.findViewById(R.id.actionbarTextView);
		tv.setText(getApplicationContext().getString(
				R.string.action_bar_practicce_test_label));
		// These checks are not exclusive in form, but only one can match a single Language value;
		// each one replaces the English instruction, button label and action bar title.
		if (Language.equalsIgnoreCase("Gujarati")) {
			txtinstruction.setText(" અહિ અભ્યાસ માટે તમને  "
					+ choicePracticeQuestion
					+ " પ્રશ્નો પુછવા માં આવશે. દરેક પ્રશ્નની નીચે તેના ત્રણ જ\u200bવાબ આપવામાં આવશે. જેમાંથી એક જ\u200bવાબ સાચો છે. તમારે એક સાચો જ\u200bવાબ શોધી ને સ્ક્રીન પર ટેપ કર\u200bવાની છે. બધા પ્રશ્નો પતી ગયા પછી તમે સાચા અને ખોટા જ\u200bવાબો સાથે પરિણામ દેખાશે. જેથી કરી ને તમે કયા જ\u200bવાબ ખૉટા છે અને તેનો સાચો જ\u200bવાબ જાણી શક્શો.");
			startNewTestButton
					.setText(getApplicationContext().getString(
							R.string.start_new_test_Button_GJ));
			tv.setText(getApplicationContext().getString(
					R.string.action_bar_practicce_test_label_GJ));

		}
		if (Language.equalsIgnoreCase("Hindi")) {
			txtinstruction.setText("   यहाँ आपको अभ्यास के लिए  "
					+ choicePracticeQuestion
					+ "  प्रश्न पूछे जायेंगे।  प्रत्येक प्रश्न के नीचे उनके 3 या 4 उत्तर दिए जायेंगे] उनमें से एक सही उत्तर है। आपको एक सही उत्तर खोजने  के लिए स्क्रीन पर टैप करना होगा। सभी सवालों खत्म हो  जाने के बाद आपको आपका परिणाम सही और गलत जवाब के साथ प्रदर्शित किया जाएगा। तो आप जो उत्तर गलत है इसका सही उत्तर पता कर पाएंगे। ");

			startNewTestButton
					.setText(getApplicationContext().getString(
							R.string.start_new_test_Button_HI));
			tv.setText(getApplicationContext().getString(
					R.string.action_bar_practicce_test_label_HI));
		}
		if (Language.equalsIgnoreCase("Telugu")) {
			txtinstruction
					.setText(getString(R.string.to_complete_the_theory_test_you_have_TE)
							+ choicePracticeQuestion
							+ " ప్రశ్నలు అడగబడతారు. ప్రతి ప్రశ్నలో, వారి 3 లేదా 4 సమాధానాలు మీకు ఇవ్వబడ్డాయి, వారిలో ఒకరు సరైన సమాధానం. మీరు సరైన సమాధానం కనుగొనేందుకు తెరపై నొక్కాలి. అన్ని ప్రశ్నలు ముగిసిన తర్వాత, మీ ఫలితం సరైన మరియు తప్పు జవాబులతో ప్రదర్శించబడుతుంది. తప్పు అని సమాధానం సరైన సమాధానం కనుగొనేందుకు చేయగలరు.");
			startNewTestButton
					.setText(getApplicationContext().getString(
							R.string.start_new_test_Button_TE));
			tv.setText(getApplicationContext().getString(
					R.string.action_bar_practicce_test_label_TE));
		}
		if (Language.equalsIgnoreCase("Marathi")) {
			txtinstruction.setText(" येथे आपण अभ्यास करण्यासाठी "
					+ choicePracticeQuestion
					+ " प्रश्न विचारले जाईल. सर्व प्रश्नांच्या खाली, तिला तीन व्हॅब दिले जातील.त्यापैकी एक योग्य आहे आपल्याला खरंच वेबबिली शोधण्यासाठी स्क्रीन टॅप करावं लागेल. सर्व प्रश्नांची सोडवणूक झाल्यानंतर, आपण फक्त सत्य आणि खोटे पद्यपर्थानेच परिणाम पाहू शकाल. असे केल्याने, आपण जे काही शब्द व शब्द शिकले आहेत ते समजू शकतील.");
			startNewTestButton
					.setText(getApplicationContext().getString(
							R.string.start_new_test_Button_MR));
			tv.setText(getApplicationContext().getString(
					R.string.action_bar_practicce_test_label_MR));
		}
		actionBar.setCustomView(v);

		// Without this flag the custom view set above would not be shown.
		actionBar.setDisplayShowCustomEnabled(true);
	}

	/**
	 *check category is started or not and set shared preference accordingly  
	 */
	private void checkFirstTimeTheoryStart() {
		SharedPreferences practiceTheoryPreferences = getSharedPreferences(
				"PracticeTheory", MODE_PRIVATE);

		// Runs only the first time a category is opened; once the flag is true, later visits keep
		// the session id already stored for that category.
		if (!practiceTheoryPreferences.getBoolean(category, false)) {
			SharedPreferences.Editor editor = practiceTheoryPreferences.edit();
			editor.putBoolean(category, true);
			editor.commit();
			// The session id is one past the value getNewTestID returns, so a return of 41 stores
			// 42 for this category.
			int nextTestId = dbHelper.getNewTestID() + 1;
			SharedPreferences sessionPreferences = getSharedPreferences(
					"PracticeTheorySession", MODE_PRIVATE);
			SharedPreferences.Editor editor1 = sessionPreferences.edit();
			editor1.putInt(category, nextTestId);
			editor1.commit();
		}
	}

	/**
	 * initialization of button and text view
	 */
	private void setButtonIDandTextView() {
		startNewTestButton = (Button) findViewById(R.id.startNewTestButton);
		startNewTestButton.setOnClickListener(this);
		txtinstructionNote = (TextView) findViewById(R.id.txtinstructionNote);
		txtNoteinstruction = (TextView) findViewById(R.id.txtNoteinstruction);
		selectedCategory = (TextView) findViewById(R.id.selectCategory);
		Intent intent = getIntent();
		// The incoming keys differ from the ones onClick sends on to the test screen.
		category = intent.getStringExtra("QuestionCategoryName");
		categoryId = intent.getStringExtra("QuestionCategoryId");

		// categoryId is also compared with equals below, so it must be present in the launching
		// intent.
		Log.e("categoryId", categoryId);

		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayoutNote);
		// Only this one category id shows the extra note block; every other category hides it with
		// GONE so it takes no space.
		if (categoryId.equals("7010")) {
			layout.setVisibility(View.VISIBLE);
			// English label and note are set first and then replaced when a listed language
			// matches.
			txtNoteinstruction.setText("Note:");
			txtinstructionNote.setText(R.string.categoryInstructionNote);
			if (Language.equalsIgnoreCase("Gujarati")) {
				txtNoteinstruction.setText("સૂચના:");
				txtinstructionNote
						.setText(R.string.categoryInstructionNote_Gujarati);
			}
			if (Language.equalsIgnoreCase("Hindi")) {
				txtNoteinstruction.setText("सूचना:");
				txtinstructionNote
						.setText(R.string.categoryInstructionNote_Hindi);
			}
			if (Language.equalsIgnoreCase("Telugu")) {
				txtNoteinstruction.setText("సమాచారం:");
				txtinstructionNote
						.setText(R.string.categoryInstructionNote_TE);
			}
			if (Language.equalsIgnoreCase("Marathi")) {
				txtNoteinstruction.setText("माहिती:");
				txtinstructionNote
						.setText(R.string.categoryInstructionNote_Marathi);
			}

		} else {
			layout.setVisibility(View.GONE);
		}
		selectedCategory.setText(category);
		// Bound last, yet still before settingPreference sets its text, because onCreate calls
		// this method first.
		txtinstruction = (TextView) findViewById(R.id.txtinstruction);
	}

	@Override
	public void onClick(View v) {
		// A new intent is made on each click; only the start button's id triggers the launch.
		start_practice = new Intent(this, start_practice_theory_test.class);
		start_practice.putExtra("category", category);
		start_practice.putExtra("categoryId", categoryId);
		switch (v.getId()) {
		case R.id.startNewTestButton:
			// Every start writes a fresh session id, replacing the one stored on the first visit,
			// so each press of the button begins a new test id.
			int nextTestId = dbHelper.getNewTestID() + 1;

			SharedPreferences sessionPreferences = getSharedPreferences(
					"PracticeTheorySession", MODE_PRIVATE);
			SharedPreferences.Editor editor = sessionPreferences.edit();
			editor.putInt(category, nextTestId);
			editor.commit();
			// Finishing first means back from the test screen does not return to these
			// instructions.
			finish();
			startActivity(start_practice);
			break;

		default:
			break;

		}

	}

	@Override
	protected void onStart() {
		// Logs a select-content event naming this screen each time the activity becomes visible,
		// before the superclass start runs.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "UA-00000000-0");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,
				"PRACTICE INSTRUCTION SCREEN");
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
				bundle);
		super.onStart();
	}

	@Override
	protected void onStop() {

		// Obtain the FirebaseAnalytics instance.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		super.onStop();
	}

}
