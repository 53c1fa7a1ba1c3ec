/*
 * Robolectric tests for the progress_report screen. Each test seeds results through DBHelper,
 * starts the activity, and then reads two things: the bar values of the chart's first series and
 * the action bar subtitle. The helpers chart, bars and subtitle read these from whatever view is
 * current, so the last test can repeat them after a tab switch or a pager swipe. After each switch
 * the main looper is idled so the screen has redrawn before the next read.
 */
package india.Driving_Licence_Test_RTO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Progress report charts, two tabs and two swipe pages. */
public class ProgressReportTest extends AppTestBase {

    /**
     * Requires exactly one child in the chart container, so a switch that added a chart instead of
     * replacing it fails here.
     */
    private static GraphicalView chart(progress_report report) {
        LinearLayout layout = report.findViewById(R.id.chart);
        assertEquals(1, layout.getChildCount());
        return (GraphicalView) layout.getChildAt(0);
    }

    /**
     * Takes each y value of series 0, truncated to int and joined by spaces; for y values 6.0,
     * 10.0 and 0.0 it returns "6 10 0".
     */
    private static String bars(GraphicalView chart) {
        XYSeries series = chart.getDataset().getSeriesAt(0);
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < series.getItemCount(); i++) {
            values.append((int) series.getY(i)).append(' ');
        }
        return values.toString().trim();
    }

    private static String subtitle(progress_report report) {
        return ((TextView) report.getActionBar().getCustomView().findViewById(R.id.actionBarSubTitle))
                .getText().toString();
    }

    @Test
    public void noTestsShowsTheNoDataChart() {
        progress_report report = Robolectric.setupActivity(progress_report.class);
        GraphicalView chart = chart(report);
        // The chart shows the empty-data message as the x-axis text label at position 2.0.
        assertEquals("There is no data for this view.", chart.getRenderer().getXTextLabels().get(2.0));
        // Even with no data the chart keeps six bars, all zero.
        assertEquals("0 0 0 0 0 0", bars(chart));
        assertEquals(2, report.getActionBar().getTabCount());
        assertEquals(2, ((ViewPager) report.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void fewerThanFiveTestsCountTheirShareOfTheAverage() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insert_test(1, "2024/01/01 10:00:00", 1, 3, 51, "", "");
        for (int q = 0; q < 10; q++) {
            // Questions 101 to 110; the first 8 are stored as "true", so the single test scores 8
            // of 10.
            db.insert_start_theory_result(1, String.valueOf(101 + q), "", q < 8 ? "true" : "false", "", "");
        }
        progress_report report = Robolectric.setupActivity(progress_report.class);
        assertEquals("8 0 0 0 0 0", bars(chart(report)));
        // One test at 80 % gives 16 %, which is 80 divided by five slots rather than by the one
        // test taken.
        assertEquals("Your average score: 16%", subtitle(report));
    }

    @Test
    public void finishedTestsAreChartedWithTheAveragePerTab() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // Five finished mock tests of 10 questions, oldest first: 8, 9, 7, 10 and 6 right (80 % on average).
        int[] right = {8, 9, 7, 10, 6};
        for (int test = 1; test <= 5; test++) {
            db.insert_test(test, "2024/01/0" + test + " 10:00:00", 1, 3, 51, "", "");
            for (int q = 0; q < 10; q++) {
                db.insert_start_theory_result(test, String.valueOf(101 + q), "",
                        q < right[test - 1] ? "true" : "false", "", "");
            }
        }
        // One finished practice run of category 7010: 3 of 4 right.
        db.insert_test(6, "2024/01/06 10:00:00", 2, 3, 11, "", "7010");
        for (int q = 0; q < 4; q++) {
            db.insert_practice_theory_result(6, String.valueOf(101 + q), q + 1, "7010", q < 3 ? "true" : "false", "");
        }

        progress_report report = Robolectric.setupActivity(progress_report.class);
        GraphicalView mock = chart(report);
        // The five tests were stored oldest first as 8 9 7 10 6, but the bars run newest first
        // with a sixth, empty slot at the end.
        assertEquals("6 10 7 9 8 0", bars(mock));
        assertEquals("Your score in last 5 test", mock.getRenderer().getXTextLabels().get(2.0));
        // The y axis tops out at 12, above the highest score of 10.
        assertEquals(12.0, mock.getRenderer().getYAxisMax(), 0);
        assertEquals("Your average score: 80%", subtitle(report));

        ActionBar bar = report.getActionBar();
        bar.selectTab(bar.getTabAt(1));
        // Tab selection posts work to the main looper, so it must be drained before the chart is
        // read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 0 0 0 0 0", bars(chart(report)));
        // The practice run scored 3 of 4, which is 75 %, and 75 divided by five gives 15 %.
        assertEquals("Your average score: 15%", subtitle(report));
        assertEquals("Your score in last 5 test", chart(report).getRenderer().getXTextLabels().get(2.0));

        ViewPager pager = report.findViewById(R.id.viewPager);
        // A swipe back to page 0 must also move the tab selection and restore the mock-test chart.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bar.getSelectedNavigationIndex());
        assertEquals("6 10 7 9 8 0", bars(chart(report)));
    }
}
