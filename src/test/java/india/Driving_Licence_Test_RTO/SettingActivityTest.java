/*
 * Robolectric tests for setting_activity and the DBHelper Version table. One test writes each
 * control's value to "SettingPrefrence" and checks that a new screen reads it back. Other tests
 * confirm the two reset buttons, run a question update reached through menu_display, feed
 * fetchDataCallback one failing step, check stored dates under a Hindi default locale, and press
 * update with no network. The helpers drag, confirm and count simulate a finished seekbar drag,
 * accept the latest alert dialog, and count then close a cursor.
 */
package india.Driving_Licence_Test_RTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import india.Driving_Licence_Test_RTO.crypto.CryptLib;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends AppTestBase {

    /** Each control stores its value under the name the other screens read; a new screen shows them. */
    @Test
    public void settingsAreStoredAndReadBack() {
        setting_activity screen = Robolectric.setupActivity(setting_activity.class);
        ((Spinner) screen.findViewById(R.id.selectLanguage)).setSelection(3);
        // The spinner's selection listener is posted, so the looper is idled before the other
        // controls are used.
        shadowOf(Looper.getMainLooper()).idle();
        // Each stored seekbar value is 10 above its progress: practice 15 becomes 25, mock test 20
        // becomes 30, and duration 5 becomes 15.
        drag(screen, R.id.PracticeQuestionChoice, 15);
        drag(screen, R.id.mocktest_seekbar, 20);
        drag(screen, R.id.duration_seekbar, 5);
        screen.findViewById(R.id.autoQuestionMove).performClick();
        screen.findViewById(R.id.showCorrectAnsButton).performClick();

        SharedPreferences settings = screen.getSharedPreferences("SettingPrefrence", Context.MODE_PRIVATE);
        assertEquals("Telugu", settings.getString("LanguageOption", ""));
        assertEquals(3, settings.getInt("selectlanguageIndex", -1));
        assertEquals(25, settings.getInt("selectPraticeQuestion", -1));
        assertEquals(30, settings.getInt("mock_test_show_number_of_question", -1));
        assertEquals(15, settings.getInt("mock_test_duration", -1));
        assertTrue(settings.getBoolean("autoMoveQuestion", false));
        assertTrue(settings.getBoolean("showCorrectAnswer", false));

        setting_activity again = Robolectric.setupActivity(setting_activity.class);
        assertEquals(3, ((Spinner) again.findViewById(R.id.selectLanguage)).getSelectedItemPosition());
        // Reading back reverses the offset for the practice bar (25 stored, progress 15), while
        // the mock and duration labels show the stored 30 and 15.
        assertEquals(15, ((SeekBar) again.findViewById(R.id.PracticeQuestionChoice)).getProgress());
        assertEquals("30", ((TextView) again.findViewById(R.id.status_of_mock_test)).getText().toString());
        assertEquals("15", ((TextView) again.findViewById(R.id.status_of_duration)).getText().toString());
        assertTrue(((ToggleButton) again.findViewById(R.id.autoQuestionMove)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.showCorrectAnsButton)).isChecked());
        assertTrue(settings.getBoolean("showCorrectAnswer", false));
        // After Telugu is chosen, the update button shows the Telugu string resource.
        assertEquals(screen.getString(R.string.updateQuestion_TE),
                ((TextView) again.findViewById(R.id.updateQuestion)).getText().toString());
    }

    /**
     * Sets the progress and then calls the registered listener's onStopTrackingTouch, as lifting a
     * finger would, so code that runs at the end of a drag also runs.
     */
    private static void drag(setting_activity screen, int id, int progress) {
        SeekBar bar = screen.findViewById(id);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** Each reset, once confirmed, clears its own result rows and session stores only. */
    @Test
    public void resetsClearTheirResults() {
        // One practice row and one start-test row are stored, and each of the four session stores
        // gets one key, so each reset can be seen to touch only its own data.
        Context app = RuntimeEnvironment.getApplication();
        DBHelper db = new DBHelper(app);
        db.insert_practice_theory_result(1, "101", 1, "7010", "true", "1011");
        db.insert_start_theory_result(1, "102", "7010", "false", "1022", "0");
        for (String store : new String[] {"PracticeTheory", "PracticeTheorySession", "startTheory", "testIdSession"}) {
            app.getSharedPreferences(store, Context.MODE_PRIVATE).edit().putInt("Road Signs", 2).commit();
        }
        setting_activity screen = Robolectric.setupActivity(setting_activity.class);

        // The practice reset empties the practice rows and both practice stores, but the
        // start-test row and the "startTheory" store survive.
        confirm(screen, R.id.resetPracticeResult);
        assertEquals(0, count(db.getPracticeResult(1, "7010")));
        assertEquals(1, count(db.getStartTheoryResult(1)));
        assertTrue(app.getSharedPreferences("PracticeTheory", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(app.getSharedPreferences("PracticeTheorySession", Context.MODE_PRIVATE).getAll().isEmpty());
        assertFalse(app.getSharedPreferences("startTheory", Context.MODE_PRIVATE).getAll().isEmpty());

        // The start-test reset then empties its rows and both its stores, and announces this in a
        // toast.
        confirm(screen, R.id.resetStartResult);
        assertEquals(0, count(db.getStartTheoryResult(1)));
        assertTrue(app.getSharedPreferences("startTheory", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(app.getSharedPreferences("testIdSession", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals("Reset your start test results.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the button, accepts the confirmation with the positive button, and idles the looper
     * so the work that follows the confirmation has finished before the asserts run.
     */
    private static void confirm(setting_activity screen, int button) {
        screen.findViewById(button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Closes the cursor after reading its size, so the callers can pass query results inline.
     */
    private static int count(Cursor cursor) {
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    /** Settings -> Update questions fills the tables from the server and reports each step. */
    @Test
    public void updateQuestionsFillsTheDatabase() throws Exception {
        // The settings screen is reached through menu_display's setting button, and it is started
        // with the intent that menu actually sent.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("FirstTimeApplicationFlag", Context.MODE_PRIVATE)
                .edit().putBoolean("FirstTimeInstalledFlagStatus", true).commit();
        menu_display menu = Robolectric.setupActivity(menu_display.class);
        menu.findViewById(R.id.setting).performClick();
        setting_activity screen = Robolectric.buildActivity(setting_activity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.updateQuestion).performClick();
        // The update runs asynchronously; the test waits until a non-empty "PieDate" value appears
        // and then checks the results.
        waitFor(() -> !app.getSharedPreferences("PieDate", Context.MODE_PRIVATE).getString("PieDate", "").isEmpty());

        // Two categories come back, 7011 first. Their names are stored encrypted, so they are
        // compared after CryptLib.decrypt, including the Telugu column.
        Cursor categories = new DBHelper(app).getAllCategory();
        assertEquals(2, categories.getCount());
        categories.moveToFirst();
        assertEquals("7011", categories.getString(categories.getColumnIndex("QuestionCategoryId")));
        assertEquals("Rules of the Road", CryptLib.decrypt(categories.getString(categories.getColumnIndex("QuestionCategoryName"))));
        categories.moveToNext();
        assertEquals("Road Signs", CryptLib.decrypt(categories.getString(categories.getColumnIndex("QuestionCategoryName"))));
        assertEquals("రహదారి గుర్తులు", CryptLib.decrypt(categories.getString(categories.getColumnIndex("QuestionCategoryName_TE"))));
        categories.close();
        // Downloaded images are written to the folder stored under "sdcardPath" in "ImagesPath".
        String images = app.getSharedPreferences("ImagesPath", Context.MODE_PRIVATE).getString("sdcardPath", "");
        assertTrue(new File(images, "q_stop.png").exists());
        assertTrue(new File(images, "a_left_turn.png").exists());
        // A full update leaves four step results in resultres.
        assertEquals(4, screen.resultres.size());
        assertEquals("Update database successfully", ShadowToast.getTextOfLatestToast());
    }

    /** A step that reports failure keeps the screen from announcing success. */
    @Test
    public void failedUpdateStepIsNotReportedAsSuccess() {
        setting_activity screen = Robolectric.setupActivity(setting_activity.class);
        // Four callbacks, as in a full update, with the second one failing; the success toast must
        // not appear.
        screen.fetchDataCallback(true);
        screen.fetchDataCallback(false);
        screen.fetchDataCallback(true);
        screen.fetchDataCallback(true);
        assertFalse(ShadowToast.showedToast("data is update successfully"));
    }

    /** The Version table takes its rows, and an update stores today's date on a Hindi device too. */
    @Test
    public void versionTableKeepsUpdateDatesOnANonEnglishDevice() {
        Locale device = Locale.getDefault();
        // The expected date is formatted with Locale.ENGLISH, so the stored date must not follow
        // the Hindi default locale.
        Locale.setDefault(new Locale("hi", "IN"));
        try {
            DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
            db.createVersionTable();
            // A new Version table starts QuestionMaster at 2018-03-25, and updating it replaces
            // that with today's date.
            assertEquals("2018-03-25", db.getDataTocheckUpdate("QuestionMaster"));
            db.updateVersionTable("QuestionMaster");
            assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()),
                    db.getDataTocheckUpdate("QuestionMaster"));
        } finally {
            // Restores the device locale even if an assert fails, so later tests keep their
            // default locale.
            Locale.setDefault(device);
        }
    }

    /** Without a connection only the toast shows and nothing is fetched. */
    @Test
    public void updateWithoutConnectionOnlyToasts() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the screen treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        setting_activity screen = Robolectric.setupActivity(setting_activity.class);
        // The toast count is taken after startup, so exactly one new toast is expected from the
        // click.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.updateQuestion).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // No dialog was shown and resultres stayed empty, so no fetch step ran.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(screen.resultres.isEmpty());
    }
}
