/*
 * Tests the bookmarks section through the speaking section's word list and the toolbar search. It
 * covers bookmarking from search results, the order bookmarks keep, filtering, copying and
 * removal. It also runs a Vietnamese search over a bookmarked word that has no Vietnamese text.
 * Each test stores its activity in main so closeMain can destroy it after the test, pass or fail.
 */
package learn.korean.language.offline.ui.bookmarks;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import learn.korean.language.offline.R;
import learn.korean.language.offline.database.DatabaseManager;
import learn.korean.language.offline.ui.MainActivity;
import learn.korean.language.offline.utils.SharedPreferenceUtils;

import static learn.korean.language.offline.AppTestSupport.clipboardText;
import static learn.korean.language.offline.AppTestSupport.openSection;
import static learn.korean.language.offline.AppTestSupport.row;
import static learn.korean.language.offline.AppTestSupport.search;
import static learn.korean.language.offline.AppTestSupport.startMain;
import static learn.korean.language.offline.AppTestSupport.texts;

@RunWith(RobolectricTestRunner.class)
public class BookmarksFragmentTest {
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        main.destroy();
    }

    /** Bookmarks in the order added, search, copy and un-bookmark. */
    @Test
    public void bookmarksKeepTheOrderAddedAndCanBeSearchedAndRemoved() throws Exception {
        main = startMain();
        // With a query the speaking section lists words in rcvListCategory. Row 1 is bookmarked
        // before row 0, and the bookmarks list shows "One" before "Thank you". So bookmarks keep
        // the order they were added, not the order of the search results.
        search(main.get(), "n");
        RecyclerView words = main.get().findViewById(R.id.rcvListCategory);
        row(words, 1).findViewById(R.id.imvFavorite).performClick();
        row(words, 0).findViewById(R.id.imvFavorite).performClick();
        search(main.get(), "");

        openSection(main.get(), R.id.btnBookmarks);
        RecyclerView list = main.get().findViewById(R.id.rcvList);
        assertEquals(Arrays.asList("One", "Thank you"), texts(list, R.id.tvTranslate));

        search(main.get(), "THA");
        assertEquals(Arrays.asList("Thank you"), texts(list, R.id.tvTranslate));
        // Copy puts the row's Korean word on the clipboard, not the translation shown.
        row(list, 0).findViewById(R.id.imvCopy).performClick();
        assertEquals("감사합니다", clipboardText());
        row(list, 0).findViewById(R.id.imvFavorite).performClick();
        // Removal writes through to the database: word 2, "Thank you", now has bookmark 0.
        assertEquals(0, new DatabaseManager(main.get()).getBookmark(2));
        search(main.get(), "");
        // With the search cleared, the removed word is still gone.
        assertEquals(Arrays.asList("One"), texts(list, R.id.tvTranslate));
    }

    /** A bookmarked word with no Vietnamese is passed over by a Vietnamese search. */
    @Test
    public void vietnameseSearchPassesOverABookmarkWithNoVietnamese() throws Exception {
        main = startMain();
        DatabaseManager databaseManager = new DatabaseManager(main.get());
        // The missing Vietnamese text and both bookmark positions are written straight to the
        // database, without going through the screens.
        databaseManager.getWritableDatabase().execSQL("UPDATE vocabulary SET vietnamese = NULL WHERE _id = 2");
        databaseManager.updateBookmark(2, 1, 1);
        databaseManager.updateBookmark(3, 1, 2);
        // Language 0 makes the list and the search use the Vietnamese text, as the "Tạm biệt"
        // result shows.
        SharedPreferenceUtils.getInstance(main.get()).setValue("KEY_LANGUAGE", 0);
        openSection(main.get(), R.id.btnBookmarks);

        // Word 2 has no Vietnamese text, so the query must pass over it without throwing and list
        // only word 3.
        search(main.get(), "t");
        assertEquals(Arrays.asList("Tạm biệt"), texts(main.get().findViewById(R.id.rcvList), R.id.tvTranslate));
    }
}
