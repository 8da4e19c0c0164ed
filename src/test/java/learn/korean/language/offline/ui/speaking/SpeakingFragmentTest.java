/*
 * Tests the main screen's category grid and its search. The stored language decides the text of
 * the grid. A tap on a category starts the word list, or the alphabet screen for the first one. A
 * search swaps the same RecyclerView over to matching words and an empty search swaps the grid
 * back. Each test starts the main screen into the shared field, which @After destroys.
 */
package learn.korean.language.offline.ui.speaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import learn.korean.language.offline.MyApplication;
import learn.korean.language.offline.R;
import learn.korean.language.offline.database.DatabaseManager;
import learn.korean.language.offline.model.Category;
import learn.korean.language.offline.ui.MainActivity;
import learn.korean.language.offline.utils.SharedPreferenceUtils;

import static learn.korean.language.offline.AppTestSupport.clipboardText;
import static learn.korean.language.offline.AppTestSupport.rawSound;
import static learn.korean.language.offline.AppTestSupport.recordSounds;
import static learn.korean.language.offline.AppTestSupport.row;
import static learn.korean.language.offline.AppTestSupport.search;
import static learn.korean.language.offline.AppTestSupport.startMain;
import static learn.korean.language.offline.AppTestSupport.texts;

@RunWith(RobolectricTestRunner.class)
public class SpeakingFragmentTest {
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        main.destroy();
    }

    /** The grid in the chosen language; a tap opens the category, or the alphabet for id 0. */
    @Test
    public void gridInChosenLanguageOpensCategoryOrAlphabet() throws Exception {
        Context context = MyApplication.getInstance();
        // Language 0 is stored before the main screen starts so that the grid is built in
        // Vietnamese.
        SharedPreferenceUtils.getInstance(context).setValue("KEY_LANGUAGE", 0);
        main = startMain();
        RecyclerView grid = main.get().findViewById(R.id.rcvListCategory);
        assertEquals(Arrays.asList("Bảng chữ cái", "Chào hỏi", "Số đếm"), texts(grid, R.id.tvCategory));
        // Every category's thumb must name an existing drawable; getIdentifier returns 0 for a
        // missing one.
        for (Category category : new DatabaseManager(context).getCategory()) {
            assertNotEquals(0, context.getResources().getIdentifier(category.getThumb(), "drawable", context.getPackageName()));
        }

        row(grid, 2).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DetailCategoryActivity.class.getName(), intent.getComponent().getClassName());
        // The row at position 2 carries the category with _id 2 as a serializable extra.
        assertEquals(2, ((Category) intent.getSerializableExtra("KEY_CATEGORY")).get_id());

        row(grid, 0).performClick();
        intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DetailCategoryAlphabetActivity.class.getName(), intent.getComponent().getClassName());
        // Position 0 opens the alphabet screen instead, passing the shown name as its title.
        assertEquals("Bảng chữ cái", intent.getStringExtra("KEY_TITLE"));
    }

    /** The main screen's search lists all matching words; bookmark, copy and play work there. */
    @Test
    public void searchListsAllWordsAndEmptyTextBringsTheGridBack() throws Exception {
        main = startMain();
        // The search runs over words from all categories, so matches from the greetings and the
        // numbers land in one list.
        search(main.get(), "n");
        // Results are shown in the same RecyclerView that held the category grid, with another
        // adapter.
        RecyclerView list = main.get().findViewById(R.id.rcvListCategory);
        assertEquals(Arrays.asList("Thank you", "One"), texts(list, R.id.tvTranslate));

        row(list, 1).findViewById(R.id.imvFavorite).performClick();
        // The second result, "One", is word 4, so its favourite click sets that bookmark to 1.
        assertEquals(1, new DatabaseManager(main.get()).getBookmark(4));
        row(list, 0).findViewById(R.id.imvCopy).performClick();
        // Copy gives the Korean word of "Thank you", the same as in the category's own list.
        assertEquals("감사합니다", clipboardText());
        List<?> played = recordSounds();
        row(list, 0).findViewById(R.id.imvPlay).performClick();
        assertEquals(Arrays.asList(rawSound(R.raw.thank_you_f)), played);

        // Clearing the search puts back a CategoryAdapter with all three categories.
        search(main.get(), "");
        assertTrue(list.getAdapter() instanceof CategoryAdapter);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
