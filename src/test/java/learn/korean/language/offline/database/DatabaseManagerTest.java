/*
 * Checks DatabaseManager against the bundled database installed with
 * AppTestSupport.installDatabase: bookmark order across a removal and a reinstall, recovery after
 * a failed copy, and storing one selected answer. Robolectric gives each test a new application
 * and data directory, so each test starts from an uninstalled database.
 */
package learn.korean.language.offline.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import learn.korean.language.offline.MyApplication;
import learn.korean.language.offline.model.ToplkTest;
import learn.korean.language.offline.model.Vocabulary;

import static learn.korean.language.offline.AppTestSupport.installDatabase;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    /**
     * Bookmark lists are compared by _id, in the order getListBookmarks returns them.
     */
    private static List<Integer> ids(List<Vocabulary> words) {
        List<Integer> ids = new ArrayList<>();
        for (Vocabulary word : words) {
            ids.add(word.get_id());
        }
        return ids;
    }

    @Test
    public void bookmarksComeBackInTheOrderAddedAndSurviveANewStart() throws Exception {
        DatabaseManager databaseManager = installDatabase();
        // A fresh install has no bookmarks, so getLastFavourite returns 0. Each new bookmark takes
        // one more than it, so words 5, 2 and 4 get positions 1, 2 and 3.
        assertEquals(0, (int) databaseManager.getLastFavourite());
        for (int id : new int[]{5, 2, 4}) {
            databaseManager.updateBookmark(id, 1, databaseManager.getLastFavourite() + 1);
        }
        assertEquals(3, (int) databaseManager.getLastFavourite());
        assertEquals(Arrays.asList(5, 2, 4), ids(databaseManager.getListBookmarks()));

        // Removing passes null as the position. After removal the last favourite is word 4's 3, so
        // word 2 comes back at 4 and moves to the end.
        databaseManager.updateBookmark(2, 0, null);
        databaseManager.updateBookmark(2, 1, databaseManager.getLastFavourite() + 1);
        assertEquals(Arrays.asList(5, 4, 2), ids(databaseManager.getListBookmarks()));

        // A new start through the splash finds the installed file and keeps it.
        installDatabase();
        assertEquals(Arrays.asList(5, 4, 2), ids(databaseManager.getListBookmarks()));
    }

    /** A copy that fails leaves no file behind, so the next start installs the database. */
    @Test
    public void aFailedCopyIsTriedAgainOnTheNextStart() throws Exception {
        // Swapping in the system's asset manager makes the app's bundled database asset
        // unreachable, so the copy fails.
        Context withoutAsset = new ContextWrapper(MyApplication.getInstance()) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        try {
            new DatabaseManager(withoutAsset).createDatabase();
            // createDatabase must throw an Error; an IOException would escape the catch and fail
            // the test.
            fail();
        } catch (Error expected) {
        }
        // The real context then installs the whole file, with its 6 words.
        assertEquals(6, installDatabase().getAllVocabulary().size());
    }

    @Test
    public void selectedAnswerIsStoredForThatQuestionOnly() throws Exception {
        DatabaseManager databaseManager = installDatabase();
        // Question 22 gets answer 3. The neighbours at indexes 20 and 22 keep 0, showing only that
        // row changed.
        databaseManager.updateSelectedTest(22, 3);
        List<ToplkTest> questions = databaseManager.getToplkTest();
        // 40 questions, two blocks of 20, one per test.
        assertEquals(40, questions.size());
        assertEquals(22, questions.get(21).getId());
        assertEquals(3, questions.get(21).getSeleted());
        assertEquals(0, questions.get(20).getSeleted());
        assertEquals(0, questions.get(22).getSeleted());
    }
}
