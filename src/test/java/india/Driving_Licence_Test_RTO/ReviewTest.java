/*
 * Tests for Review_Question opened with the "start_result" extra. The first test stores a finished
 * ten-question test under id 5 and puts that id in the "testIdSession" preferences, where the
 * screen looks up which test to show. It then checks the score line, the count/percent toggle,
 * each tab's label and row count, and the route from a wrong-answer row to
 * Question_Display_For_Review_Question. The second test presses the settings menu item in three
 * separate activities. The first two presses start menu_display, and the third shows a rating
 * dialog instead.
 */
package india.Driving_Licence_Test_RTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The result review of a finished mock test, and the rating prompt. */
public class ReviewTest extends AppTestBase {

    /**
     * Every review in these tests is opened with this same extra value, "start_result".
     */
    private static Intent reviewIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), Review_Question.class)
                .putExtra("Review_Question", "start_result");
    }

    @Test
    public void scoreTabsAndRowTapOpenTheAnswers() throws Exception {
        // Loads the question bank first, so the rows stored below refer to questions whose text
        // the review can show, as the Flagged tab check reads it.
        loadQuestionBank(Robolectric.setupActivity(start_game_instruction.class));
        // A finished 10-question mock test, stored as start_game_instruction and start_new_game store it.
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insert_test(5, "", 1, 3, 51, "", "");
        // Seven unattempted rows plus the three answered rows below make ten questions in all.
        String[] unattempted = {"104", "105", "106", "107", "108", "201", "202"};
        for (String q : unattempted) {
            db.insert_start_theory_result(5, q, "", "unAttempt", "", "");
        }
        // 101 is answered right with 1011, 102 is answered wrong with 1022, and 103 has the "flag"
        // marker with status "unflaged".
        db.insert_start_theory_result(5, "101", "7010", "true", "1011", "false");
        db.insert_start_theory_result(5, "102", "7010", "false", "1022", "false");
        db.insert_start_theory_result(5, "103", "7010", "unflaged", "", "flag");
        RuntimeEnvironment.getApplication().getSharedPreferences("testIdSession", Context.MODE_PRIVATE)
                .edit().putInt("testid", 5).commit();

        Review_Question review = Robolectric.buildActivity(Review_Question.class, reviewIntent()).setup().get();
        TextView score = review.findViewById(R.id.scoreView);
        // Only 101 counts as correct, so the other nine count as wrong (10 - 1), including
        // unattempted and flagged questions.
        assertEquals(" 1 Correct 9 Wrong ", score.getText().toString());
        ActionBar bar = review.getActionBar();
        assertEquals(" (Failed.) ", ((TextView) bar.getCustomView().findViewById(R.id.actionBarSubTitle)).getText());
        CheckBox toggle = review.findViewById(R.id.percentOrScoreCheckbox);
        // In percent mode 1 of 10 shows as 10 % and 9 of 10 as 90 %; a second click goes back to
        // counts.
        toggle.performClick();
        assertEquals(" 10 % Correct 90 % Wrong", score.getText().toString());
        toggle.performClick();
        assertEquals(" 1 Correct 9 Wrong ", score.getText().toString());

        // Each tab label carries its count, and the list must hold that many rows; "All" holds all
        // 10.
        String[] tabs = {"All", "Correct(1)", "Wrong(1)", "Unattempted(7)", "Flagged(1)"};
        int[] rows = {10, 1, 1, 7, 1};
        ListView list = review.findViewById(R.id.ListOfQuestions);
        assertEquals(tabs.length, bar.getTabCount());
        // Walking from the last tab down means every selectTab moves to a different tab, instead
        // of starting by reselecting tab 0.
        for (int i = tabs.length - 1; i >= 0; i--) {
            assertEquals(tabs[i], ((TextView) bar.getTabAt(i).getCustomView()).getText().toString());
            bar.selectTab(bar.getTabAt(i));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], rows[i], list.getAdapter().getCount());
            // The Flagged tab's single row is question 103, so its text is checked there.
            if (i == 4) {
                assertEquals("A blue round sign with a white arrow pointing left means:",
                        ((Map<?, ?>) list.getAdapter().getItem(0)).get("QuestionDisplay"));
            }
        }

        // The Wrong tab holds only question 102, so row 0 opens that question's answers.
        bar.selectTab(bar.getTabAt(2));
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(review).getNextStartedActivity();
        assertEquals(Question_Display_For_Review_Question.class.getName(), open.getComponent().getClassName());
        Question_Display_For_Review_Question answers =
                Robolectric.buildActivity(Question_Display_For_Review_Question.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The answer checkboxes use answer ids as view ids. 1022 is the given answer and is
        // unchecked with the false mark; 1021 is checked with the review-true mark.
        CheckBox given = answers.findViewById(1022);
        CheckBox right = answers.findViewById(1021);
        assertEquals("One way", given.getText().toString());
        assertFalse(given.isChecked());
        assertEquals(R.drawable.checkmark_false, shadowOf(given.getButtonDrawable()).getCreatedFromResId());
        assertTrue(right.isChecked());
        assertEquals(R.drawable.checkmark_true_review_answer, shadowOf(right.getButtonDrawable()).getCreatedFromResId());
    }

    @Test
    public void ratingPromptEveryThirdPressAndImageOpensThisAppsStorePage() {
        // Each press happens in a fresh activity, so the count that leads to the third-press
        // prompt is kept outside any one instance.
        for (int press = 1; press <= 2; press++) {
            Review_Question review = Robolectric.buildActivity(Review_Question.class, reviewIntent()).setup().get();
            shadowOf(review).clickMenuItem(R.id.action_settings);
            assertEquals(menu_display.class.getName(),
                    shadowOf(review).getNextStartedActivity().getComponent().getClassName());
        }
        Review_Question review = Robolectric.buildActivity(Review_Question.class, reviewIntent()).setup().get();
        shadowOf(review).clickMenuItem(R.id.action_settings);
        // On the third press no activity starts; the rating dialog shows instead.
        assertNull(shadowOf(review).getNextStartedActivity());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.ratingAlerImage).performClick();
        Intent store = shadowOf(review).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=india.Driving_Licence_Test_RTO", store.getDataString());
    }
}
