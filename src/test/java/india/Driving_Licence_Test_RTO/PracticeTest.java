/*
 * Exercises practice mode on the server's question bank: the category list with per-language
 * names, counts and score, and the instruction screen. It also covers right and wrong answer
 * feedback, the Results rows stored under ResultFlag 2, and the full-screen question image.
 * Helpers use the activity's own dbHelper to find option ids, tick options by view id on the
 * current page and read back the stored row. Each page change is followed by waitFor, so the next
 * page is built first.
 */
package india.Driving_Licence_Test_RTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.theappguruz.imagezoom.ImageViewTouch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.List;

/** Practice on the stand-in's question bank. */
public class PracticeTest extends AppTestBase {

    /** Starts the launcher (which stores the image folder), picks a language if given, loads the bank. */
    private static void startWithBank(int languageButton) throws Exception {
        menu_display menu = Robolectric.setupActivity(menu_display.class);
        // With 0, the dialog is left as it is and no language is chosen.
        if (languageButton != 0) {
            ShadowDialog.getLatestDialog().findViewById(languageButton).performClick();
        }
        loadQuestionBank(menu);
    }

    /** The next started activity of the given class, set up from its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent;
        // Skips other started activities until one of the wanted class appears; if the queue runs
        // out first, the null intent throws.
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static start_practice_theory_test practice7010() {
        // Opens practice directly on category 7010 by its English name, skipping the list and
        // instruction screens.
        Intent intent = new Intent().putExtra("category", "Road Signs").putExtra("categoryId", "7010");
        return Robolectric.buildActivity(start_practice_theory_test.class, intent).setup().get();
    }

    private static String rightOption(start_practice_theory_test test, int page) {
        // First right option id of that page's question, as text; option ids double as the ids of
        // the option views.
        return test.dbHelper.getColletionOfTrueOptionId(test.randumnumber.get(page)).get(0);
    }

    private static String wrongOption(start_practice_theory_test test, int page) {
        // Walks the question's options and returns the first that differs from the first right
        // one.
        Cursor c = test.dbHelper.getColletionOfOption(test.randumnumber.get(page));
        String right = rightOption(test, page);
        while (c.moveToNext()) {
            String id = c.getString(c.getColumnIndex("QuestionOptionID"));
            if (!id.equals(right)) {
                return id;
            }
        }
        throw new AssertionError("no wrong option");
    }

    private static void tick(start_practice_theory_test test, String optionId) throws Exception {
        test.mCurrentView.findViewById(Integer.parseInt(optionId)).performClick();
        // An always-true condition still idles the main looper once, so feedback toasts and
        // dialogs exist before the checks.
        waitFor(() -> true);
    }

    /** ResultStatus and checkedOption of the practice row of that page's question. */
    private static String stored(start_practice_theory_test test, int page) {
        // Fails at moveToFirst unless ticking has written a practice row for that page's question
        // in this test id.
        Cursor c = test.dbHelper.getReadableDatabase().rawQuery(
                "select ResultStatus, checkedOption from Results where ResultFlag=2 and TestID="
                        + test.testid + " and QuestionID=" + test.randumnumber.get(page), null);
        assertTrue(c.moveToFirst());
        // For example, "true 2051,2052" for a two-answer question stored right, in that order even
        // when ticked the other way.
        return c.getString(0) + " " + c.getString(1);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryListToPracticeAndBack() throws Exception {
        startWithBank(R.id.Hindi);
        Practice_Category_List list = Robolectric.setupActivity(Practice_Category_List.class);
        ListView categories = list.findViewById(R.id.categoryList);
        // Newest id first: 7011 (one Hindi question), 7010 (two Hindi questions).
        View row = categories.getAdapter().getView(1, null, categories);
        assertEquals("सड़क संकेत", rowText(row, R.id.txtcategory));
        assertEquals("2", rowText(row, R.id.totalQuestionCountCategoryWise));
        assertEquals("0", rowText(row, R.id.CurrectAnswerCount));
        View row7011 = categories.getAdapter().getView(0, null, categories);
        assertEquals("सड़क के नियम", rowText(row7011, R.id.txtcategory));
        assertEquals("1", rowText(row7011, R.id.totalQuestionCountCategoryWise));

        // Position 1 is the 7010 row, so the click opens the instruction screen for that category.
        categories.performItemClick(row, 1, 1);
        Practice_instruction_Activity instruction = next(list, Practice_instruction_Activity.class);
        assertEquals("सड़क संकेत", ((TextView) instruction.findViewById(R.id.selectCategory)).getText().toString());
        // With Hindi chosen, the note area is shown with the Hindi note text.
        assertEquals(View.VISIBLE, instruction.findViewById(R.id.linearLayoutNote).getVisibility());
        assertEquals(instruction.getString(R.string.categoryInstructionNote_Hindi),
                ((TextView) instruction.findViewById(R.id.txtinstructionNote)).getText().toString());

        instruction.findViewById(R.id.startNewTestButton).performClick();
        start_practice_theory_test test = next(instruction, start_practice_theory_test.class);
        // 7010 has two Hindi questions, so this practice has two pages.
        assertEquals(2, test.outofQuestion);

        String right = rightOption(test, 0);
        tick(test, right);
        // A right tick toasts at once and stores the row as true with the ticked option id.
        assertEquals(test.getString(R.string.answer_is_correct_HI), ShadowToast.getTextOfLatestToast());
        assertEquals("true " + right, stored(test, 0));

        test.findViewById(R.id.nextButton).performClick();
        waitFor(() -> true);
        String wrong = wrongOption(test, 1);
        tick(test, wrong);
        assertEquals("false " + wrong, stored(test, 1));
        // The incorrect-answer dialog, then the end-of-practice dialog on top of it.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The incorrect dialog is second from last because the end-of-practice alert opened over
        // it after the last page was answered.
        TextView incorrect = shown.get(shown.size() - 2).findViewById(R.id.textViewIncorrect);
        assertEquals("गलत जवाब", incorrect.getText().toString());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the alert returns to the category list, where 7010 now shows one right of two
        // questions, which gives 50 %.
        Practice_Category_List again = next(test, Practice_Category_List.class);
        ListView counted = again.findViewById(R.id.categoryList);
        View row7010 = counted.getAdapter().getView(1, null, counted);
        assertEquals("1", rowText(row7010, R.id.CurrectAnswerCount));
        assertEquals("50 %", rowText(row7010, R.id.percentage));
    }

    /** A page left more than five pages behind keeps its ticks, so a new answer is stored right. */
    @Test
    public void answerGivenAgainAfterGoingBackSixPagesIsStoredRight() throws Exception {
        startWithBank(0);
        start_practice_theory_test test = practice7010();
        // In English, 7010 has eight questions, so six nexts reach page 6.
        assertEquals(8, test.outofQuestion);
        tick(test, wrongOption(test, 0));
        // Try again closes the wrong-answer dialog and keeps the page open for another answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.tryAgainButton).performClick();
        for (int i = 0; i < 6; i++) {
            test.findViewById(R.id.nextButton).performClick();
            waitFor(() -> true);
        }
        // Six prev clicks return to page 0, whose earlier wrong tick must not spoil the new right
        // one.
        for (int i = 0; i < 6; i++) {
            test.findViewById(R.id.prevButton).performClick();
            waitFor(() -> true);
        }
        String right = rightOption(test, 0);
        tick(test, right);
        // The row now holds only the right option.
        assertEquals("true " + right, stored(test, 0));
    }

    /** A two-answer question before the last page keeps both ticks, given in either order, and is stored right. */
    @Test
    public void twoAnswerQuestionIsStoredRight() throws Exception {
        startWithBank(0);
        Intent intent = new Intent().putExtra("category", "Rules of the Road").putExtra("categoryId", "7011");
        start_practice_theory_test test = Robolectric.buildActivity(start_practice_theory_test.class, intent).setup().get();
        // 205 is the question in 7011 whose right options are both 2051 and 2052.
        int page = test.randumnumber.indexOf(205);
        // A 205 on the last page moves to page 7, so it is answered on a page that is not the
        // last.
        if (page == test.outofQuestion - 1) {
            // pages 0 to 5 are built at start; page 7 is not yet
            Collections.swap(test.randumnumber, page, 7);
            page = 7;
        }
        for (int i = 0; i < page; i++) {
            test.findViewById(R.id.nextButton).performClick();
            waitFor(() -> true);
        }
        // One of the two right options alone gets the wrong-answer dialog; try again keeps 2052
        // ticked for the second tick.
        tick(test, "2052");
        ShadowDialog.getLatestDialog().findViewById(R.id.tryAgainButton).performClick();
        tick(test, "2051");
        assertEquals("true 2051,2052", stored(test, page));
    }

    @Test
    public void questionImageTapOpensFullScreenImage() throws Exception {
        startWithBank(0);
        start_practice_theory_test test = practice7010();
        // Loading the bank downloaded q_stop.png into the folder stored under ImagesPath as
        // sdcardPath.
        assertTrue(new File(test.getSharedPreferences("ImagesPath", 0).getString("sdcardPath", ""),
                "q_stop.png").exists());
        // Question 101 carries q_stop.png, so its page is reached first.
        int page = test.randumnumber.indexOf(101);
        for (int i = 0; i < page; i++) {
            test.findViewById(R.id.nextButton).performClick();
            waitFor(() -> true);
        }
        // View id 2 on the page is used as the question's image view.
        View image = test.mCurrentView.findViewById(2);
        long t = SystemClock.uptimeMillis();
        // A down and an up at one spot, 50 ms apart, make a tap, which opens the full-screen
        // viewer.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));

        ImageView_Main full = next(test, ImageView_Main.class);
        assertEquals("q_stop.png", full.getIntent().getStringExtra("ImageName"));
        ImageViewTouch view = full.findViewById(R.id.ivLargeImageView);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertNotNull(shown);
        // The asset decoded with null options has its full width, so equal widths show that the
        // viewer displays the image at full size.
        Bitmap asset = ImageAssestFolder.getBitmapFromAsset("QuestionImages/q_stop.png", full, null);
        assertEquals(asset.getWidth(), shown.getWidth());
    }
}
