/*
 * Drives the launcher through the first-start language dialog and its stored choice, the chosen
 * language's button images, the navigation buttons and exit on a second back press. It also covers
 * the social and rating links and the start-up sync of the question bank. Shared preferences
 * persist across launches within one test, so a second launch sees the first one's choice.
 */
package india.Driving_Licence_Test_RTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuDisplayTest extends AppTestBase {

    /** Language dialog on first start, choice stored and applied, skipped later; back twice exits. */
    @Test
    public void firstStartChoosesLanguageThenBackTwiceExits() {
        // Nothing is stored yet, so this first launch opens the language dialog.
        menu_display first = Robolectric.setupActivity(menu_display.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.Telugu).performClick();
        assertFalse(dialog.isShowing());

        SharedPreferences settings = first.getSharedPreferences("SettingPrefrence", Context.MODE_PRIVATE);
        assertEquals("Telugu", settings.getString("LanguageOption", ""));
        // Telugu is stored both as its name and as index 3.
        assertEquals(3, settings.getInt("selectlanguageIndex", -1));
        assertTrue(first.getSharedPreferences("FirstTimeApplicationFlag", Context.MODE_PRIVATE)
                .getBoolean("FirstTimeInstalledFlagStatus", false));
        Button practice = first.findViewById(R.id.practice);
        // The background comes from the Telugu image resource, so the choice applies at once,
        // without a restart.
        assertEquals(R.drawable.menu_practice_te, shadowOf(practice.getBackground()).getCreatedFromResId());
        practice.performClick();
        assertEquals(Practice_Category_List.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        menu_display second = Robolectric.setupActivity(menu_display.class);
        // The second launch finds the install flag set and creates no dialog, so the latest dialog
        // is still the first one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(R.drawable.menu_progress_te, shadowOf(second.findViewById(R.id.progress).getBackground())
                .getCreatedFromResId());
        second.findViewById(R.id.setting).performClick();
        assertEquals(setting_activity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());

        // The first back press only shows a toast and keeps the screen open.
        second.onBackPressed();
        assertEquals("నిష్క్రమించడానికి మరోసారి నొక్కండి!", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    /** The facebook icon sends its page; the rate link with nothing to open it toasts. */
    @Test
    public void facebookOpensPageAndRateWithoutStoreToasts() {
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstTimeApplicationFlag", Context.MODE_PRIVATE)
                .edit().putBoolean("FirstTimeInstalledFlagStatus", true).commit();
        menu_display menu = Robolectric.setupActivity(menu_display.class);
        menu.findViewById(R.id.facebook_icon).performClick();
        Intent facebook = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(Uri.parse("https://www.facebook.com/pages/example-page/000000000000000"), facebook.getData());

        // With activity checking on, Robolectric refuses an intent that no activity resolves, so
        // the rating click falls through to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu.findViewById(R.id.rating_start).performClick();
        assertEquals("Could not open Android market, please install the market app.",
                ShadowToast.getTextOfLatestToast());
    }

    /** At start the background sync runs only when the last sync is more than three days old. */
    @Test
    public void backgroundSyncAtStartWaitsMoreThanThreeDays() throws Exception {
        SharedPreferences pieDate = RuntimeEnvironment.getApplication().getSharedPreferences("PieDate", Context.MODE_PRIVATE);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // PieDate holds the last sync day as yyyy-MM-dd. Exactly three days back is not more than
        // three, so this launch must not sync.
        String threeDaysAgo = day.format(new Date(System.currentTimeMillis() - 3 * 86400000L));
        pieDate.edit().putString("PieDate", threeDaysAgo).commit();
        menu_display menu = Robolectric.setupActivity(menu_display.class);
        // An always-true condition still idles the main looper once, so any task the launch
        // started gets to report.
        waitFor(() -> true);
        assertEquals(threeDaysAgo, pieDate.getString("PieDate", ""));
        assertEquals(0, new DBHelper(menu).getAllCategory().getCount());

        // Four days back passes the limit, so this launch syncs and stores today.
        pieDate.edit().putString("PieDate", day.format(new Date(System.currentTimeMillis() - 4 * 86400000L))).commit();
        Robolectric.setupActivity(menu_display.class);
        waitFor(() -> pieDate.getString("PieDate", "").equals(day.format(new Date())));
        assertEquals(day.format(new Date()), pieDate.getString("PieDate", ""));
        // The server's bank brings two categories with the sync.
        assertEquals(2, new DBHelper(menu).getAllCategory().getCount());
    }
}
