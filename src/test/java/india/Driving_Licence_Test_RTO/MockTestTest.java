/*
 * Runs mock tests end to end on the loaded question bank. The first test covers the refusal to
 * start with too few questions, the help image shown before the first question, answers and a flag
 * stored in Results under the session's test id, and the review score. The second pauses the
 * clock, answers a two-option question in reverse order and lets time run out. Every page change
 * is followed by idling the main looper, so the next page is built before its options are clicked.
 */
package india.Driving_Licence_Test_RTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Mock test from the instruction screen through the help image to the review. */
public class MockTestTest extends AppTestBase {

    @Test
    public void tooFewQuestionsToastsThenFullRunWithFlagEndsInReview() throws Exception {
        // Before any bank is loaded, the start button only toasts and starts nothing.
        start_game_instruction empty = Robolectric.setupActivity(start_game_instruction.class);
        empty.findViewById(R.id.startNewTestButton).performClick();
        assertEquals("Please Update Your Question Database..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertFalse(empty.isFinishing());

        loadQuestionBank(empty);
        start_game_instruction instruction = Robolectric.setupActivity(start_game_instruction.class);
        // The pass mark of more than 6 out of 10 matches the ten questions counted in the results
        // below.
        assertTrue(((TextView) instruction.findViewById(R.id.txtinstruction)).getText().toString()
                .contains("score more than 6 out of 10"));
        instruction.findViewById(R.id.startNewTestButton).performClick();
        Intent startGame = shadowOf(instruction).getNextStartedActivity();
        assertEquals(start_new_game.class.getName(), startGame.getComponent().getClassName());
        // The id is read after the click because the Results rows of this run are filed under it.
        int testId = instruction.getSharedPreferences("testIdSession", Context.MODE_PRIVATE).getInt("testid", -1);

        // A device has an ANDROID_ID, which the ad set-up of start_new_game hashes; Robolectric has none.
        Settings.Secure.putString(instruction.getContentResolver(), Settings.Secure.ANDROID_ID, "1234567890abcdef");
        start_new_game game = Robolectric.buildActivity(start_new_game.class, startGame).setup().get();
        // Idling lets the game start the help-image screen ahead of the first question.
        shadowOf(Looper.getMainLooper()).idle();
        Intent help = shadowOf(game).getNextStartedActivity();
        assertEquals(show_help_image.class.getName(), help.getComponent().getClassName());
        show_help_image helpScreen = Robolectric.buildActivity(show_help_image.class, help).setup().get();
        helpScreen.findViewById(R.id.goItButton).performClick();
        assertTrue(helpScreen.isFinishing());

        // Pages 0 and 1: one right and one wrong answer (question 205 needs two ticks, so it takes the wrong one).
        DBHelper db = new DBHelper(game);
        // For example, if randumnumber begins with 205, rightPage is 1, so page 0 takes the wrong
        // pick.
        int rightPage = game.randumnumber.get(0) == 205 ? 1 : 0;
        for (int page = 0; page < 2; page++) {
            int question = game.randumnumber.get(page);
            List<String> right = db.getColletionOfTrueOptionId(question);
            // Option ids double as view ids; question*10+3 is used as a wrong option, e.g. 2053
            // for question 205, whose right ones are 2051 and 2052.
            String pick = page == rightPage ? right.get(0) : String.valueOf(question * 10 + 3);
            game.mCurrentView.findViewById(Integer.parseInt(pick)).performClick();
            game.findViewById(R.id.nextBTN).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After two nexts the game is on page 2, which is flagged without an answer.
        game.findViewById(R.id.flagButton).performClick();
        assertEquals("Question is flag", ShadowToast.getTextOfLatestToast());
        shadowOf(game).clickMenuItem(R.id.done_menu);

        Intent review = shadowOf(game).getNextStartedActivity();
        assertEquals(Review_Question.class.getName(), review.getComponent().getClassName());
        assertEquals("start_result", review.getStringExtra("Review_Question"));
        assertTrue(game.isFinishing());
        // One right, one wrong, the seven untouched pages 3 to 9 in set 3, and the flagged page 2
        // alone in set 4.
        assertEquals(1, db.getResultsSet(testId, 1).getCount());
        assertEquals(1, db.getResultsSet(testId, 2).getCount());
        assertEquals(7, db.getResultsSet(testId, 3).getCount());
        assertEquals(1, db.getResultsSet(testId, 4).getCount());
        assertEquals(String.valueOf(game.randumnumber.get(2)),
                db.getQuestionIdsFromResult(testId, 4).get(0).toString());

        Review_Question result = Robolectric.buildActivity(Review_Question.class, review).setup().get();
        // Only right answers count as correct, so 1 of 10 leaves 9 wrong, with the unanswered and
        // flagged ones among them.
        assertEquals(" 1 Correct 9 Wrong ",
                ((TextView) result.findViewById(R.id.scoreView)).getText().toString());
        assertFalse(db.getReadableDatabase().rawQuery("select * from Test where TestID=0", null).moveToFirst());
    }

    /** A pause left in the background is not counted, two answers count in either order, and time ends the test at the set minutes keeping the ticked answer. */
    @Test
    public void pauseTwoAnswersAndTimeUp() throws Exception {
        start_game_instruction first = Robolectric.setupActivity(start_game_instruction.class);
        // The number-of-questions setting is 17, stored before the bank loads, so pages run from 0
        // to 16.
        first.getSharedPreferences("SettingPrefrence", Context.MODE_PRIVATE).edit()
                .putInt("mock_test_show_number_of_question", 17).commit();
        loadQuestionBank(first);
        start_game_instruction instruction = Robolectric.setupActivity(start_game_instruction.class);
        instruction.findViewById(R.id.startNewTestButton).performClick();
        Settings.Secure.putString(instruction.getContentResolver(), Settings.Secure.ANDROID_ID, "1234567890abcdef");
        ActivityController<start_new_game> controller = Robolectric.buildActivity(start_new_game.class,
                shadowOf(instruction).getNextStartedActivity()).setup();
        start_new_game game = controller.get();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();

        // One minute paused in the background, with the activity paused and resumed, must leave
        // the clock at 00:00 once play is tapped.
        shadowOf(game).clickMenuItem(R.id.pause_menu);
        main.idleFor(Duration.ofMinutes(1));
        controller.pause().resume();
        ShadowDialog.getLatestDialog().findViewById(R.id.play_icon_image).performClick();
        assertEquals("00:00", ((Chronometer) game.findViewById(R.id.Timer)).getText().toString());

        // If 205 falls on page 15 or 16, it is moved to page 10, so a following page still exists
        // for the next answer.
        int page = game.randumnumber.indexOf(205);
        if (page > 14) {
            // pages 0 to 5 are built at start; page 10 is not yet
            Collections.swap(game.randumnumber, page, 10);
            page = 10;
        }
        for (int i = 0; i < page; i++) {
            game.findViewById(R.id.nextBTN).performClick();
            main.idle();
        }
        // 2052 is ticked before 2051, so the reverse order must still count as right.
        game.mCurrentView.findViewById(2052).performClick();
        game.mCurrentView.findViewById(2051).performClick();
        game.findViewById(R.id.nextBTN).performClick();
        main.idle();
        // Leaving the page stores 205 as right in its mock-test row (ResultFlag 1).
        assertEquals("true", status(game, 205));

        // The next question's right answer is ticked but the page is never left, so only the
        // timeout can store it.
        int next = game.randumnumber.get(page + 1);
        String right = new DBHelper(game).getColletionOfTrueOptionId(next).get(0);
        game.mCurrentView.findViewById(Integer.parseInt(right)).performClick();
        // Robolectric does not tell the clock that its window shows, so it would not tick.
        game.findViewById(R.id.Timer).dispatchWindowVisibilityChanged(View.VISIBLE);
        // The clock counts from play, so 9:58 stays short of the limit and 3 seconds more passes
        // it, finishing the game.
        main.idleFor(Duration.ofSeconds(9 * 60 + 58));
        assertFalse(game.isFinishing());
        main.idleFor(Duration.ofSeconds(3));
        assertTrue(game.isFinishing());
        assertEquals("true", status(game, next));
    }

    /**
     * Reads the ResultStatus of a question's mock-test row. The query ignores the test id, so it
     * relies on one such row per question in the test's database.
     */
    private static String status(start_new_game game, int question) {
        Cursor c = new DBHelper(game).getReadableDatabase().rawQuery(
                "select ResultStatus from Results where ResultFlag=1 and QuestionID=" + question, null);
        assertTrue(c.moveToFirst());
        return c.getString(0);
    }
}
