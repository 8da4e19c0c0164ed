/*
 * Tests the list of tests, a quiz run in TestActivity, its end and leave dialogs, and the review
 * screen. Every quiz starts from the first score row at position 0 and has 20 questions under a
 * ten-minute clock. On it, answer 1 is right for the first question and wrong for the second,
 * where answer 2 is right. The helpers read texts, read which mark a check image shows, start a
 * quiz, and play one to the end dialog.
 */
package learn.korean.language.offline.ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import learn.korean.language.offline.MyApplication;
import learn.korean.language.offline.R;
import learn.korean.language.offline.database.DatabaseManager;
import learn.korean.language.offline.ui.MainActivity;

import static learn.korean.language.offline.AppTestSupport.idle;
import static learn.korean.language.offline.AppTestSupport.installDatabase;
import static learn.korean.language.offline.AppTestSupport.rawSound;
import static learn.korean.language.offline.AppTestSupport.recordSounds;
import static learn.korean.language.offline.AppTestSupport.openSection;
import static learn.korean.language.offline.AppTestSupport.row;
import static learn.korean.language.offline.AppTestSupport.startMain;
import static learn.korean.language.offline.AppTestSupport.texts;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id of a visible check image's drawable, or 0 when hidden, so a test can
     * tell which mark is shown or that none is.
     */
    private static int mark(View parent, int id) {
        ImageView check = parent.findViewById(id);
        return check.getVisibility() == View.VISIBLE ? shadowOf(check.getDrawable()).getCreatedFromResId() : 0;
    }

    /**
     * The activity reads KEY_POS and KEY_SCORE when it is built, so both go in the starting
     * intent.
     */
    private static TestActivity startTest(DatabaseManager databaseManager) {
        Intent intent = new Intent(MyApplication.getInstance(), TestActivity.class)
                .putExtra("KEY_POS", 0).putExtra("KEY_SCORE", databaseManager.getScore().get(0));
        return Robolectric.buildActivity(TestActivity.class, intent).setup().get();
    }

    /** Answers the first question right and the second wrong, then presses Next to the end. */
    private static AlertDialog answerTwoAndFinish(TestActivity test) {
        // performClick runs Next's listener even while the button is GONE, so the loop steps past
        // unanswered questions. After question 2 is answered, 18 presses reach question 20 and the
        // 19th ends the test.
        test.findViewById(R.id.llAnswer1).performClick();
        test.findViewById(R.id.rlNext).performClick();
        test.findViewById(R.id.llAnswer1).performClick();
        for (int i = 1; i < 20; i++) {
            test.findViewById(R.id.rlNext).performClick();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Each test with its best score and tick; the list reloads when a test returns. */
    @Test
    public void testsMenuShowsBestScoresAndReloadsOnReturn() throws Exception {
        ActivityController<MainActivity> main = startMain();
        openSection(main.get(), R.id.btnTest);
        RecyclerView list = main.get().findViewById(R.id.rcvList);
        // Both tests start at 0, and a test with score 0 has its tick hidden.
        assertEquals(Arrays.asList("Best score: 0", "Best score: 0"), texts(list, R.id.tvScore));
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.imvDone).getVisibility());

        row(list, 1).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), intent.getComponent().getClassName());
        // The row's position is passed on as KEY_POS.
        assertEquals(1, intent.getIntExtra("KEY_POS", -1));
        // The database gets the score the second test would save, and the result delivered next
        // makes the menu reload from it.
        new DatabaseManager(main.get()).updateScore(2, 15);
        shadowOf(main.get()).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        idle();
        assertEquals(Arrays.asList("Best score: 0", "Best score: 15"), texts(list, R.id.tvScore));
        // A score above 0 shows the tick.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.imvDone).getVisibility());
        main.destroy();
    }

    /** The clock, right and wrong marks with their sounds, mute, Next, the end and the best score. */
    @Test
    public void takingATestMarksAnswersAndSavesABetterScore() throws Exception {
        DatabaseManager databaseManager = installDatabase();
        List<?> played = recordSounds();
        TestActivity test = startTest(databaseManager);
        assertEquals("Test 1", text(test, R.id.tvTitle));
        assertEquals("'안녕하세요' means:", text(test, R.id.tvQuestion));
        idle();
        // After the first tick the clock reads 9:5x, counting down from ten minutes, which matches
        // the ten minutes idled to reach 0:00 in the next test.
        assertTrue(text(test, R.id.tvTime).startsWith("9:5"));

        test.findViewById(R.id.llAnswer1).performClick();
        assertEquals(R.drawable.ic_correct, mark(test.getWindow().getDecorView(), R.id.imvCheck1));
        assertEquals("1", text(test, R.id.tvCorrect));
        // Next shows only once the question is answered, and it hides again on the next question.
        assertEquals(View.VISIBLE, test.findViewById(R.id.rlNext).getVisibility());
        test.findViewById(R.id.rlNext).performClick();
        assertEquals("2/20", text(test, R.id.tvCurrentTest));
        assertEquals(View.GONE, test.findViewById(R.id.rlNext).getVisibility());
        test.findViewById(R.id.llAnswer1).performClick();
        assertEquals(R.drawable.ic_wrong, mark(test.getWindow().getDecorView(), R.id.imvCheck1));
        // A wrong answer marks the chosen answer wrong and also shows which answer was right,
        // without raising the count.
        assertEquals(R.drawable.ic_correct, mark(test.getWindow().getDecorView(), R.id.imvCheck2));
        assertEquals("1", text(test, R.id.tvCorrect));
        // The right and the wrong answer each play their sound, in that order.
        assertEquals(Arrays.asList(rawSound(R.raw.correct), rawSound(R.raw.wrong)), played);

        // imvSound mutes the quiz, so answering question 3 adds no sound and the list stays at
        // two.
        test.findViewById(R.id.imvSound).performClick();
        test.findViewById(R.id.rlNext).performClick();
        test.findViewById(R.id.llAnswer3).performClick();
        assertEquals(2, played.size());
        for (int i = 2; i < 20; i++) {
            test.findViewById(R.id.rlNext).performClick();
        }
        // With questions 1 and 3 right, 18 more presses run past question 20 and open the end
        // dialog.
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You got 2 out of 20", ((TextView) end.findViewById(R.id.tvScoreTheEnd)).getText().toString());
        // The percent is 2 of 20, which is 10.
        assertEquals("10%", ((TextView) end.findViewById(R.id.tvPercent)).getText().toString());
        assertEquals("- Best Score: 2", ((TextView) end.findViewById(R.id.tvBestScore)).getText().toString());
        end.findViewById(R.id.tvExit).performClick();
        // The stored best score was 0, so exiting saves the better score of 2.
        assertEquals(2, databaseManager.getScore().get(0).getScore());
        assertTrue(test.isFinishing());
        // The test finishes with RESULT_OK, the result the menu reloads on.
        assertEquals(Activity.RESULT_OK, shadowOf(test).getResultCode());
    }

    /** When the clock runs out the test ends, and a lower score leaves the best one. */
    @Test
    public void clockRunningOutEndsTheTestAndKeepsTheBestScore() throws Exception {
        DatabaseManager databaseManager = installDatabase();
        // A best score of 5 is stored first so the run below scores lower.
        databaseManager.updateScore(1, 5);
        TestActivity test = startTest(databaseManager);
        test.findViewById(R.id.llAnswer1).performClick();
        // Ten minutes of looper time run the clock down to zero, which ends the test on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("0:00", text(test, R.id.tvTime));
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You got 1 out of 20", ((TextView) end.findViewById(R.id.tvScoreTheEnd)).getText().toString());
        // The new-record label stays GONE because 1 is below the stored 5.
        assertEquals(View.GONE, end.findViewById(R.id.tvNew).getVisibility());
        assertEquals("- Best Score: 5", ((TextView) end.findViewById(R.id.tvBestScore)).getText().toString());
        end.findViewById(R.id.tvExit).performClick();
        // A lower score leaves the stored best unchanged.
        assertEquals(5, databaseManager.getScore().get(0).getScore());
    }

    /** Leaving a test asks first, and No stays. */
    @Test
    public void leavingATestAsksFirst() throws Exception {
        TestActivity test = startTest(installDatabase());
        test.findViewById(R.id.imvBack).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to finish test?", ((TextView) ask.findViewById(R.id.tvMessage)).getText().toString());
        // tvCancel closes the question and the test keeps going.
        ask.findViewById(R.id.tvCancel).performClick();
        assertTrue(!test.isFinishing());
        // The back key asks the same question, and tvRatting confirms leaving.
        test.onBackPressed();
        (ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.tvRatting).performClick();
        assertTrue(test.isFinishing());
    }

    /** The review marks the chosen and the right answer of each question. */
    @Test
    public void reviewMarksChosenAndRightAnswers() throws Exception {
        TestActivity test = startTest(installDatabase());
        // The end dialog's review button starts ReviewTestActivity with an intent that is built
        // here by hand.
        answerTwoAndFinish(test).findViewById(R.id.tvReview).performClick();
        Intent intent = shadowOf(test).getNextStartedActivity();
        ReviewTestActivity review = Robolectric.buildActivity(ReviewTestActivity.class, intent).setup().get();
        idle();
        RecyclerView list = review.findViewById(R.id.rcvList);
        // One review row for each of the 20 questions.
        assertEquals(20, list.getAdapter().getItemCount());
        View right = row(list, 0);
        assertEquals(R.drawable.ic_correct, mark(right, R.id.imvCheck1));
        // Where the chosen answer was right, its radio button gives way to the correct mark, and
        // the other answers show no mark.
        assertEquals(View.GONE, right.findViewById(R.id.radioButton1).getVisibility());
        assertEquals(0, mark(right, R.id.imvCheck2));
        View wrong = row(list, 1);
        assertEquals(R.drawable.ic_wrong, mark(wrong, R.id.imvCheck1));
        // A wrong choice is marked wrong and its text turns red, while the right answer gets the
        // correct mark.
        assertEquals(review.getColor(R.color.color_red), ((TextView) wrong.findViewById(R.id.tvAnswer1)).getCurrentTextColor());
        assertEquals(R.drawable.ic_correct, mark(wrong, R.id.imvCheck2));
        assertEquals(0, mark(wrong, R.id.imvCheck3));
    }
}
