/*
 * Shows a read-only, swipeable review of one test's answered questions, one question per page,
 * with the correct options and any explanation marked. onCreate reads the test id, starting index
 * and tab from the launching Intent and loads the matching question ids. It reads the language
 * setting, builds a localized action bar, then attaches a pager adapter. For each page the adapter
 * builds a new layout and fills it in a fixed order: question text and image, option checkboxes,
 * explanation, then right/wrong marks. Those steps share activity fields (current layout, checkbox
 * list, question id), so each page must be built completely before the next one starts.
 */
package india.Driving_Licence_Test_RTO;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import india.Driving_Licence_Test_RTO.crypto.CryptLib;

import java.io.File;
import java.util.ArrayList;

/**
 * Because every pager page is built by writing into the shared fields below, the activity supports
 * only one page construction at a time, which is how ViewPager calls instantiateItem on the main
 * thread.
 */
public class Question_Display_For_Review_Question extends Activity {
	DBHelper dbHelper = null;
	Button sendIssueReportMail;
 	int counter = 1;
	/**
	 * Checkboxes of the page currently being built; cleared at the start of each
	 * displayQuestionOption call and read by displayRightORWrongOption for that same page.
	 */
	ArrayList<CheckBox> cbArray = null;
	/**
	 * Question ids in pager order: pager position N shows the question whose id is at index N, and
	 * the list size is both the page count and the total shown in the subtitle.
	 */
	ArrayList<Integer> colletionOfQuestionIdFromResults = null;
	/**
	 * Checkboxes whose option row was flagged correct; displayRightORWrongOption matches against
	 * them by view id, not by object identity.
	 */
	ArrayList<CheckBox> collectionOfTrueOptionId = null;
    /**
     * The initial value is overwritten in getQuestionIdfromResult with the "IndexNumber" extra,
     * which falls back to 0 (the first page) when the extra is absent.
     */
    int Current_index_of_Question = 1;
    private FirebaseAnalytics mFirebaseAnalytics;
	ViewPager vp;
	private int currentPage;
	/**
	 * Container for the page being built; replaced with a fresh layout for every page before the
	 * display methods append to it.
	 */
	LinearLayout QuestionDisplaylayout;
	/**
	 * Id of the question on the page being built, set by displayNewQuestion and used afterwards by
	 * displayRightORWrongOption to fetch the stored answer.
	 */
	String QuestionID;
	/**
	 * Language name from preferences; every per-language branch compares it ignoring case, and a
	 * value matching none of them leaves texts unset.
	 */
	String Language;
	Typeface font;
	Typeface gujarati;
	Typeface hindi;
    Typeface telugu;
    Typeface marathi;
	private ActionBar actionBar;
	TextView subTitle;
	int testid;
	/**
	 * Id put into the issue-report mail subject; starts as the first question id and follows the
	 * selected page afterwards.
	 */
	String hintId;
	ScrollView sv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order of the calls below matters: the report button must exist before the action bar
		// sets its label, and getQuestionIdfromResult must fill Language and the id list before
		// the action bar and the adapter read them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_display_for_review_question);
		font = Typeface.createFromAsset(getAssets(),
				"fontawesome-webfont.ttf");
		gujarati = Typeface.createFromAsset(getAssets(), "shruti.ttf");
		hindi = Typeface.createFromAsset(getAssets(), "KRISHNA.TTF");
        telugu = Typeface.createFromAsset(getAssets(), "gautami.ttf");
        marathi = Typeface.createFromAsset(getAssets(), "marathi.ttf");
		dbHelper = new DBHelper(getApplicationContext());
		colletionOfQuestionIdFromResults = new ArrayList<Integer>();
		cbArray = new ArrayList<CheckBox>();
		collectionOfTrueOptionId = new ArrayList<CheckBox>();
		vp = (ViewPager) findViewById(R.id.viewPager);
		sendMailForIssueReport();
		getQuestionIdfromResult();
		intilizationOfActionBar();
		vp.setAdapter(new MyPagesAdapter());
		vp.setOnPageChangeListener(new DetailOnPageChangeListener());
		// Opens on the page given by the launching Intent; with an out-of-range index ViewPager
		// clamps to the nearest valid page.
		vp.setCurrentItem(Current_index_of_Question);
	}

	/**
	 * Wires the report button to a mail chooser whose subject carries the id of the question
	 * currently on screen, read from hintId when the button is tapped rather than when it is set
	 * up.
	 */
	private void sendMailForIssueReport() {
		sendIssueReportMail = (Button) findViewById(R.id.sendIssueReport);
		sendIssueReportMail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				// The message/rfc822 type limits the chooser to apps that handle mail.
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { "reports@support.example" });
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Regarding Wrong answer in Question id : " + hintId);
				emailIntent.putExtra(Intent.EXTRA_TEXT,
						"Report issue related to one of following: \n type [YES] below type of issue you have found\n\n1) I have found issue in given Question \n\n2) I have found issue in given Question options \n\n3) I have found issue in given Question's answer \n\nthanks");
				try {
					startActivity(Intent.createChooser(emailIntent,"Send mail..."));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(Question_Display_For_Review_Question.this,
							"There are no email clients installed.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Replaces the plain title with a custom view holding a title and a "question X / total"
	 * subtitle, localized from string resources for the five supported languages. The subtitle
	 * always starts with 1 here; DetailOnPageChangeListener rewrites it on page changes.
	 */
	private void intilizationOfActionBar() {
	 	actionBar = getActionBar();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color .parseColor("#5DAF30")));
		actionBar.setIcon(R.drawable.result_icon);
		actionBar .setDisplayShowTitleEnabled(false);
		final LayoutInflater inflater = LayoutInflater.from(this);
		final View customNav = inflater.inflate(R.layout.mock_test_custom_layout, null);
		TextView abTitle = (TextView) customNav .findViewById(R.id.actionBarTitle);
		subTitle = (TextView) customNav .findViewById(R.id.actionBarSubTitle);
		if (Language.equalsIgnoreCase("Gujarati")) {
			abTitle.setText(getApplicationContext().getString(R.string.action_bar_your_answers_label_GJ));
			subTitle.setText(getApplicationContext().getString(R.string.action_bar_question_label_GJ) + " 1" + " /"+ colletionOfQuestionIdFromResults.size());
			sendIssueReportMail.setText(getApplicationContext().getString(R.string.sendIssueReport_GJ));
		}
		if (Language.equalsIgnoreCase("English")) {
			abTitle.setText(getApplicationContext().getString(R.string.action_bar_your_answers_label));
			sendIssueReportMail.setText(getApplicationContext().getString(R.string.sendIssueReport));
			subTitle.setText(getApplicationContext().getString(R.string.action_bar_question_label) + " 1"+ " /"+ colletionOfQuestionIdFromResults.size());
		}
		if (Language.equalsIgnoreCase("Hindi")) {
			abTitle.setText(getApplicationContext().getString(R.string.action_bar_your_answers_label_HI));
			sendIssueReportMail.setText(getApplicationContext().getString(R.string.sendIssueReport_HI));
			// The Hindi label uses a different separator between the position and the total than
			// the other languages.
			subTitle.setText(getApplicationContext().getString(R.string.action_bar_question_label_HI) + " 1"+  " \u092e\u0947\u0902  "+ colletionOfQuestionIdFromResults.size());
		}
        if (Language.equalsIgnoreCase("Telugu")) {
            abTitle.setText(getApplicationContext().getString(R.string.action_bar_your_answers_label_TE));
            sendIssueReportMail.setText(getApplicationContext().getString(R.string.sendIssueReport_TE));
            subTitle.setText(getApplicationContext().getString(R.string.action_bar_question_label_TE) + " 1" + " / "+ colletionOfQuestionIdFromResults.size());
        }
        if (Language.equalsIgnoreCase("Marathi")) {
            abTitle.setText(getApplicationContext().getString(R.string.action_bar_your_answers_label_MR));
            sendIssueReportMail.setText(getApplicationContext().getString(R.string.sendIssueReport_MR));
            subTitle.setText(getApplicationContext().getString(R.string.action_bar_question_label_MR) + " 1" + " / "+ colletionOfQuestionIdFromResults.size());
        }
        actionBar.setCustomView(customNav);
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
		// Both handled items end the activity; the result is false in every case, so the menu item
		// is reported as unhandled.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.action_settings:
			// Finishing first and then starting menu_display with CLEAR_TASK and NEW_TASK replaces
			// the whole back stack with the menu screen, so Back from there will not return to
			// this review.
			finish();
			Intent intent = new Intent(this, menu_display.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			break;
		}
		return false;
	}

	/**
	 * Appends an explanation box under the options only when the stored hint for this question and
	 * language is non-empty. The stored text is decrypted and reformatted per language, and any
	 * error such as a failed decrypt is printed and leaves the page without a hint.
	 */
	private void displayHintOfQuestion(int questionId) {
		try {
			if (!dbHelper.getHintOfQuestion(String.valueOf(questionId),
					Language).isEmpty()) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 50, 10, 5);
				TextView hint = new TextView(this);
				hint.setTextColor(Color.WHITE);
				float pixels = 1.5f;
				float densityFactor = getResources().getDisplayMetrics().density;
				// Extra left padding is 1.5 plus ten density-independent pixels; for example at
				// density 2.0 that is 1.5 + 20 = 21.5, truncated to 21 px.
				float totalPixels = pixels + (densityFactor * 10);
				hint.setPadding(
						hint.getPaddingLeft() + (int) (totalPixels),
						hint.getPaddingTop(),
						hint.getPaddingRight(),
						hint.getPaddingBottom());
				hint.setLayoutParams(params);
				if(Language .equalsIgnoreCase("Gujarati")){
					// Gujarati collapses only runs of spaces, trims, tightens spaced commas and
					// full stops, and turns line breaks into spaces.
					hint.setText(
							"સમજૂતી: \n"
									+ CryptLib
									.decrypt(
											dbHelper .getHintOfQuestion(String.valueOf(questionId),
													Language))
									.replaceAll("( +)", " ")
									.trim().replace(" , ", ", ")
									.replace(" . ", ".")
									.replace("\n", " ")
									.replace("\r", ""));
					hint.setTypeface(gujarati, Typeface.NORMAL);
				}
				if(Language .equalsIgnoreCase("Hindi")){
					// Hindi text is not trimmed. After collapsing whitespace and deleting line
					// breaks, spaces around each run of "]" are removed and the run becomes a
					// single "] ", and the same is done for "A". For example "x ] ] y" becomes
					// "x]]y" and then "x] y".
					hint.setText("विवरण: \n"
							+ CryptLib
							.decrypt(dbHelper .getHintOfQuestion(
									String.valueOf(questionId),
									Language))
							.replaceAll("\\s+", " ")
							.replace("\r\n", "")
							.replace("\n\r", "")
							.replace("\r", "")
							.replace("\n", "")
							.replaceAll("( ] )+|( ])+|(] )+",
									"]")
							.replaceAll("]+", "] ")
							.replaceAll("( A )+|( A)+|(A )+",
									"A")
							.replaceAll("A+", "A "));
					hint.setTextSize(20.0f);
					hint.setTypeface(hindi, Typeface.NORMAL);
				}
				if(Language .equalsIgnoreCase("English")){
					hint.setText(
							"Explanation: \n"
									+ CryptLib
									.decrypt(dbHelper .getHintOfQuestion(
											String.valueOf(questionId),
											Language)).replaceAll("\\s+", " ")
									.trim()
									.replace(" , ", ", ")
									.replace("\n", " ")
									.replace("\r", ""));
					hint.setTypeface(font, Typeface.NORMAL);
				}
				if(Language .equalsIgnoreCase("Telugu")){
					hint.setText(
							"వివరణ: \n"
									+ CryptLib
									.decrypt(dbHelper .getHintOfQuestion(
											String.valueOf(questionId),
											Language)).replaceAll("\\s+", " ")
									.trim()
									.replace(" , ", ", ")
									.replace("\n", " ")
									.replace("\r", ""));
					hint.setTypeface(font, Typeface.NORMAL);
				}
				if(Language .equalsIgnoreCase("Marathi")){
					hint.setText(
							"स्पष्टीकरण: \n"
									+ CryptLib
									.decrypt(dbHelper .getHintOfQuestion(
											String.valueOf(questionId),
											Language)).replaceAll("\\s+", " ")
									.trim()
									.replace(" , ", ", ")
									.replace("\n", " ")
									.replace("\r", ""));
					hint.setTypeface(font, Typeface.NORMAL);
				}
				hint.setBackgroundResource(R.drawable.hint_style);
				QuestionDisplaylayout.addView(hint);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks the options of the page just built. Options listed in the stored answer for this test
	 * and question are drawn with the false mark and left unchecked. Then every option whose id
	 * matches a correct one is redrawn with the true mark and checked. Because the correct pass
	 * runs last, a chosen correct option ends up shown as correct. For example with stored "12,14"
	 * and correct id 14, option 12 shows the false mark and 14 the true one.
	 */
	private void displayRightORWrongOption() {
		for (int i = 0; i < cbArray.size(); i++) {
			// Fixed left padding leaves room for the mark drawable that replaces the transparent
			// button below.
			cbArray.get(i).setPadding(65, 5, 5, 5);
		}
		// The stored value is split on commas and each part is compared with a checkbox id as a
		// string, so an empty value yields a single empty part that matches nothing.
		String[] collectionofOptionID = dbHelper .getOptionForResults(testid,QuestionID)
				.split(",");
		for (int i = 0; i < collectionofOptionID.length; i++) {
			for (int j = 0; j < cbArray.size(); j++) {
				if (String.valueOf(cbArray.get(j).getId()).equals(
						collectionofOptionID[i])) {
					CheckBox cb = cbArray.get(j);
					cb.setButtonDrawable(R.drawable.checkmark_false);
					cb.setChecked(false);
				}
			}
		}
		for (int i = 0; i < cbArray.size(); i++) {
			for (int j = 0; j < collectionOfTrueOptionId.size(); j++) {
				if (cbArray.get(i).getId() == collectionOfTrueOptionId.get(j)
						.getId()) {
					CheckBox cb = cbArray.get(i);
					cb.setButtonDrawable(R.drawable.checkmark_true_review_answer);
					cb.setChecked(true);
				}
			}
		}
	}

	/**
	 * Adds one disabled checkbox per option row of the question, each wrapped in its own
	 * horizontal layout, and records which ones are correct. Any exception, such as a non-numeric
	 * option id, stops the loop and is printed, so the page shows only the options added before
	 * the failure.
	 */
	private void displayQuestionOption(int questionId) {
		cbArray.clear();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 0, 10, 5);
		try {
			Cursor option = dbHelper.getColletionOfOption(questionId);
			// if we have records then add them to our layout
			while (option.moveToNext()) {
				LinearLayout layout = new LinearLayout(this);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				layoutParams.setMargins(0, 8, 0, 0);
				layout.setLayoutParams(layoutParams);
				CheckBox questionOption = new CheckBox(this);
				questionOption.setTextColor(Color.WHITE);
				float pixels = 1.5f;
				final float densityFactor = getResources().getDisplayMetrics().density;
				final float totalPixels = pixels + (densityFactor * 10);
				questionOption.setPadding(
						questionOption.getPaddingLeft() + (int) (totalPixels),
						questionOption.getPaddingTop(),
						questionOption.getPaddingRight(),
						questionOption.getPaddingBottom());
				questionOption.setLayoutParams(params);
				// Each language shows text only when its raw column is non-empty; otherwise the
				// checkbox keeps empty text but is still added, marked and counted.
				if (Language.equalsIgnoreCase("Gujarati")
						&& !option .getString(
						option.getColumnIndex("OptionText_GU"))
						.isEmpty()) {
					questionOption.setText(CryptLib
							.decrypt(
									option.getString(option
											.getColumnIndex("OptionText_GU")))
							.replaceAll("\\s+", " ").trim()
							.replace("\n", " ").replace("\r", ""));
					questionOption.setTypeface(gujarati);
				}
				if (Language.equalsIgnoreCase("English")
						&& !option .getString(option .getColumnIndex("OptionText"))
						.isEmpty()) {
					questionOption.setText(CryptLib
							.decrypt(
									option.getString(option
											.getColumnIndex("OptionText")))
							.replaceAll("\\s+", " ").trim()
							.replace("\n", " ").replace("\r", ""));
					questionOption.setTypeface(font);
				}
				if(Language .equalsIgnoreCase("Hindi")
						&& !option.getString(option.getColumnIndex("OptionText_HI"))
						.isEmpty()){
					questionOption.setText(CryptLib
							.decrypt(
									option.getString(option
											.getColumnIndex("OptionText_HI")))
							.replaceAll("\\s+", " ")
							.replace("\r\n", "")
							.replace("\n\r", "")
							.replace("\r", "")
							.replace("\n", "")
							.replaceAll("( ] )+|( ])+|(] )+","]")
							.replaceAll("]+", "] ")
							.replaceAll("( A )+|( A)+|(A )+","A")
							.replaceAll("A+", "A "));
					questionOption.setTypeface(hindi);
					questionOption.setTextSize(20.0f);
				}
                if(Language .equalsIgnoreCase("Telugu")
                        && !option.getString(option.getColumnIndex("OptionText_TE"))
                        .isEmpty()){
                    String teluguToptext =  CryptLib.decrypt(option.getString(option.getColumnIndex("OptionText_TE"))).replaceAll("\\s+", " ").trim() .replace("\n", " ").replace("\r", "");
                    questionOption.setText(teluguToptext);
                    questionOption.setTypeface(telugu);
                    // Telugu and Marathi options whose cleaned text is blank become INVISIBLE,
                    // which hides them but keeps their space in the layout.
                    if(teluguToptext.trim().isEmpty()){
                        questionOption.setVisibility(View.INVISIBLE);
                    }
                }
                if(Language .equalsIgnoreCase("Marathi")
                        && !option.getString(option.getColumnIndex("OptionText_MR"))
                        .isEmpty()){
                    String marathiToptext =  CryptLib.decrypt(option.getString(option.getColumnIndex("OptionText_MR"))).replaceAll("\\s+", " ").trim() .replace("\n", " ").replace("\r", "");
                    questionOption.setText(marathiToptext);
                    questionOption.setTypeface(marathi);
                    if(marathiToptext.trim().isEmpty()){
                        questionOption.setVisibility(View.INVISIBLE);
                    }
                }
				// The option id becomes the view id, and displayRightORWrongOption matches stored
				// answers and correct options through it.
				questionOption.setId(Integer.parseInt(option.getString(option .getColumnIndex("QuestionOptionID"))));
				// Disabled so the review cannot be changed by tapping; checked states are set only
				// in code.
				questionOption.setEnabled(false);
				cbArray.add(questionOption);
				questionOption .setButtonDrawable(android.R.color.transparent);
				questionOption .setBackgroundResource(R.drawable.checkbox_selector);
				String imageFileName = option.getString(option.getColumnIndex("OptionImage"));
				// Any name containing the placeholder file name is treated as no image.
				if (imageFileName != null && imageFileName.contains("noImage.jpg")) {
					imageFileName = "noImage.jpg";
				}
				if (imageFileName != null && !imageFileName.isEmpty()&& !imageFileName.equals("noImage.jpg")) {
					File imageFile = new File( getSdcardPathName() + "/"+ imageFileName);
					if (imageFile.exists()) {
						// An option image found under the stored images folder is drawn below the
						// option text.
						questionOption.setCompoundDrawablesWithIntrinsicBounds(null,null,null,new BitmapDrawable(getResources(), BitmapFactory.decodeFile(imageFile.getAbsolutePath())));
					}
				}
				layout.addView(questionOption);
				QuestionDisplaylayout.addView(layout);
				// Called for every option after it is added, so the correct list gains this
				// checkbox whenever its row's flag reads "true" in any case.
				CollectionOfTrueQuestionOptionsID(
						option.getString(option .getColumnIndex("IsCorrectOption")),
						questionOption);
			}
			option.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the question block for the given id from the first row returned by the database and
	 * appends it to the current page container. Only the label column of the current language is
	 * shown. A named image is added only when its file exists. Exceptions are printed and leave
	 * the page without the block.
	 */
	private void displayNewQuestion(int questionId) {
		QuestionID = String.valueOf(questionId);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams QuestionLayoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		QuestionLayoutParams.setMargins(14, 14, 14, 8);
		layout.setLayoutParams(QuestionLayoutParams);
		try {
			// Only the first row of the cursor is used; an empty cursor adds nothing to the page.
			Cursor questions = dbHelper.getQuestion(1,questionId);
			// if we have records then add them to our layout
			if (questions.moveToFirst()) {
				TextView question = new TextView(this);
				if(Language .equalsIgnoreCase("English")){
					question.setText(CryptLib
							.decrypt(
									questions.getString(questions
											.getColumnIndex("QuestionLabel")))
							.replaceAll("\\s+", " ").trim()
							.replace("\n", " ").replace("\r", ""));
					// getDimension returns pixels, and setTextSize reads that number as scaled
					// pixels.
					float englishDimension = getResources().getDimension(R.dimen.QuestionLabelTextSize);
					question.setTextSize(englishDimension);
					question.setTypeface(font, Typeface.BOLD);
				}
				if(Language .equalsIgnoreCase("Hindi")){
					question.setText(CryptLib.decrypt(questions
							.getString(questions.getColumnIndex("QuestionLabel_HI")))
							.replaceAll("\\s+", " ")
							.replace("\r\n", "")
							.replace("\n\r", "").replace("\r", "")
							.replace("\n", "")
							.replaceAll("( ] )+|( ])+|(] )+","]")
							.replaceAll("]+", "] ")
							.replaceAll("( A )+|( A)+|(A )+","A")
							.replaceAll("A+", "A "));
					question.setTypeface(hindi, Typeface.BOLD);
					question.setTextSize(20.0f);
				}
				if(Language .equalsIgnoreCase("Gujarati")){
					question.setText(CryptLib.decrypt(questions.getString(questions.getColumnIndex("QuestionLabel_GU"))).replaceAll("\\s+", " ").trim().replace("\n", " ").replace("\r", ""));
					question.setTypeface(gujarati, Typeface.BOLD);
					float gujaratiDimension = getResources().getDimension(R.dimen.QuestionLabelTextSize);
					question.setTextSize(gujaratiDimension);
				}
                if(Language .equalsIgnoreCase("Telugu")){
                    question.setText(CryptLib.decrypt(questions.getString(questions.getColumnIndex("QuestionLabel_TE"))).replaceAll("\\s+", " ").trim().replace("\n", " ").replace("\r", ""));
                    question.setTypeface(telugu, Typeface.BOLD);
                    float teluguDimension = getResources().getDimension(R.dimen.QuestionLabelTextSize);
                    question.setTextSize(teluguDimension);
                }
                if(Language .equalsIgnoreCase("Marathi")){
                    question.setText(CryptLib.decrypt(questions.getString(questions.getColumnIndex("QuestionLabel_MR"))).replaceAll("\\s+", " ").trim().replace("\n", " ").replace("\r", ""));
                    question.setTypeface(marathi, Typeface.BOLD);
                    question.setTextSize(20.0f);
                }
				question.setTextColor(Color.BLACK);
				question.setPadding(5, 5, 5, 5);
				layout.addView(question);
				String imageFileName = questions.getString(questions .getColumnIndex("QuestionImage"));
				// Unlike the option code, this path calls the image name without a null check, so
				// a null column throws and is caught below, dropping the block before it is
				// attached.
				if (imageFileName.contains("noImage.jpg")) {
					imageFileName = "noImage.jpg";
				}
				if (!imageFileName.isEmpty()&& !imageFileName.equalsIgnoreCase("noImage.jpg")) {
					LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
					ImageView imageView = new ImageView(this);
					// Fixed 280 x 280 pixels, stretched with FIT_XY regardless of the bitmap's
					// aspect ratio.
					layoutParam.width = 280;
					layoutParam.height = 280;
					imageView.setLayoutParams(layoutParam);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					File imgFile = new File(getSdcardPathName() + "/"+ imageFileName);
					if (imgFile.exists()) {
						imageView.setImageBitmap(BitmapFactory .decodeFile(imgFile.getAbsolutePath()));
						imageView.setLayoutParams(layoutParam);
						layout.addView(imageView);
					}
				}
				TextView separator = new TextView(this);
				separator.setHeight(5);
				layout.addView(separator);
				QuestionDisplaylayout.addView(layout);
			}
			questions.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Folder for question and option images, read from the "ImagesPath" preferences with a
	 * built-in fallback path; callers append "/" and the file name.
	 */
	private String getSdcardPathName() {
		SharedPreferences prefs = getSharedPreferences("ImagesPath",MODE_PRIVATE);
		String ImagesPath = prefs.getString("sdcardPath", "/RTOEXAM_SIGN/");
		return ImagesPath;
	}
	/**
	 * Adds the checkbox to the correct list only for a case-insensitive "true"; any other value,
	 * such as "false" or "1", is ignored.
	 */
	private void CollectionOfTrueQuestionOptionsID(String correctOption,
			CheckBox questionOption) {
		if (correctOption.equalsIgnoreCase("true")) {
			collectionOfTrueOptionId.add(questionOption);
		}
	}
	@Override
	protected void onStart() {
		// Logs one select-content analytics event each time the screen becomes visible, including
		// after returning from another screen.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		final Bundle params = new Bundle();
		params.putString(FirebaseAnalytics.Param.ITEM_ID, "YOUR_ANALYTICS_ID");
		params.putString(FirebaseAnalytics.Param.ITEM_NAME, "QUESTION DISPLAY FOR REVIEW SCREEN");
		params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
		super.onStart();
	}
	@Override
	protected void onStop() {
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		super.onStop();
	}
	/**
	 * Reads the launch extras, loads the question ids for that test and tab, and reads the
	 * language. The list must hold at least one id, because get(0) throws on an empty list.
	 */
	private void getQuestionIdfromResult() {
		Intent i = getIntent();
		testid = i.getIntExtra("testId", 0);
	 	Current_index_of_Question = i.getIntExtra("IndexNumber", 0);
 		int tabNumber = i.getIntExtra("tabsIndex", 0);
		colletionOfQuestionIdFromResults = dbHelper .getQuestionIdsFromResult(testid, tabNumber);
		// Keeping every page off screen means each page is built once and stays in memory, instead
		// of being rebuilt when swiping back.
		vp.setOffscreenPageLimit(colletionOfQuestionIdFromResults.size());
		hintId = String.valueOf(colletionOfQuestionIdFromResults.get(0));
		SharedPreferences prefs = getSharedPreferences("SettingPrefrence",MODE_PRIVATE);
		Language = prefs.getString("LanguageOption", "English");
	}
	/**
	 * Adapter that turns each pager position into a scrollable page built from scratch from the
	 * database.
	 */
	class MyPagesAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return colletionOfQuestionIdFromResults.size();
		}
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// The new ScrollView and container are stored in shared fields, so the display methods
			// must finish here before another page is built.
			sv = new ScrollView(getApplicationContext());
			sv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			loadQuestionDisplayAnimation();
			MoveToNextQuestion(position);
			sv.addView(QuestionDisplaylayout);
			// The returned ScrollView is the page key, which isViewFromObject compares by identity
			// and destroyItem removes.
			container.addView(sv, 0);
			return sv;
		}

		private void loadQuestionDisplayAnimation() {
			QuestionDisplaylayout = new LinearLayout(getApplicationContext());
			QuestionDisplaylayout.setOrientation(LinearLayout.VERTICAL);
		}

		/**
		 * Runs the display steps in the order the marks need: question (sets QuestionID), options
		 * (fills the checkbox lists), hint, then marks. Any exception is swallowed, so a failing
		 * page shows whatever was added before it.
		 */
		private void MoveToNextQuestion(final int position) {
			try {
				displayNewQuestion(colletionOfQuestionIdFromResults .get(position));
				displayQuestionOption(colletionOfQuestionIdFromResults.get(position));
				displayHintOfQuestion(colletionOfQuestionIdFromResults.get(position));
				displayRightORWrongOption();
			} catch (Exception e) {
			}
		}
		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			container.removeView((View) object);
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
	/**
	 * Keeps hintId and the "question X / total" subtitle in step with the selected page; for
	 * example position 4 of 20 ids shows "5 / 20".
	 */
	public class DetailOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			hintId = String.valueOf(colletionOfQuestionIdFromResults.get(position));
			if (Language.equalsIgnoreCase("Gujarati")) {
				subTitle.setText(getApplicationContext().getString( R.string.action_bar_question_label_GJ) + " "+ (position + 1) + " / "+ colletionOfQuestionIdFromResults .size());
			}
			if (Language.equalsIgnoreCase("English")) {
				subTitle.setText(getApplicationContext().getString( R.string.action_bar_question_label) + " "+ (position + 1) + " / "+ colletionOfQuestionIdFromResults .size());
			}
			if (Language.equalsIgnoreCase("Hindi")) {
				subTitle.setText(getApplicationContext().getString( R.string.action_bar_question_label_HI) + " "+ (position + 1) + " \u092e\u0947\u0902  "+ colletionOfQuestionIdFromResults .size());
			}
            if (Language.equalsIgnoreCase("Telugu")) {
                subTitle.setText(getApplicationContext().getString( R.string.action_bar_question_label_TE) + " "+ (position + 1) + " / "+ colletionOfQuestionIdFromResults .size());
            }
            if (Language.equalsIgnoreCase("Marathi")) {
                subTitle.setText(getApplicationContext().getString( R.string.action_bar_question_label_MR) + " "+ (position + 1) + " / "+ colletionOfQuestionIdFromResults .size());
            }
		}
		public final int getCurrentPage() {
			return currentPage;
		}
	}
}
