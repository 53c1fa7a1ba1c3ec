/*
 * Hosts the app's main menu screen: on creation it records a storage path, starts a web service
 * call, loads an icon font and checks a first-run flag. On first run, a language dialog that
 * cannot be cancelled must be answered before setSocialIcon and setButtonIDandListener wire up the
 * menu; later runs wire it up directly. The chosen language, kept in the SettingPrefrence store,
 * picks the localized menu button images and the exit toast text. onClick routes each tapped view
 * to another activity or an external link, and onBackPressed needs two presses within two seconds
 * to close the screen.
 */
package india.Driving_Licence_Test_RTO;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import india.Driving_Licence_Test_RTO.remote_connection.Webservice;

public class menu_display extends Activity implements OnClickListener {

	Button practice, setting, test, progress;
	TextView facebook_icon, ratingStart, about_us, help_icon;
	ImageView notification_icon;
	/**
	 * Static, so the last press time outlives this activity instance while the process lives; it
	 * starts at 0, which makes the first press always show the toast.
	 */
	private static long back_pressed;
	Typeface font;
	DBHelper dbHelper;
	Button start, next;
	int checkExitCount = 0;
	/**
	 * Set by the language dialog buttons and reread from preferences in onBackPressed; holds one
	 * of the five language names.
	 */
	String Language = "";
	private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_display);
		// Stores the app's private files directory plus RTOEXAM_SIGN under sdcardPath in the
		// ImagesPath store on every launch, overwriting any earlier value; apply writes it in the
		// background.
		getSharedPreferences("ImagesPath", MODE_PRIVATE).edit()
				.putString("sdcardPath", getFilesDir() + "/RTOEXAM_SIGN/").apply();
		new Webservice(this, false).GetApiCall();

		// For Hiding Title Bar in ActivityClass
		getActionBar().hide();
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		// Must run before setSocialIcon, which applies this font to the four icon text views;
		// otherwise font is still null when they get it.
		loadAssetFolderFont();
		SharedPreferences sharedPref1 = getSharedPreferences(
				"FirstTimeApplicationFlag", Context.MODE_PRIVATE);
		// The flag stays false until setPreference stores true, so the dialog appears only until a
		// language has been chosen once.
		if (sharedPref1.getBoolean("FirstTimeInstalledFlagStatus", false) == false)

		{
			chooselanguagedialog();
		}

		else {
			setSocialIcon();
			setButtonIDandListener();
		}

	}

	private void chooselanguagedialog() {
		// LayoutInflater : help open your xml file on class file
		LayoutInflater li = getLayoutInflater();
		final View view = li.inflate(R.layout.choose_default_language_layout,
				null);

		final Dialog dialog = new Dialog(this);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Back presses and outside taps cannot dismiss it, so the menu buttons stay without
		// listeners until one language button is tapped.
		dialog.setCancelable(false);

		TextView tempText = (TextView) view.findViewById(R.id.textViewtitle);
		final Button englishText = (Button) view.findViewById(R.id.English);
		final Button hindiText = (Button) view.findViewById(R.id.Hindi);
		final Button gujaratiText = (Button) view.findViewById(R.id.Gujarati);
		final Button teluguText = (Button) view.findViewById(R.id.Telugu);
		final Button marathiText = (Button) view.findViewById(R.id.Marathi);

		// Each script button is drawn in its own asset font so its label renders in that script;
		// English keeps the default typeface.
		Typeface hindifont = Typeface.createFromAsset(getAssets(),
				"KRISHNA.TTF");
		Typeface gujaratifont = Typeface.createFromAsset(getAssets(),
				"shruti.ttf");
		Typeface telugufont = Typeface.createFromAsset(getAssets(),
				"gautami.ttf");
		Typeface Marathifont = Typeface.createFromAsset(getAssets(),
				"marathi.ttf");

		hindiText.setTypeface(hindifont);
		gujaratiText.setTypeface(gujaratifont);
		teluguText.setTypeface(telugufont);
		marathiText.setTypeface(Marathifont);

		// Every language button runs the same steps in order: store the language, then wire the
		// icons and buttons so setButtonIDandListener reads the new value and picks matching
		// images, then close the dialog.
		englishText.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Language = "English";
				// Indices are English 0, Gujarati 1, Hindi 2, Telugu 3, Marathi 4, which differs
				// from the button order; the index is saved as selectlanguageIndex next to the
				// name.
				setPreference(Language, 0);
				setSocialIcon();
				setButtonIDandListener();
				dialog.dismiss();

			}
		});

		hindiText.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Language = "Hindi";
				setPreference(Language, 2);
				setSocialIcon();
				setButtonIDandListener();
				dialog.dismiss();
			}
		});

		gujaratiText.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Language = "Gujarati";
				setPreference(Language, 1);
				setSocialIcon();
				setButtonIDandListener();
				dialog.dismiss();
			}
		});
		teluguText.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Language = "Telugu";
				setPreference(Language, 3);
				setSocialIcon();
				setButtonIDandListener();
				dialog.dismiss();
			}
		});
		marathiText.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Language = "Marathi";
				setPreference(Language, 4);
				setSocialIcon();
				setButtonIDandListener();
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Writes to two stores: the first-run flag in FirstTimeApplicationFlag, then the language name
	 * and index in SettingPrefrence. commit is synchronous, so setButtonIDandListener, called
	 * right after, reads the new language.
	 */
	private void setPreference(String Language, int index) {
		SharedPreferences sharedPref2 = getSharedPreferences(
				"FirstTimeApplicationFlag", Context.MODE_PRIVATE);
		Editor prefEditor = sharedPref2.edit();
		prefEditor.putBoolean("FirstTimeInstalledFlagStatus", true);
		prefEditor.commit();
		// SAVE LANGUAGE SETTING...
		sharedPref2 = getSharedPreferences("SettingPrefrence", Context.MODE_PRIVATE);
		prefEditor = sharedPref2.edit();
		prefEditor.putString("LanguageOption", Language);
		prefEditor.putInt("selectlanguageIndex", index);
		prefEditor.commit();

	}

	/**
	 * Logs a select-content analytics event with item name DISPLAY MENU each time the menu becomes
	 * visible, including on return from other screens.
	 */
	@Override
	protected void onStart() {
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "UA-XXXXXXXX-X");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "DISPLAY MENU");
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
				bundle);
		super.onStart();
	}

	@Override

	protected void onResume() {

		super.onResume();

	}

	@Override
	protected void onStop() {
		// Only fetches the analytics instance again; no event is logged on stop.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		super.onStop();
	}

	

	/**
	 * Looks up the four menu buttons, routes their taps to onClick, and swaps their backgrounds to
	 * the images for the stored language. A missing setting reads as English, and English or any
	 * unmatched name leaves the layout's own backgrounds.
	 */
	private void setButtonIDandListener() {
		practice = (Button) findViewById(R.id.practice);
		practice.setOnClickListener(this);
		setting = (Button) findViewById(R.id.setting);
		setting.setOnClickListener(this);
		test = (Button) findViewById(R.id.test);
		test.setOnClickListener(this);
		progress = (Button) findViewById(R.id.progress);
		progress.setOnClickListener(this);

		// Menu button images follow the chosen language
		SharedPreferences sharedPref = getSharedPreferences("SettingPrefrence",
				Context.MODE_PRIVATE);
		String lang = sharedPref.getString("LanguageOption", "English");

		// The checks are separate ifs, but a given name can match only one of them, so at most one
		// image set is applied.
		if (lang.equalsIgnoreCase("Gujarati")) {
			practice.setBackgroundResource(R.drawable.menu_practice_gu);
			setting.setBackgroundResource(R.drawable.menu_setting_gu);
			test.setBackgroundResource(R.drawable.menu_test_gu);
			progress.setBackgroundResource(R.drawable.menu_progress_gu);
		}
		// To set language for Hindi
		if (lang.equalsIgnoreCase("Hindi")) {
			practice.setBackgroundResource(R.drawable.menu_practice_hi);
			setting.setBackgroundResource(R.drawable.menu_setting_hi);
			test.setBackgroundResource(R.drawable.menu_test_hi);
			progress.setBackgroundResource(R.drawable.menu_progress_hi);
		}
		// To set language for Telugu
		if (lang.equalsIgnoreCase("Telugu")) {
			practice.setBackgroundResource(R.drawable.menu_practice_te);
			setting.setBackgroundResource(R.drawable.menu_setting_te);
			test.setBackgroundResource(R.drawable.menu_test_te);
			progress.setBackgroundResource(R.drawable.menu_progress_te);
		}
		// Marathi reuses the Hindi images for practice, setting and test, and has its own progress
		// image.
		if (lang.equalsIgnoreCase("Marathi")) {
			practice.setBackgroundResource(R.drawable.menu_practice_hi);
			setting.setBackgroundResource(R.drawable.menu_setting_hi);
			test.setBackgroundResource(R.drawable.menu_test_hi);
			progress.setBackgroundResource(R.drawable.menu_progress_mr);
		}

	}

	/**
	 * Wires the four icon text views and the notification image to onClick; the text views use the
	 * icon font, so their text shows as glyphs.
	 */
	private void setSocialIcon() {
		facebook_icon = (TextView) findViewById(R.id.facebook_icon);
		facebook_icon.setOnClickListener(this);
		facebook_icon.setTypeface(font);
		ratingStart = (TextView) findViewById(R.id.rating_start);
		ratingStart.setOnClickListener(this);
		ratingStart.setTypeface(font);
		about_us = (TextView) findViewById(R.id.about_us);
		about_us.setOnClickListener(this);
		about_us.setTypeface(font);
		help_icon = (TextView) findViewById(R.id.help_icon);
		help_icon.setOnClickListener(this);
		help_icon.setTypeface(font);
		notification_icon = (ImageView) findViewById(R.id.notification_icon);
		notification_icon.setOnClickListener(this);
	}

	private void loadAssetFolderFont() {
		// get the access of Assets folder font and load it in font type face
		font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the tapped view's id; an id with no case is ignored.
		switch (v.getId()) {
		case R.id.practice:
			practiceButtonClickEventHandle();
			break;
		case R.id.test:
			testButtonClickEventHandle();
			break;
		case R.id.progress:
			progressButtonClickEventHandle();
			break;
		case R.id.setting:
			settingButtonClickEventHandle();
			break;
		case R.id.facebook_icon:
			Intent facebookIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/pages/example-page/000000000000000"));
			startActivity(facebookIntent);
			break;
		// Opens the app's store page in a viewer app. If no activity handles it, the same intent
		// is tried a second time, and a toast follows if that also fails.
		case R.id.rating_start:
			Intent ratingIntent = new Intent(Intent.ACTION_VIEW);
			ratingIntent
					.setData(Uri
							.parse("https://play.google.com/store/apps/details?id=india.Driving_Licence_Test_RTO&hl=en"));
			if (!MyStartActivity(ratingIntent)) {
				ratingIntent
						.setData(Uri
								.parse("https://play.google.com/store/apps/details?id=india.Driving_Licence_Test_RTO&hl=en"));
				if (!MyStartActivity(ratingIntent))
					Toast.makeText(this.getBaseContext(),
							"Could not open Android market, please install the market app.",
							Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.about_us:
			// create object of Intent class and pass current class name and destination class name
			Intent intent = new Intent(menu_display.this,
					instructionActivity.class);
			// Both about and help open instructionActivity; only the page_name extra, about_us or
			// help_page, tells them apart.
			intent.putExtra("page_name", "about_us");
			startActivity(intent);

			break;
		case R.id.help_icon:
			// create object of Intent class and pass current class name and destination class name
			Intent intent2 = new Intent(menu_display.this, instructionActivity.class);
			intent2.putExtra("page_name", "help_page");
			startActivity(intent2);
			break;
		case R.id.notification_icon:
			startActivity(new Intent(menu_display.this, NotificationListActivity.class));
			break;
		
		}
	}

	/**
	 * Reports whether an activity accepted the intent: true after a normal start, false only when
	 * ActivityNotFoundException is thrown, so the caller can fall back.
	 */
	private boolean MyStartActivity(Intent aIntent) {
		try {
			startActivity(aIntent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/**
	 * Example: a press at time 10000 ms shows the toast and stores 10000. A press at 11500 gives
	 * 12000 > 11500 and finishes. A press at 12500 instead fails the test, shows the toast again
	 * and restarts the window.
	 */
	public void onBackPressed() {
		// a second back press within two seconds exits
		if (back_pressed + 2000 > System.currentTimeMillis())
			finish();
		else {
			SharedPreferences sharedPref = getSharedPreferences("SettingPrefrence",
					Context.MODE_PRIVATE);
			// Reread on every press so the toast follows the currently stored language rather than
			// the field's earlier value.
			Language = sharedPref.getString("LanguageOption", "English");

			// A language outside these five shows no toast, but the press is still timed.
			if (Language.equalsIgnoreCase("English"))
				Toast.makeText(this.getBaseContext(),
						"Press once again to exit!", Toast.LENGTH_SHORT).show();
			if (Language.equalsIgnoreCase("Gujarati"))
				Toast.makeText(this.getBaseContext(), "બહાર નીકળવા ફરી એક વાર દબાવો!",
						Toast.LENGTH_SHORT).show();
			if (Language.equalsIgnoreCase("Hindi"))
				Toast.makeText(this.getBaseContext(), "बाहर निकलने के लिए एक बार फिर दबाएं!",
						Toast.LENGTH_SHORT).show();
			if (Language.equalsIgnoreCase("Telugu"))
				Toast.makeText(this.getBaseContext(), "నిష్క్రమించడానికి మరోసారి నొక్కండి!", Toast.LENGTH_SHORT).show();
			if (Language.equalsIgnoreCase("Marathi"))
				Toast.makeText(this.getBaseContext(), "बाहेर पडण्यासाठी पुन्हा एकदा दाबा!",
						Toast.LENGTH_SHORT).show();
		}
		// Stored after both branches, so each press, finishing or not, becomes the new reference
		// time.
		back_pressed = System.currentTimeMillis();
	}

	/**
	 * Each menu handler starts one activity and keeps this menu on the back stack, so returning
	 * lands here and onStart logs again.
	 */
	private void progressButtonClickEventHandle() {
		// create object of Intent class
		Intent i = new Intent(menu_display.this, progress_report.class);
		// pass intent to start new activity
		startActivity(i);
	}

	private void settingButtonClickEventHandle() {
		// create object of Intent class and pass current class name and
		// destination class name
		Intent i = new Intent(menu_display.this, setting_activity.class);
		// pass intent to start new activity
		startActivity(i);
	}

	private void practiceButtonClickEventHandle() {
		// create object of Intent class and pass current class name and
		// destination class name
		Intent i = new Intent(menu_display.this, Practice_Category_List.class);
		// pass intent to start new activity
		startActivity(i);
	}

	private void testButtonClickEventHandle() {
		// create object of Intent class and pass current class name and
		// destination class name
		Intent i = new Intent(menu_display.this, start_game_instruction.class);
		// pass intent to start new activity
		startActivity(i);
	}

}
