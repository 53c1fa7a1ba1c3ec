/*
 * Shows a bar chart of the last five test scores for one of two test types, with the average
 * percentage in the action bar subtitle. Two action-bar tabs and a two-page ViewPager stay in
 * step: a tab selection moves the pager, and a page change selects the matching tab and redraws
 * through displayGraph with the page index plus one. displayGraph reads scores and their totals
 * from DBHelper, draws into the fixed chart layout and writes the subtitle, so the language
 * preference and the action bar views must exist before its first call. Back, home and settings
 * all close this screen and open menu_display.
 */
package india.Driving_Licence_Test_RTO;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class progress_report extends Activity implements
		ActionBar.TabListener {
	DBHelper dbHelper;
	/**
	 * Holds the most recent page view the adapter created; no chart is ever added to it.
	 */
	LinearLayout graphLayout;
	/**
	 * Chart container found in onCreate; each displayGraph call empties it and adds one new chart
	 * view.
	 */
	private LinearLayout layout;
	private ActionBar actionBar;
	TextView actionBarTitle, actionBarsubTitle;
	ViewPager vp;
	/**
	 * Compared case-insensitively against English, Gujarati, Hindi, Telugu and Marathi to pick the
	 * string resources for labels.
	 */
	String Language;

	private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain the chart and viewPager views looked up below.
		setContentView(R.layout.progress_report_layout);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		dbHelper = new DBHelper(getApplicationContext());
		layout = (LinearLayout) findViewById(R.id.chart);

		vp = (ViewPager) findViewById(R.id.viewPager);
		// The listener attached below keeps the tabs and the chart in step with the current page.
		vp.setAdapter(new MyPagesAdapter());
		vp.setCurrentItem(0);
		vp.setOnPageChangeListener(new DetailOnPageChangeListener());
		// Language must be read before the action bar is built and before the first chart, since
		// both compare it; intilizationOfActionBar also creates actionBarsubTitle, which
		// displayGraph writes.
		getSettingPrefrence();
		intilizationOfActionBar();
		// The page-change listener is attached after setCurrentItem(0), so the first chart comes
		// from this explicit call.
		displayGraph(1);
	}

	@Override
	protected void onStart() {
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle params = new Bundle();
		// Logged on every start, so the event fires each time this screen becomes visible,
		// including on return from another activity.
		params.putString(FirebaseAnalytics.Param.ITEM_ID, "UA-XXXXXXXX-X");
		params.putString(FirebaseAnalytics.Param.ITEM_NAME, "PROGRESS REPORT");
		params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
				params);
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		// Only refreshes the analytics reference; nothing is logged on stop.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		super.onStop();
	}

	private void getSettingPrefrence() {
		// MODE_PRIVATE keeps the file private to the app; with no stored choice the language falls back
		// to English.
		SharedPreferences sharedPreferences = getSharedPreferences("SettingPrefrence", MODE_PRIVATE);
		Language = sharedPreferences.getString("LanguageOption", "English");
	}

	/**
	 * Draws the chart for test type positionId, 1 or 2 (page index plus one); any other value
	 * leaves the chart and subtitle untouched. Both branches fill five score slots and five total
	 * slots from DBHelper, average score / total, set the subtitle, then rebuild the chart.
	 */
	private void displayGraph(int positionId) {

		if (positionId == 1) {
			List<Integer> y = new ArrayList<Integer>();
			List<Integer> precentage = new ArrayList<Integer>();
			y.clear();
			precentage.clear();
			// Five zero slots mean a test type with fewer than five rows still yields five bars,
			// and missing tests show as zero.
			for (int i = 0; i < 5; i++) {
				y.add(0);
				precentage.add(0);
			}

			layout.removeAllViews();
			int k = 0;
			Cursor c = dbHelper.getProgress(1);

			// Rows fill slots in cursor order from index 0; a non-numeric score makes parseInt
			// throw NumberFormatException, and a sixth row makes set throw
			// IndexOutOfBoundsException, neither caught here.
			while (c.moveToNext()) {
				y.set(k,
						Integer.parseInt(c.getString(c.getColumnIndex("score"))));
				k++;
			}
			c.close();

			int maxPercentage = 0;
			// Slot k of these totals is paired with slot k of the scores, so both queries must
			// list tests in the same order.
			Cursor percentageCursor = dbHelper.getPrecentageScore(1);

			k = 0;
			while (percentageCursor.moveToNext()) {
				precentage.set(
						k,
						Integer.parseInt(percentageCursor.getString(percentageCursor
								.getColumnIndex("score"))));
				k++;

			}
			percentageCursor.close();

			// average of score / percentage over the last five tests
			int count = 0;
			// Sums score / percentage over all five slots and divides by a fixed 5. Example: 8, 9,
			// 7, 10 and 6, each out of 10, sum to 4.0, which gives 4.0 * 100 / 5 = 80%. A slot
			// with no finished test (zero total) adds nothing, so one test of 8 / 10 gives 16%.
			double ratio = 0;
			double ratioNum = 0;
			while (true) {

				try {
					if (count < precentage.size()) {
						double num = (double) y.get(count);
						double Den = (double) precentage.get(count);
						if (Den != 0)
							ratio = ratio + (num / Den);
					} else {
						ratioNum = (ratio * 100) / 5;
						break;
					}

					count++;
				} catch (Exception e) {
					// An exception ends the loop with ratioNum still 0, so the subtitle then shows
					// 0%.
					showMessage("" + e.getMessage());
					break;
				}

			}

			try {
				maxPercentage = Collections.max(precentage);

				// The cast truncates, so 79.9 shows as 79%; a Language matching none of these
				// checks leaves the subtitle as it was.
				if (Language.equalsIgnoreCase("English")) {
					actionBarsubTitle.setText(getApplicationContext()
							.getString(
									R.string.action_bar_progress_report_label_your_score)
							+ " " + (int) ratioNum + "%");
				}
				if (Language.equalsIgnoreCase("Gujarati")) {
					actionBarsubTitle.setText(getApplicationContext()
							.getString(
									R.string.action_bar_progress_report_label_your_score_GJ)
							+ " " + (int) ratioNum + "%");
				}

				if (Language.equalsIgnoreCase("Hindi")) {
					actionBarsubTitle.setText(getApplicationContext()
							.getString(
									R.string.action_bar_progress_report_label_your_score_HI)
							+ " " + (int) ratioNum + "%");
				}

				if (Language.equalsIgnoreCase("Telugu")) {
					actionBarsubTitle.setText(getApplicationContext()
							.getString(
									R.string.action_bar_progress_report_label_your_score_TE)
							+ " " + (int) ratioNum + "%");
				}
				if (Language.equalsIgnoreCase("Marathi")) {
					actionBarsubTitle.setText(getApplicationContext()
							.getString(
									R.string.action_bar_progress_report_label_your_score_MR)
							+ " " + (int) ratioNum + "%");
				}
			} catch (Exception e) {
				showMessage("" + e.getMessage());
			}

			CategorySeries series = new CategorySeries("Bar");
			// Five score bars plus a sixth bar fixed at 0 at the end of the series.
			int[] x = { y.get(0), y.get(1), y.get(2), y.get(3), y.get(4), 0 };

			for (int i = 0; i < x.length; i++) {
				series.add("Bar" + (i + 1), x[i]);
			}
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			dataset.addSeries(series.toXYSeries());

			XYSeriesRenderer renderer = new XYSeriesRenderer();
			// Same green as the action bar background set in intilizationOfActionBar.
			renderer.setColor(Color.parseColor("#5DAF30"));
			renderer.setDisplayChartValues(true);
			renderer.setChartValuesSpacing((float) 5.5);
			renderer.setLineWidth((float) 10.5);
			XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
			mRenderer.addSeriesRenderer(renderer);
			mRenderer.setYTitle("Score");
			mRenderer.setYLabelsPadding((float) 15);
			mRenderer.setShowLegend(false);
			mRenderer.setShowGridX(true);
			mRenderer.setShowGridY(true);
			mRenderer.setBarSpacing(0.3);
			mRenderer.setApplyBackgroundColor(true);
			mRenderer.setBackgroundColor(Color.WHITE);
			mRenderer.setXAxisMin(0);

			// The largest total sets the top of the Y axis: totals of 10 give an axis ending at
			// 12.
			mRenderer.setYAxisMax(maxPercentage + 2);

			mRenderer.setLabelsTextSize(20);
			mRenderer.setChartValuesTextSize(20);
			mRenderer.setAxisTitleTextSize(20);
			// No numeric X labels; the only X text is the single label added at X = 2 below.
			mRenderer.setXLabels(0);
			mRenderer.setLegendTextSize(30);

			// The no-data case is decided by the totals alone: all five zero, whatever the scores
			// hold.
			if (maxPercentage == 0) {
				mRenderer.addXTextLabel(2, "There is no data for this view.");
			} else {
				mRenderer.addXTextLabel(2, "Your score in last 5 test");
			}
			// Panning on both axes lets the chart be dragged past the axis limits set above.
			mRenderer.setPanEnabled(true, true);
			GraphicalView gv = ChartFactory.getBarChartView(getBaseContext(),
					dataset, mRenderer, BarChart.Type.DEFAULT);
			layout.addView(gv);
		}
		// Same steps as type 1, except that maxPercentage is taken inside the averaging loop; if
		// an exception breaks the loop first it stays 0, the axis tops out at 2 and the no-data
		// label is shown.
		if (positionId == 2) {
			List<Integer> y = new ArrayList<Integer>();
			List<Integer> precentage = new ArrayList<Integer>();
			y.clear();
			precentage.clear();
			for (int i = 0; i < 5; i++) {
				y.add(0);
				precentage.add(0);
			}

			layout.removeAllViews();
			int k = 0;
			Cursor c = dbHelper.getProgress(2);

			while (c.moveToNext()) {
				y.set(k,
						Integer.parseInt(c.getString(c.getColumnIndex("score"))));
				k++;
			}
			c.close();

			int maxPercentage = 0;

			Cursor percentageCursor = dbHelper.getPrecentageScore(2);

			k = 0;
			while (percentageCursor.moveToNext()) {
				precentage.set(
						k,
						Integer.parseInt(percentageCursor.getString(percentageCursor
								.getColumnIndex("score"))));
				k++;

			}
			percentageCursor.close();
			// average of score / percentage over the last five tests
			int count = 0;
			double ratio = 0;
			double ratioNum = 0;
			while (true) {

				try {
					if (count < precentage.size()) {
						double num = (double) y.get(count);
						double Den = (double) precentage.get(count);
						if (Den != 0)
							ratio = ratio + (num / Den);
						count++;
					} else {
						ratioNum = (ratio * 100) / 5;
						maxPercentage = Collections.max(precentage);
						break;
					}

				} catch (Exception e) {
					showMessage("" + e.getMessage());
					break;
				}

			}

			try {

				if (Language.equalsIgnoreCase("English")) {
					actionBarsubTitle.setText(getApplicationContext()
							.getString(
									R.string.action_bar_progress_report_label_your_score)
							+ " " + (int) ratioNum + "%");
				}
				if (Language.equalsIgnoreCase("Gujarati")) {
					actionBarsubTitle.setText(getApplicationContext()
							.getString(
									R.string.action_bar_progress_report_label_your_score_GJ)
							+ " " + (int) ratioNum + "%");
				}

				if (Language.equalsIgnoreCase("Hindi")) {
					actionBarsubTitle.setText(getApplicationContext()
							.getString(
									R.string.action_bar_progress_report_label_your_score_HI)
							+ " " + (int) ratioNum + "%");
				}

				if (Language.equalsIgnoreCase("Telugu")) {
					actionBarsubTitle.setText(getApplicationContext()
							.getString(
									R.string.action_bar_progress_report_label_your_score_TE)
							+ " " + (int) ratioNum + "%");
				}
				if (Language.equalsIgnoreCase("Marathi")) {
					actionBarsubTitle.setText(getApplicationContext()
							.getString(
									R.string.action_bar_progress_report_label_your_score_MR)
							+ " " + (int) ratioNum + "%");
				}
			} catch (Exception e) {
				showMessage("" + e.getMessage());
			}

			CategorySeries series = new CategorySeries("Bar");
			int[] x = { y.get(0), y.get(1), y.get(2), y.get(3), y.get(4), 0 };

			for (int i = 0; i < x.length; i++) {
				series.add("Bar" + (i + 1), x[i]);
			}
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			dataset.addSeries(series.toXYSeries());

			XYSeriesRenderer renderer = new XYSeriesRenderer();
			renderer.setColor(Color.parseColor("#5DAF30"));
			renderer.setDisplayChartValues(true);
			renderer.setChartValuesSpacing((float) 5.5);
			renderer.setLineWidth((float) 10.5);
			XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
			mRenderer.addSeriesRenderer(renderer);
			mRenderer.setYTitle("Score");
			mRenderer.setYLabelsPadding((float) 15);
			mRenderer.setShowLegend(false);
			mRenderer.setShowGridX(true);
			mRenderer.setShowGridY(true);
			mRenderer.setBarSpacing(0.3);
			mRenderer.setApplyBackgroundColor(true);
			mRenderer.setBackgroundColor(Color.WHITE);
			mRenderer.setXAxisMin(0);

			mRenderer.setYAxisMax(maxPercentage + 2);
			mRenderer.setLabelsTextSize(20);
			mRenderer.setChartValuesTextSize(20);
			mRenderer.setAxisTitleTextSize(20);
			mRenderer.setXLabels(0);
			mRenderer.setLegendTextSize(30);
			if (maxPercentage == 0) {
				mRenderer.addXTextLabel(2, "There is no data for this view.");
			} else {
				mRenderer.addXTextLabel(2, "Your score in last 5 test");
			}
			mRenderer.setPanEnabled(true, true);
			GraphicalView gv = ChartFactory.getBarChartView(getBaseContext(),
					dataset, mRenderer, BarChart.Type.DEFAULT);
			layout.addView(gv);
		}
	}

	/**
	 * Supplies two empty LinearLayouts as pages; the chart is drawn into the separate chart
	 * layout, so the pages only give the pager something to swipe between.
	 */
	class MyPagesAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Must match the two action-bar tabs, since tab and page positions are used
			// interchangeably.
			return 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so an identity comparison
			// is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// Each call replaces graphLayout with a fresh empty layout.
			graphLayout = new LinearLayout(getApplicationContext());
			graphLayout.removeAllViews();
			container.addView(graphLayout, 0);
			return graphLayout;
		}
	}

	public class DetailOnPageChangeListener extends
			ViewPager.SimpleOnPageChangeListener {

		@Override
		public void onPageSelected(int position) {

			// This fires onTabSelected, which calls setCurrentItem with the page that is already
			// current, so no second page change follows.
			actionBar.setSelectedNavigationItem(position);
			// Page 0 maps to test type 1 and page 1 to type 2.
			displayGraph(position + 1);

			super.onPageSelected(position);

		}
	}

	/**
	 * Localized labels come from resources chosen by Language; an unmatched language leaves the
	 * tab labels as inflated and the title in English.
	 */
	private void intilizationOfActionBar() {
		actionBar = getActionBar();
		getActionBar().setDisplayHomeAsUpEnabled(true);

		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#5DAF30")));

		LayoutInflater inflater1 = LayoutInflater.from(this);
		View tabsView = inflater1.inflate(
				R.layout.tabs_custom_view, null);
		// Both tab labels come from one inflated view, and each is used as a tab's custom view.
		TextView textView1 = (TextView) tabsView
				.findViewById(R.id.tab1);
		TextView textView2 = (TextView) tabsView
				.findViewById(R.id.tab2);

		if (Language.equalsIgnoreCase("Gujarati")) {
			textView1.setText(getApplicationContext().getString(
					R.string.progress_report_tabs_Practice_Label_GJ));
			textView2.setText(getApplicationContext().getString(
					R.string.actionbar_mock_test_label_GJ));
		}

		if (Language.equalsIgnoreCase("English")) {
			textView1.setText(getApplicationContext().getString(
					R.string.progress_report_tabs_Practice_Label));
			textView2.setText(getApplicationContext().getString(
					R.string.actionbar_mock_test_label));
		}
		if (Language.equalsIgnoreCase("Hindi")) {
			textView1.setText(getApplicationContext().getString(
					R.string.progress_report_tabs_Practice_Label_HI));
			textView2.setText(getApplicationContext().getString(
					R.string.actionbar_mock_test_label_HI));
		}

		if (Language.equalsIgnoreCase("Telugu")) {
			textView1.setText(getApplicationContext().getString(
					R.string.progress_report_tabs_Practice_Label_TE));
			textView2.setText(getApplicationContext().getString(
					R.string.actionbar_mock_test_label_TE));
		}
		if (Language.equalsIgnoreCase("Marathi")) {
			textView1.setText(getApplicationContext().getString(
					R.string.progress_report_tabs_Practice_Label_MR));
			textView2.setText(getApplicationContext().getString(
					R.string.actionbar_mock_test_label_MR));
		}
		// Hidden by setDisplayShowTitleEnabled(false) below; the custom view carries the visible
		// title.
		actionBar.setTitle("Progress Report");
		// The mock-test label (textView2) is added first, so it is tab 0 and page 0, which shows
		// test type 1; the practice label is tab 1 and type 2.
		actionBar.addTab(actionBar.newTab().setCustomView(textView2)
				.setTabListener(this));
		actionBar.addTab(actionBar.newTab().setCustomView(textView1)
				.setTabListener(this));

		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setIcon(R.drawable.progress_icon);
		actionBar.setDisplayShowTitleEnabled(false);

		LayoutInflater inflater = LayoutInflater.from(this);
		// A second inflation supplies the title and subtitle views placed in the action bar.
		View actionBarCustomView = inflater.inflate(
				R.layout.mock_test_custom_layout, null);

		actionBarTitle = (TextView) actionBarCustomView
				.findViewById(R.id.actionBarTitle);
		actionBarsubTitle = (TextView) actionBarCustomView
				.findViewById(R.id.actionBarSubTitle);

		// English default without a percentage; displayGraph replaces it with the localized label
		// and the score.
		actionBarsubTitle
				.setText(getApplicationContext()
						.getString(
								R.string.action_bar_progress_report_label_your_score));

		// English is the default; the checks below overwrite it for the other four languages.
		actionBarTitle
				.setText(getApplicationContext()
						.getString(R.string.action_bar_progress_report_label));
		if (Language.equalsIgnoreCase("Gujarati")) {
			actionBarTitle
					.setText(getApplicationContext()
							.getString(
									R.string.action_bar_progress_report_label_GJ));
		}

		if (Language.equalsIgnoreCase("Hindi")) {
			actionBarTitle
					.setText(getApplicationContext()
							.getString(
									R.string.action_bar_progress_report_label_HI));
		}

		if (Language.equalsIgnoreCase("Telugu")) {
			actionBarTitle
					.setText(getApplicationContext()
							.getString(
									R.string.action_bar_progress_report_label_TE));
		}
		if (Language.equalsIgnoreCase("Marathi")) {
			actionBarTitle
					.setText(getApplicationContext()
							.getString(
									R.string.action_bar_progress_report_label_MR));
		}

		actionBar.setCustomView(actionBarCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
	}


	

	/**
	 * Finishes this activity and opens menu_display instead of returning through the back stack.
	 */
	public void onBackPressed() {
		Intent i = new Intent(this, menu_display.class);
		finish();
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Settings and the home arrow both leave for menu_display the same way Back does.
		case R.id.action_settings:
			Intent i = new Intent(this, menu_display.class);
			finish();
			startActivity(i);

			break;

		case android.R.id.home:
			Intent intent = new Intent(this, menu_display.class);
			finish();
			startActivity(intent);

			break;

		default:

			break;
		}
		// Returns false for every item, including the two handled above.
		return false;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Tab position equals page index; when the page actually changes,
		// DetailOnPageChangeListener redraws the chart.
		vp.setCurrentItem(tab.getPosition());

	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	/**
	 * Short toast used to show exception messages from displayGraph.
	 */
	private void showMessage(String str) {
		Toast.makeText(getBaseContext(), str, Toast.LENGTH_SHORT).show();

	}

}
