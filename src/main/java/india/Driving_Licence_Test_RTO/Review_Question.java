/*
 * Shows the result of a finished mock or practice theory test and lets the user browse its
 * questions by outcome. onCreate reads the language setting and builds the action bar views. It
 * then works out the score and pass state from the database in display_Result, which also adds the
 * outcome tabs, and fills the list from a result cursor in fill_result_display. Tabs and the
 * ViewPager stay in step: picking a tab moves the pager, and a page change reloads the shared
 * resultSet cursor for that outcome and refills the list. The fields testid, score, the two
 * percentages and selected_tabs_index are shared between these steps. Tapping a row hands testid,
 * the row index and the outcome index to the single-question review screen.
 */
package india.Driving_Licence_Test_RTO;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import india.Driving_Licence_Test_RTO.crypto.CryptLib;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the tab listener for the outcome tabs and the item click listener for the question list;
 * the View.OnClickListener method is left empty.
 */
public class Review_Question extends FragmentActivity implements
				ActionBar.TabListener,
				View.OnClickListener,
				AdapterView.OnItemClickListener
{
	
	/**
	 * Score line in count form, for example " 7 Correct 3 Wrong ", kept so the checkbox can switch
	 * back to it after showing percentages.
	 */
	String storeScoreWithText="";
	String CategoryName= "",categoryID="";
	DBHelper dbHelper=null;
	ListView DisplayQuestionList;
	/**
	 * Whole-number percentages set in display_Result; Wrong is computed as 100 minus Correct, so
	 * the pair always adds up to 100 even after truncation.
	 */
	int CorrectPercentage=0,WrongPercentage=0;
	List<HashMap<String, String>> collectionOfQuestion=null;
	/**
	 * Question IDs appended by fill_result_display in row order; created in setButtonIdandListner,
	 * which therefore has to run before the first fill.
	 */
	ArrayList<String> collection_of_QuestionID=null;
	/**
	 * Row icons indexed by result status: 0 correct, 1 wrong, 2 flagged or unflagged, 3 any other
	 * status.
	 */
	int [] flags = {R.drawable.checkmark_true,
			            R.drawable.checkmark_false,
			            R.drawable.flag_icon_for_listview,
			            R.drawable.unattempt,
	};
	
	private ViewPager viewPager;
	/**
	 * Cursor for the outcome currently listed; fill_result_display walks this field, and a page
	 * change closes it before assigning the next one.
	 */
	Cursor resultSet;
	/**
	 * Outcome code of the rows on screen (0 all, 1 correct, 2 wrong, 3 unattempted, 4 flagged),
	 * sent to the review screen; it can differ from the page position when the unattempted tab is
	 * absent.
	 */
	int selected_tabs_index=0;
	String Language;
	TextView scoreView;
	TextView passOrfail;  
	CheckBox percentOrScoreCheckbox;
	String check_result;
	/**
	 * Question count of a practice run, taken from the intent with a default of 10; the practice
	 * score is divided by it.
	 */
	int choicePracticeQuestion=10;
	String result_check;
	int score=0;
	/**
	 * Test id read from a session preference; it keys every result query, the tab counts and the
	 * insert_test record.
	 */
	int testid;
	Button backButton;
	TextView achivedScore;
	TextView actionbarSubTitle;
	/**
	 * Question count of a mock test from settings, used both for percentages and for the pass
	 * threshold.
	 */
	int mock_test_value;
	List<String> tabs = new ArrayList<String>();

	Typeface font;

	private ActionBar actionBar;
	private FirebaseAnalytics mFirebaseAnalytics;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.review_question_layout);
	
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		// Must run before setButtonIdandListner, which installs a custom view on actionBar, and it
		// also looks up the viewPager used at the end of onCreate.
		intilizationOfActionBar();
		// Language has to be known before any step below, since every label, score line and toast
		// branches on it.
		getingSettingPrefrence();
		dbHelper = new DBHelper(getApplicationContext());
		
		DisplayQuestionList=(ListView)findViewById(R.id.ListOfQuestions);
		DisplayQuestionList.setOnItemClickListener(this);
		collectionOfQuestion=new ArrayList<HashMap<String, String>>();
		// Creates the ID list plus the score and subtitle views that the two result steps below
		// write to, so it has to come before them.
		setButtonIdandListner();

		// Computes score, percentages and the pass verdict, then adds the outcome tabs.
		check_review_result_display();
		// Loads the first result cursor (all outcomes) and fills the list.
		check_Result_Display();
	
		// Initilization for viewpager
		
		viewPager.setAdapter(new MyPagesAdapter());
						
		// on swiping the viewpager make respective tab selected 
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}

			@Override
			public void onPageSelected(int position)
			{
				// on changing the page;
				// make respected tab selected
				actionBar.setSelectedNavigationItem(position);
				// Detach the adapter, close the old cursor and drop the old rows before the new
				// query replaces resultSet.
				DisplayQuestionList.setAdapter(null);
				resultSet.close();
				collectionOfQuestion.clear();
				// The page position doubles as the outcome code passed to getResultsSet, except on
				// page 3.
				switch (position)
				{
						case 0:
						{
							//fill collection of result status
							resultSet=dbHelper.getResultsSet(testid,position);
							selected_tabs_index=position;
							break;
						}
						case 1:
						{
							//fill collection of result status
							resultSet=dbHelper.getResultsSet(testid,position);
							selected_tabs_index=position;
							break;
						}
						case 2:
						{
							//fill collection of result status
							resultSet=dbHelper.getResultsSet(testid,position);
							selected_tabs_index=position;
							break;
						}
						case 3:
						{
							// the unattempted tab is left out when empty, so this page then shows the flagged set
							Cursor c=dbHelper.getResultsSet(testid,3);

							// Example: with 0 unattempted and 2 flagged questions, page 3 is the
							// flagged tab, so outcome 4 is loaded and selected_tabs_index becomes
							// 4.
							if (c.getCount()==0) {
								resultSet=dbHelper.getResultsSet(testid,4);
								selected_tabs_index=4;
							}else{
								resultSet=dbHelper.getResultsSet(testid,position);
								selected_tabs_index=position;
							}
							// The probe cursor is only needed for its count.
							c.close();
							break;
						}
						case 4:
						{
							//fill collection of result status
							resultSet=dbHelper.getResultsSet(testid,position);
							selected_tabs_index=position;
							break;
						}
				}
				// resultSet was just reassigned above, and fill_result_display reads that field.
				fill_result_display(resultSet,selected_tabs_index);
			}
		});
	}
	
	@Override
	protected void onStart() {

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		// Logs a select-content analytics event each time the screen becomes visible.
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "UA-XXXXXXXX-X");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "REVIRE RESULT");
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
		super.onStart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onStop() {

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		super.onStop();
	}
	
//	Method for getting question language from setting preferences
	private void getingSettingPrefrence()
	{	
		SharedPreferences sharedPreferences=getSharedPreferences("SettingPrefrence", MODE_PRIVATE);
		// Falls back to English when no language has been saved.
		Language=sharedPreferences.getString("LanguageOption", "English");
	
	}

	private void intilizationOfActionBar() 
	{
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#5DAF30")));
		actionBar.setIcon(R.drawable.result_icon);
		viewPager = (ViewPager) findViewById(R.id.pager);
		// The default title is hidden because setButtonIdandListner puts a custom title view in
		// the action bar.
		actionBar.setDisplayShowTitleEnabled(false);
	}

	private void check_Result_Display()
	{
		Intent intent=getIntent();
		result_check=intent.getStringExtra("Review_Question");
		CategoryName=intent.getStringExtra("CategoryName");
		
		// Mock test: the id comes from testIdSession (default 1) and the cursor from
		// getStartTheoryResult.
		if (result_check.equals("start_result"))
		{
			SharedPreferences sharedPreferences_session=getSharedPreferences("testIdSession", MODE_PRIVATE);
			testid=sharedPreferences_session.getInt("testid", 1);
			//fill collection of result status
			resultSet=dbHelper.getStartTheoryResult(testid);
			// Position 0 means an empty set shows no toast.
			fill_result_display(resultSet,0);
		}
		// Practice run: the id is stored per category name in PracticeTheorySession, and the
		// cursor is outcome 0 from getResultsSet.
		if(result_check.equals("practice_result"))
		{
			SharedPreferences sharedPreferences_session=getSharedPreferences("PracticeTheorySession", MODE_PRIVATE);
			testid=sharedPreferences_session.getInt(CategoryName, 1);
			//fill collection of result status
			resultSet=dbHelper.getResultsSet(testid,0);
			fill_result_display(resultSet,0);
		}
	}
	
	
	// fills the question list from the current result cursor
	private void fill_result_display(Cursor resultSet, int position)
	{
		// Rows are read from the resultSet field rather than the parameter; every caller assigns
		// that field to the same cursor it passes. The position argument only chooses which
		// empty-set toast to show, and any exception in here lands in the catch at the end and is
		// just printed.
		try {
		
		CryptLib _crypt	=new CryptLib();
		// Clearing the adapter and row list first makes each call replace the rows on screen
		// rather than add to them.
		DisplayQuestionList.setAdapter(null);
		collectionOfQuestion.clear();
		if (this.resultSet != null)
		{
			while(this.resultSet.moveToNext())
			{
				
				String	flagStatus=this.resultSet.getString(this.resultSet.getColumnIndex("ResultStatus"));
				
				HashMap<String, String> questionRow = new HashMap<String, String>();
				

				// Matching ignores case; "flaged" and "unflaged" share the flag icon, and any
				// other status, such as an empty one, gets the unattempted icon.
				if(flagStatus.equalsIgnoreCase("true"))
				{
					questionRow.put("QuestionReviewflag", Integer.toString(flags[0]));
				}
				else if(flagStatus.equalsIgnoreCase("false"))
				{
					questionRow.put("QuestionReviewflag", Integer.toString(flags[1]));
				}
				else if(flagStatus.equalsIgnoreCase("flaged")){
					questionRow.put("QuestionReviewflag", Integer.toString(flags[2]));
				}else if(flagStatus.equalsIgnoreCase("unflaged")){
					questionRow.put("QuestionReviewflag", Integer.toString(flags[2]));
				}
				
				else
				{
					questionRow.put("QuestionReviewflag", Integer.toString(flags[3]));
				}
				
				// Appended in the same order as the list rows.
				String question_id=this.resultSet.getString(this.resultSet.getColumnIndex("QuestionID"));
					//insert question id in collection
					collection_of_QuestionID.add(question_id);
					
					String its_question="";
					// Each of the five supported languages decrypts the stored label for that
					// language with CryptLib; any other language leaves the text empty. A failed
					// decryption logs and calls finish(), but the loop still carries on to the
					// next row.
					if(Language.equalsIgnoreCase("english"))
					{
						try {
							its_question=_crypt.decrypt(dbHelper.getQuestionLabel(this.resultSet.getString(this.resultSet.getColumnIndex("QuestionID")), Language));
						} catch (Exception e) {
							Log.e("", e.getMessage());
							finish();
						}
					}
					else
					{
						its_question="";
					}
					
					if(Language.equalsIgnoreCase("Gujarati"))
					{
						try 
						{
							its_question=_crypt.decrypt(dbHelper.getQuestionLabel(this.resultSet.getString(this.resultSet.getColumnIndex("QuestionID")), Language));
						} catch (Exception e)
						{
							Log.e("", e.getMessage());
							finish();
						}
					}
					if(Language.equalsIgnoreCase("Hindi"))
					{
						//get question from database
						try 
						{
							its_question=_crypt.decrypt(dbHelper.getQuestionLabel(this.resultSet.getString(this.resultSet.getColumnIndex("QuestionID")), Language));
						} catch (Exception e)
						{
							Log.e("", e.getMessage());
							finish();
						}
					}
					
					if(Language.equalsIgnoreCase("Telugu"))
					{
						//get question from database
						try 
						{
							its_question=_crypt.decrypt(dbHelper.getQuestionLabel(this.resultSet.getString(this.resultSet.getColumnIndex("QuestionID")), Language));
						} catch (Exception e)
						{
							Log.e("", e.getMessage());
							finish();
						}
					}
					
					if(Language.equalsIgnoreCase("Marathi"))
					{
						//get question from database
						try 
						{
							its_question=_crypt.decrypt(dbHelper.getQuestionLabel(this.resultSet.getString(this.resultSet.getColumnIndex("QuestionID")), Language));
						} catch (Exception e) 
						{
							Log.e("", e.getMessage());
							finish();
						}
					}
				questionRow.put("QuestionDisplay", its_question);
				collectionOfQuestion.add(questionRow);
			}
			
			// SimpleAdapter treats the icon string as a drawable resource id for the first view
			// and binds the question text to the second.
			String[] from = { "QuestionReviewflag", "QuestionDisplay" };
			int[] to = {R.id.QuestionReviewflag, R.id.QuestionDisplay};
			SimpleAdapter simpleAdapter = new SimpleAdapter(
					getBaseContext(), collectionOfQuestion,R.layout.question_review_list_layout, from, to);
			DisplayQuestionList.setAdapter(simpleAdapter);
		}
		// An empty set toasts only on the correct (1) and wrong (2) outcomes, in the chosen
		// language; other positions stay silent.
		if(this.resultSet.getCount()==0)
		{
			
			if(position==1)
			{
				if(Language.equalsIgnoreCase("English"))
				{
					ShowMessage("No correct answers !!");
				}
				if(Language.equalsIgnoreCase("Gujarati"))
				{
					ShowMessage("કોઈ યોગ્ય જવાબો નથી!!");
				}
				if(Language.equalsIgnoreCase("Hindi"))
				{
					ShowMessage("कोई सही जवाब नहीं!!");
				}
				if(Language.equalsIgnoreCase("Telugu"))
				{
					ShowMessage("సరి అయిన జవాబులు ఏవి లేవు !!");
				}
				if(Language.equalsIgnoreCase("Marathi"))
				{
					ShowMessage("योग्य उत्तरे नाहीत!!");
				}
				
			}
			if(position==2)
			{
				if(Language.equalsIgnoreCase("English"))
				{
					ShowMessage("No wrong answers !!");
				}
					if(Language.equalsIgnoreCase("Gujarati"))
					{
						ShowMessage("કોઈ ખોટું જવાબ નથી!!");
					}
					if(Language.equalsIgnoreCase("Hindi"))
					{
						ShowMessage("कोई गलत जवाब नहीं!!");
					}
					if(Language.equalsIgnoreCase("Telugu"))
					{
						ShowMessage("తప్పు కల జవాబులు ఏవి లేవు !!");
					}
					if(Language.equalsIgnoreCase("Marathi"))
					{
						ShowMessage("चुकीचे उत्तर नाही!!");
					}
					
			}
		}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	
	//method for toast some message
	private void ShowMessage(String message) 
	{
		Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
		
	}

	private void check_review_result_display()
	{
		Intent intent=getIntent();
		// Reads the same Review_Question extra that check_Result_Display reads later, choosing
		// mock (1) or practice (2) scoring.
		check_result=intent.getStringExtra("Review_Question");
		CategoryName=intent.getStringExtra("CategoryName");
		choicePracticeQuestion=intent.getIntExtra("choicePracticeQuestion", 10);
		if (check_result.equals("start_result"))
		{
			//show result
			display_Result(1);
		}
		if(check_result.equals("practice_result"))
		{
			// Only the practice path needs the category id, for its score query and for
			// insert_test.
			categoryID=intent.getStringExtra("QuestionCategoryID");
			display_Result(2);
		}
	}
	
	//show result of test
	private void display_Result(int resultType) 
	{
		// Time stamp for the saved test record, formatted as year/month/day hours:minutes:seconds
		// in the default time zone.
		String str_time=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
		if (resultType==1)
		{
			// The whole mock branch sits in a try with an empty catch: if mock_test_value is 0 the
			// division throws, and the score text, subtitle and insert_test are skipped, but the
			// tabs are still added below.
			try 
			{
				SharedPreferences sharedPreferences_session = getSharedPreferences("testIdSession", MODE_PRIVATE);
				testid=sharedPreferences_session.getInt("testid", 1);
				
				
				mock_test_value =getSharedPreferences("SettingPrefrence", MODE_PRIVATE).getInt("mock_test_show_number_of_question", 10);
				score=dbHelper.getStartTheoryResultScore(testid);
				// Integer division truncates: 7 of 10 gives 70 and 30, while 2 of 3 gives 66 and
				// 34.
				CorrectPercentage=(score*100)/mock_test_value;
				WrongPercentage=100-CorrectPercentage;
				if(Language.equalsIgnoreCase("Gujarati"))
				{
					storeScoreWithText=" "+score+" સાચા  "+(mock_test_value-score)+" ખોટા  ";
				}

				if(Language.equalsIgnoreCase("English"))
				{
					// Wrong is the total minus correct, so unattempted questions count as wrong
					// here: 7 correct of 10 shows " 7 Correct 3 Wrong ".
					storeScoreWithText=" "+score+" Correct "+(mock_test_value-score)+" Wrong ";
				}
					
				if(Language.equalsIgnoreCase("Hindi"))
				{
					storeScoreWithText=" "+score+" सही जवाब  "+(mock_test_value-score)+" गलत जवाब  ";
				}
				
				if(Language.equalsIgnoreCase("Telugu"))
				{
					storeScoreWithText=" "+score+" \u0c38\u0c30\u0c46\u0c56\u0c28 "+(mock_test_value-score)+" తప్పు ";
				}
				
				if(Language.equalsIgnoreCase("Marathi"))
				{
					storeScoreWithText=" "+score+"खरे  "+(mock_test_value-score)+" चुकीचे  ";
				}
				
				scoreView.setText(storeScoreWithText);
				
				// The pass/fail view stays hidden; the verdict goes into the action bar subtitle
				// instead.
				passOrfail.setVisibility(View.GONE);
				
				// passed with at most four wrong answers
				if(score >= (mock_test_value-4))
				{
					// With the default 10 questions a score of 6 or more passes; with 15 questions
					// it takes 11 or more.
					if(Language.equalsIgnoreCase("Gujarati"))
					{
						actionbarSubTitle.setText(getApplicationContext().getString(R.string.passTest_GJ));
					}
					if(Language.equalsIgnoreCase("Hindi"))
					{
						actionbarSubTitle.setText(getApplicationContext().getString(R.string.passTest_HI));
					}
					if(Language.equalsIgnoreCase("English"))
					{
						// English uses a literal text, while the other languages use string
						// resources.
						actionbarSubTitle.setText(" (Passed.) ");
					}
					else if(Language.equalsIgnoreCase("Telugu"))
					{
						actionbarSubTitle.setText(getApplicationContext().getString(R.string.passTest_TE));
					}
					if(Language.equalsIgnoreCase("Marathi"))
					{
						actionbarSubTitle.setText(getApplicationContext().getString(R.string.passTest_MR));
					}
					
					actionbarSubTitle.setVisibility(View.VISIBLE);
				}
				else
				{
					if(Language.equalsIgnoreCase("Gujarati"))
					{
						actionbarSubTitle.setText(getApplicationContext().getString(R.string.failedTest_GJ));
					}
					else if(Language.equalsIgnoreCase("English"))
					{
						actionbarSubTitle.setText(" (Failed.) ");
					}
					
					if(Language.equalsIgnoreCase("Hindi"))
					{
						actionbarSubTitle.setText(getApplicationContext().getString(R.string.failedTest_HI));
					}
					if(Language.equalsIgnoreCase("Telugu"))
					{
						actionbarSubTitle.setText(getApplicationContext().getString(R.string.failedTest_TE));
					}
					
					if(Language.equalsIgnoreCase("Marathi"))
					{
						actionbarSubTitle.setText(getApplicationContext().getString(R.string.failedTest_MR));
					}
					
					actionbarSubTitle.setVisibility(View.VISIBLE);
				}
				// Saves this mock attempt with its time stamp after the result has been shown.
				dbHelper.insert_test(testid, str_time, 1, 3,51 ,"","");
			} catch (Exception e) 
			{}
		}
		
		if (resultType==2)
		{
			SharedPreferences sharedPreferences_session=getSharedPreferences("PracticeTheorySession", MODE_PRIVATE);
			// Same per-category test id lookup as check_Result_Display, default 1.
			testid=sharedPreferences_session.getInt(CategoryName, 1);
			score=dbHelper.getPracticeTheoryResultScore(testid,categoryID);
			// Same integer arithmetic as the mock branch, but against the question count chosen
			// for this practice run.
			CorrectPercentage=(score*100)/choicePracticeQuestion;
			WrongPercentage=100-CorrectPercentage;

			if(Language.equalsIgnoreCase("Gujarati"))
			{
				// Each language branch sets scoreView itself, so an unsupported language leaves
				// the score view untouched.
				storeScoreWithText=" "+score+" સાચા "+(choicePracticeQuestion-score)+" ખોટા  ";
				scoreView.setText(storeScoreWithText);
			}
			else if(Language.equalsIgnoreCase("English"))
			{
				storeScoreWithText=" "+score+" Correct "+(choicePracticeQuestion-score)+" Wrong ";
				scoreView.setText(storeScoreWithText);
			}
			
			if(Language.equalsIgnoreCase("Hindi"))
			{
				storeScoreWithText=" "+score+" सही जवाब  "+(choicePracticeQuestion-score)+" गलत जवाब  ";
				scoreView.setText(storeScoreWithText);
			}
			
			if(Language.equalsIgnoreCase("Telugu"))
			{
				storeScoreWithText=" "+score+" \u0c38\u0c30\u0c46\u0c56\u0c28 "+(choicePracticeQuestion-score)+" తప్పు ";
				scoreView.setText(storeScoreWithText);
			}
			
			if(Language.equalsIgnoreCase("Marathi"))
			{
				storeScoreWithText=" "+score+" खरे "+(choicePracticeQuestion-score)+" चुकीचे ";
				scoreView.setText(storeScoreWithText);
			}
			
			// Saves the practice attempt together with its category id.
			dbHelper.insert_test(testid, str_time, 2, 3,11,"",categoryID);
			passOrfail.setVisibility(View.GONE);
			
		}
		// Runs after both branches, so the tabs are added even when the mock branch stopped early.
		setTabsOnActionBars();
	}
	
	//setting tabs on actionbar
	private void setTabsOnActionBars()
	{
		// Labels each outcome tab with its count: the correct count reuses score, and the others
		// count the rows of getResultsSet outcomes 2, 3 and 4.
		LayoutInflater inflater= LayoutInflater.from(Review_Question.this);
		View tabsView=inflater.inflate(R.layout.tabs_custom_view, null);
		
		
		TextView tab1=(TextView)tabsView.findViewById(R.id.tab1);
		TextView tab2=(TextView)tabsView.findViewById(R.id.tab2);
		TextView tab3=(TextView)tabsView.findViewById(R.id.tab3);
		TextView tab4=(TextView)tabsView.findViewById(R.id.tab4);
		TextView tab5=(TextView)tabsView.findViewById(R.id.tab5);
		
		if(Language.equalsIgnoreCase("Gujarati"))
		{
			 tab1.setText(getApplicationContext().getString(R.string.tabs_label_All_GJ));
			 tab2.setText(getApplicationContext().getString(R.string.tabs_label_Correct_GJ)+"("+score+")");
			 tab3.setText(getApplicationContext().getString(R.string.tabs_label_Wrong_GJ)+"("+dbHelper.getResultsSet(testid,2).getCount()+")");
			 tab4.setText(getApplicationContext().getString(R.string.tabs_label_UnAttempt_GJ)+"("+dbHelper.getResultsSet(testid,3).getCount()+")");
			 tab5.setText(getApplicationContext().getString(R.string.flag_button_GJ)+"("+dbHelper.getResultsSet(testid,4).getCount()+")");
		}
		
		if(Language.equalsIgnoreCase("English"))
		{
			tab1.setText(getApplicationContext().getString(R.string.tabs_label_All));
			tab2.setText(getApplicationContext().getString(R.string.tabs_label_Correct)+"("+score+")");
			tab3.setText(getApplicationContext().getString(R.string.tabs_label_Wrong)+"("+dbHelper.getResultsSet(testid,2).getCount()+")");
			tab4.setText(getApplicationContext().getString(R.string.tabs_label_UnAttempt)+"("+dbHelper.getResultsSet(testid,3).getCount()+")");
			tab5.setText(getApplicationContext().getString(R.string.flag_button)+"("+dbHelper.getResultsSet(testid,4).getCount()+")");
		}
			 
		if(Language.equalsIgnoreCase("Hindi"))
		{
			tab1.setText(getApplicationContext().getString(R.string.tabs_label_All_HI));
			// Hindi labels put each count after a percent sign with trailing spaces instead of in
			// parentheses.
			tab2.setText(getApplicationContext().getString(R.string.tabs_label_Correct_HI)+"%"+score+" ");
			tab3.setText(getApplicationContext().getString(R.string.tabs_label_Wrong_HI)+"%"+dbHelper.getResultsSet(testid,2).getCount()+" ");
			tab4.setText(getApplicationContext().getString(R.string.tabs_label_UnAttempt_HI)+"%"+dbHelper.getResultsSet(testid,3).getCount()+"  ");
			tab5.setText(getApplicationContext().getString(R.string.flag_button_HI)+"%"+dbHelper.getResultsSet(testid,4).getCount()+"  ");
		}

		if(Language.equalsIgnoreCase("Telugu"))
		{
			tab1.setText(getApplicationContext().getString(R.string.tabs_label_All_TE));
			tab2.setText(getApplicationContext().getString(R.string.tabs_label_Correct_TE)+"("+score+")");
			tab3.setText(getApplicationContext().getString(R.string.tabs_label_Wrong_TE)+"("+dbHelper.getResultsSet(testid,2).getCount()+")");
			tab4.setText(getApplicationContext().getString(R.string.tabs_label_UnAttempt_TE)+"("+dbHelper.getResultsSet(testid,3).getCount()+")");
			tab5.setText(getApplicationContext().getString(R.string.flag_button_TE)+"("+dbHelper.getResultsSet(testid,4).getCount()+")");
		}
		if(Language.equalsIgnoreCase("Marathi"))
		{
			tab1.setText(getApplicationContext().getString(R.string.tabs_label_All_MR));
			tab2.setText(getApplicationContext().getString(R.string.tabs_label_Correct_MR)+"("+score+")");
			tab3.setText(getApplicationContext().getString(R.string.tabs_label_Wrong_MR)+"("+dbHelper.getResultsSet(testid,2).getCount()+")");
			tab4.setText(getApplicationContext().getString(R.string.tabs_label_UnAttempt_MR)+"("+dbHelper.getResultsSet(testid,3).getCount()+")");
			tab5.setText(getApplicationContext().getString(R.string.flag_button_MR)+"("+dbHelper.getResultsSet(testid,4).getCount()+")");
		}
		
				 // The All, Correct and Wrong tabs are always added, so they sit at positions 0 to
				 // 2.
				 actionBar.addTab(
						 actionBar.newTab()
					.setCustomView(tab1)
					.setTabListener(this));
				 actionBar.addTab(
						 actionBar.newTab()
					.setCustomView(tab2)
					.setTabListener(this));
				 actionBar.addTab(
						 actionBar.newTab()
					.setCustomView(tab3)
					.setTabListener(this));
				 
				 // Unattempted and flagged tabs appear only when their sets are non-empty; without
				 // the unattempted tab the flagged tab takes position 3, which is why
				 // onPageSelected maps page 3 to outcome 4 when nothing is unattempted.
				 if(dbHelper.getResultsSet(testid,3).getCount()!=0)
				 {
					actionBar.addTab(
							actionBar.newTab()
						.setCustomView(tab4)
						.setTabListener(this));
				 }
				 
				 if(dbHelper.getResultsSet(testid,4).getCount()!=0)
				 {
					 actionBar.addTab(
								actionBar.newTab()
							.setCustomView(tab5)
							.setTabListener(this));
				 }
					// Enabling Tabs via Action Bar
				 actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
	}
	
	//method for setting and button id
	private void setButtonIdandListner() 
	{
		// Created here because fill_result_display appends to it later in onCreate.
		collection_of_QuestionID = new ArrayList<String>();
		scoreView=(TextView)findViewById(R.id.scoreView);
		passOrfail=(TextView)findViewById(R.id.passOrfail);
		percentOrScoreCheckbox=(CheckBox)findViewById(R.id.percentOrScoreCheckbox);
		
		LayoutInflater inflater= LayoutInflater.from(Review_Question.this);
		View actionBarCustomView=inflater.inflate(R.layout.mock_test_custom_layout, null);
		TextView actionBarTitle=(TextView)actionBarCustomView.findViewById(R.id.actionBarTitle);
		actionbarSubTitle=(TextView)actionBarCustomView.findViewById(R.id.actionBarSubTitle);
		// Stays hidden until display_Result writes the pass or fail text and shows it.
		actionbarSubTitle.setVisibility(View.GONE);
		
		// Language picks the title and the checkbox's first label; an unsupported language leaves
		// both as inflated.
		if(Language.equalsIgnoreCase("Gujarati"))
		{
			actionBarTitle.setText(getApplicationContext().getString(R.string.action_bar_review_answer_label_GJ));
			percentOrScoreCheckbox.setText(R.string.percentOrScoreCheckbox_on_GJ);
		}
		
		if(Language.equalsIgnoreCase("English"))
		{
			actionBarTitle.setText(getApplicationContext().getString(R.string.action_bar_review_answer_label));
			percentOrScoreCheckbox.setText(R.string.percentOrScoreCheckbox_on);
		}
		
		if(Language.equalsIgnoreCase("Hindi"))
		{
			actionBarTitle.setText(getApplicationContext().getString(R.string.action_bar_review_answer_label_HI));
			percentOrScoreCheckbox.setText(R.string.percentOrScoreCheckbox_on_HI);
		}
		
		if(Language.equalsIgnoreCase("Telugu"))
		{
			actionBarTitle.setText(getApplicationContext().getString(R.string.action_bar_review_answer_label_TE));
			percentOrScoreCheckbox.setText(R.string.percentOrScoreCheckbox_on_TE);
		}
		
		if(Language.equalsIgnoreCase("Marathi"))
		{
			actionBarTitle.setText(getApplicationContext().getString(R.string.action_bar_review_answer_label_MR));
			percentOrScoreCheckbox.setText(R.string.percentOrScoreCheckbox_on_MR);
		}
		
		
		// Replaces the hidden default title with the inflated view holding the title and the
		// subtitle.
		actionBar.setCustomView(actionBarCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
		
		// Checked shows the percentages from display_Result and switches the checkbox to its off
		// label; unchecked restores the on label and the stored count text. Example: 7 of 10
		// checked shows " 70 % Correct 30 % Wrong".
		percentOrScoreCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if(isChecked)
				{
					if(Language.equalsIgnoreCase("Gujarati"))
					{
							scoreView.setText(" "+CorrectPercentage+" % સાચા"+WrongPercentage+" % ખોટા ");
							percentOrScoreCheckbox.setText(R.string.percentOrScoreCheckbox_off_GJ);
					}
					
					if(Language.equalsIgnoreCase("English"))
					{
						scoreView.setText(" "+CorrectPercentage+" % Correct "+WrongPercentage+" % Wrong");
						percentOrScoreCheckbox.setText(R.string.percentOrScoreCheckbox_off);
					}
					if(Language.equalsIgnoreCase("Hindi"))
					{
						scoreView.setText(" "+CorrectPercentage+" % सही "+WrongPercentage+" % गलत  ");
						percentOrScoreCheckbox.setText(R.string.percentOrScoreCheckbox_off_HI);
					}
					
					if(Language.equalsIgnoreCase("Telugu"))
					{
						scoreView.setText(" "+CorrectPercentage+" % \u0c38\u0c30\u0c46\u0c56\u0c28 "+WrongPercentage+" % తప్పు  ");
						percentOrScoreCheckbox.setText(R.string.percentOrScoreCheckbox_off_TE);
					}
					if(Language.equalsIgnoreCase("Marathi"))
					{
						scoreView.setText(" "+CorrectPercentage+" % खरे "+WrongPercentage+" % चुकीचे ");
						percentOrScoreCheckbox.setText(R.string.percentOrScoreCheckbox_off_MR);
					}
				}
				else
				{
					if(Language.equalsIgnoreCase("Gujarati"))
					{
						percentOrScoreCheckbox.setText(R.string.percentOrScoreCheckbox_on_GJ);
					}
					
					if(Language.equalsIgnoreCase("English"))
					{
						percentOrScoreCheckbox.setText(R.string.percentOrScoreCheckbox_on);
					}
					if(Language.equalsIgnoreCase("Hindi"))
					{
						percentOrScoreCheckbox.setText(R.string.percentOrScoreCheckbox_on_HI);
					}
					if(Language.equalsIgnoreCase("Telugu"))
					{
						percentOrScoreCheckbox.setText(R.string.percentOrScoreCheckbox_on_TE);
					}
					if(Language.equalsIgnoreCase("Marathi"))
					{
						percentOrScoreCheckbox.setText(R.string.percentOrScoreCheckbox_on_MR);
					}
					scoreView.setText(storeScoreWithText);
				}
				
			}
		});
	}
	
	//Method for on selecting menu item at action bar
		@Override
		public boolean onOptionsItemSelected(MenuItem item) 
		{
		 // Both handled items finish this screen: home goes straight to menu_display, while
		 // settings may first show a rating dialog. The method returns false in every case.
		 switch (item.getItemId()) 
		 {
			case android.R.id.home:
				 Intent intent=new Intent(Review_Question.this,menu_display.class);
				 // These flags start menu_display in a fresh task with the old one cleared, so
				 // this review screen is not left on the back stack.
				 intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
				 finish();
				 startActivity(intent);
					break;
			case R.id.action_settings:
				 SharedPreferences sharedPreferences=getSharedPreferences("SettingPrefrence", MODE_PRIVATE);
				 // The rating prompt is on by default and stays off once the don't-ask button
				 // stores false.
				 boolean checkFlag_rateFlag=sharedPreferences.getBoolean("dontAskMeAgain_rating_flag", true);
				 
				 if(checkFlag_rateFlag)
				 {
					 int rateCounter=sharedPreferences.getInt("rateCounter", 1);
					 // rateCounter starts at 1 and rises by one per selection; on 3 it resets to 1
					 // and the dialog shows instead of leaving. Trace: 1 becomes 2 and leaves, 2
					 // becomes 3 and leaves, 3 resets and shows the dialog, so the dialog appears
					 // on every third selection.
					 if(rateCounter==3)
					 {
						 SharedPreferences.Editor editor=sharedPreferences.edit();
						 
						 editor.putInt("rateCounter", 1);
						 editor.commit();
						 
						 LayoutInflater inflater=getLayoutInflater();
				         View layout = inflater.inflate(R.layout.alert_layout, null);
						 final Dialog dialog=new Dialog(Review_Question.this);
						 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						 dialog.setContentView(layout);
						 // Not cancelable, so the user has to pick one of the dialog's actions.
						 dialog.setCancelable(false);
						 dialog.show();
						 
//						 id's
						 Button askMeLaterButton=(Button)layout.findViewById(R.id.askMeLaterButton);
						 Button dontAskMeButton=(Button)layout.findViewById(R.id.dontAskMeButton);
						 Button reviewPlayStoreButton=(Button)layout.findViewById(R.id.reviewPlayStoreButton);
						 ImageView ratingAlerImage=(ImageView)layout.findViewById(R.id.ratingAlerImage);
						 
//						 intent
						 final Intent intent1=new Intent(Review_Question.this,menu_display.class);
						 
						 // The counter was already reset above, so asking later only leaves for
						 // the menu.
						 askMeLaterButton.setOnClickListener(new View.OnClickListener()
						 {
							
							@Override
							public void onClick(View v)
							{
								 intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
								 finish();
								 startActivity(intent1);
							}
						});
						 
						 // Stores the opt-out before leaving, so later selections go straight to
						 // the menu.
						 dontAskMeButton.setOnClickListener(new View.OnClickListener() 
						 {
							
							@Override
							public void onClick(View v) 
							{
								SharedPreferences.Editor editor=getSharedPreferences("SettingPrefrence", MODE_PRIVATE).edit();
								editor.putBoolean("dontAskMeAgain_rating_flag", false);
								editor.commit();

								intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
								finish();
								startActivity(intent1);
							}
						});
						 
						 // Opens the store's web page and, if no activity accepts it, tries the
						 // same address once more before showing a toast.
						 reviewPlayStoreButton.setOnClickListener(new View.OnClickListener() 
						 {
							
							@Override
							public void onClick(View view)
							{
							    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
								playStoreIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=india.Driving_Licence_Test_RTO&hl=en"));
								if(!MyStartActivity(playStoreIntent))
								{
									playStoreIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=india.Driving_Licence_Test_RTO&hl=en"));
									if(!MyStartActivity(playStoreIntent))
									{
										ShowMessage("Could not open Android market, please install the market app.");
									}
								}
							}
						});
						 
						 // Tries the market: scheme first, which needs a store app installed, then
						 // the web page, then shows a toast.
						 ratingAlerImage.setOnClickListener(new View.OnClickListener() 
						 {
								
								@Override
								public void onClick(View view)
								{
								    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
									playStoreIntent.setData(Uri.parse("market://details?id=india.Driving_Licence_Test_RTO"));
									if(!MyStartActivity(playStoreIntent))
									{
										playStoreIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=india.Driving_Licence_Test_RTO&hl=en"));
										if(!MyStartActivity(playStoreIntent))
										{
											ShowMessage("Could not open Android market, please install the market app.");
										}
									}
								}
							});
						 
					}
					else
					{
						   // Not the third selection yet: count this one and go to the menu.
						   SharedPreferences.Editor editor=sharedPreferences.edit();
							 rateCounter++;
							 editor.putInt("rateCounter", rateCounter);
							 editor.commit();
							 
							 Intent intent1=new Intent(Review_Question.this,menu_display.class);
							 intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
							 finish();
							 startActivity(intent1);
					}
				 }
				 else
				 {
					Intent intent1=new Intent(Review_Question.this,menu_display.class);
					intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
					finish();
					startActivity(intent1);
				 }

				break;

		}
		 // Returns false even after an item has been handled.
		 return false;
		}
		 
		@Override
		public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) 
		{
			
		}
		@Override
		public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) 
		{
			
		}
		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction arg1) 
		{
			// on tab selected
			// show respective fragment view
			// pages in viewpager
			viewPager.setCurrentItem(tab.getPosition());
		}

		 
		/**
		 * Reports five pages to match the five possible tab positions; instantiateItem creates no
		 * page views.
		 */
		class MyPagesAdapter extends PagerAdapter
		{

			@Override
			public int getCount() 
			{
				
				return 5;
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1)
			{
				
				return false;
			}
			
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) 
			{
				View vpage = (View) object;
				container.removeView(vpage);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int index) {
				return null;
			}
			}
		
		@Override
		public boolean onCreateOptionsMenu(Menu menu) 
		{
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.main, menu);
			return true;
		}

		@Override
		public void onClick(View v) 
		{
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{
			//passing index number to Question_Display
			Intent intent=new Intent(Review_Question.this,Question_Display_For_Review_Question.class);
			// position is the row index within the current list, and tabsIndex tells the review
			// screen which outcome set that index belongs to; it is 4 for flagged even when that
			// tab sits at position 3.
			intent.putExtra("IndexNumber", position);
			intent.putExtra("testId", testid);
			intent.putExtra("tabsIndex", this.selected_tabs_index);
			
			startActivity(intent);
		}

		/**
		 * Returns false instead of throwing when no installed app handles the intent, so callers
		 * can try a fallback address.
		 */
		private boolean MyStartActivity(Intent aIntent) 
		{
			try 
			{
				startActivity(aIntent);
				return true;
			}
			catch (ActivityNotFoundException e) 
			{
				return false;
			}					
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
		    // Back always leaves for menu_display in a fresh task; super.onKeyDown still runs
		    // afterwards for every key.
		    if (keyCode == KeyEvent.KEYCODE_BACK) 
		    {
				 Intent intent=new Intent(Review_Question.this,menu_display.class);
				 intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
				 finish();
				 startActivity(intent);
		    }
		    return super.onKeyDown(keyCode, event);
		}
	
	}
