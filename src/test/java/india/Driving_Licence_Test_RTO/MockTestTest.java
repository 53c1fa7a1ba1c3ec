package india.Driving_Licence_Test_RTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 8: mock test from the instruction screen through the help image to the review. */
public class MockTestTest extends AppTestBase {

    @Test
    public void tooFewQuestionsToastsThenFullRunWithFlagEndsInReview() throws Exception {
        start_game_instruction empty = Robolectric.setupActivity(start_game_instruction.class);
        empty.findViewById(R.id.startNewTestButton).performClick();
        assertEquals("Please Update Your Question Database..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertFalse(empty.isFinishing());

        loadQuestionBank(empty);
        start_game_instruction instruction = Robolectric.setupActivity(start_game_instruction.class);
        assertTrue(((TextView) instruction.findViewById(R.id.txtinstruction)).getText().toString()
                .contains("score more than 6 out of 10"));
        instruction.findViewById(R.id.startNewTestButton).performClick();
        Intent startGame = shadowOf(instruction).getNextStartedActivity();
        assertEquals(start_new_game.class.getName(), startGame.getComponent().getClassName());
        int testId = instruction.getSharedPreferences("testIdSession", Context.MODE_PRIVATE).getInt("testid", -1);

        // A device has an ANDROID_ID, which the ad set-up of start_new_game hashes; Robolectric has none.
        Settings.Secure.putString(instruction.getContentResolver(), Settings.Secure.ANDROID_ID, "1234567890abcdef");
        start_new_game game = Robolectric.buildActivity(start_new_game.class, startGame).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent help = shadowOf(game).getNextStartedActivity();
        assertEquals(show_help_image.class.getName(), help.getComponent().getClassName());
        show_help_image helpScreen = Robolectric.buildActivity(show_help_image.class, help).setup().get();
        helpScreen.findViewById(R.id.goItButton).performClick();
        assertTrue(helpScreen.isFinishing());

        // Pages 0 and 1: one right and one wrong answer (question 205 needs two ticks, so it takes the wrong one).
        DBHelper db = new DBHelper(game);
        int rightPage = game.randumnumber.get(0) == 205 ? 1 : 0;
        for (int page = 0; page < 2; page++) {
            int question = game.randumnumber.get(page);
            List<String> right = db.getColletionOfTrueOptionId(question);
            String pick = page == rightPage ? right.get(0) : String.valueOf(question * 10 + 3);
            game.mCurrentView.findViewById(Integer.parseInt(pick)).performClick();
            game.findViewById(R.id.nextBTN).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        game.findViewById(R.id.flagButton).performClick();
        assertEquals("Question is flag", ShadowToast.getTextOfLatestToast());
        shadowOf(game).clickMenuItem(R.id.done_menu);

        Intent review = shadowOf(game).getNextStartedActivity();
        assertEquals(Review_Question.class.getName(), review.getComponent().getClassName());
        assertEquals("start_result", review.getStringExtra("Review_Question"));
        assertTrue(game.isFinishing());
        assertEquals(1, db.getResultsSet(testId, 1).getCount());
        assertEquals(1, db.getResultsSet(testId, 2).getCount());
        assertEquals(7, db.getResultsSet(testId, 3).getCount());
        assertEquals(1, db.getResultsSet(testId, 4).getCount());
        assertEquals(String.valueOf(game.randumnumber.get(2)),
                db.getQuestionIdsFromResult(testId, 4).get(0).toString());

        Review_Question result = Robolectric.buildActivity(Review_Question.class, review).setup().get();
        assertEquals(" 1 Correct 9 Wrong ",
                ((TextView) result.findViewById(R.id.scoreView)).getText().toString());
    }
}
