/*
 * Tests the word list of one category and the alphabet grid. Each test installs the test database
 * and, for the word list, stores a language choice, then builds the activity from an intent
 * carrying a category or a title. Rows are read only after idle(), and searches go through the
 * activity's own search box.
 */
package learn.korean.language.offline.ui.speaking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import learn.korean.language.offline.MyApplication;
import learn.korean.language.offline.R;
import learn.korean.language.offline.database.DatabaseManager;
import learn.korean.language.offline.utils.SharedPreferenceUtils;

import static learn.korean.language.offline.AppTestSupport.clipboardText;
import static learn.korean.language.offline.AppTestSupport.idle;
import static learn.korean.language.offline.AppTestSupport.installDatabase;
import static learn.korean.language.offline.AppTestSupport.rawSound;
import static learn.korean.language.offline.AppTestSupport.recordSounds;
import static learn.korean.language.offline.AppTestSupport.row;
import static learn.korean.language.offline.AppTestSupport.search;
import static learn.korean.language.offline.AppTestSupport.texts;

@RunWith(RobolectricTestRunner.class)
public class DetailCategoryActivityTest {

    /** A category's words in the chosen language, search in red, play, copy, bookmark on and off. */
    @Test
    public void wordsOfACategoryCanBeSearchedPlayedCopiedAndBookmarked() throws Exception {
        DatabaseManager databaseManager = installDatabase();
        // The language is stored before the activity is built because the title and translations
        // checked right after setup are already in Chinese.
        SharedPreferenceUtils.getInstance(MyApplication.getInstance()).setValue("KEY_LANGUAGE", 2);
        // Index 1 of getCategory() is the greetings category, whose Chinese title is checked
        // below.
        Intent intent = new Intent(MyApplication.getInstance(), DetailCategoryActivity.class)
                .putExtra("KEY_CATEGORY", databaseManager.getCategory().get(1));
        DetailCategoryActivity activity = Robolectric.buildActivity(DetailCategoryActivity.class, intent).setup().get();
        idle();
        assertEquals("问候", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.rcvList);
        // The three greetings come in database order.
        assertEquals(Arrays.asList("你好", "谢谢", "再见"), texts(list, R.id.tvTranslate));

        search(activity, "谢");
        assertEquals(Arrays.asList("谢谢"), texts(list, R.id.tvTranslate));
        Spanned translation = (Spanned) ((TextView) row(list, 0).findViewById(R.id.tvTranslate)).getText();
        // The spans are looked up over the first two characters, and the first foreground span
        // found is taken as the highlight.
        ForegroundColorSpan red = translation.getSpans(0, 2, ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, red.getForegroundColor());
        // The highlight covers only the match: the query "谢" is one character long, so the red
        // span runs from 0 to 1 and the second "谢" stays uncoloured.
        assertEquals(1, translation.getSpanEnd(red));

        // The list is taken before the click so that it holds only the sounds the play button
        // gives to the player.
        List<?> played = recordSounds();
        row(list, 0).findViewById(R.id.imvPlay).performClick();
        assertEquals(Arrays.asList(rawSound(R.raw.thank_you_f)), played);
        row(list, 0).findViewById(R.id.imvCopy).performClick();
        // Copy puts the Korean word on the clipboard, not the shown translation.
        assertEquals("감사합니다", clipboardText());
        row(list, 0).findViewById(R.id.imvFavorite).performClick();
        // Word 2 is "Thank you"; one click on the favourite icon sets its bookmark to 1.
        assertEquals(1, databaseManager.getBookmark(2));
        // The row drawn again, as when it scrolls off and back, keeps the bookmark's icon.
        list.getAdapter().notifyItemChanged(0);
        idle();
        // getCreatedFromResId tells which drawable resource the background was loaded from, here
        // the active favourite icon.
        assertEquals(R.drawable.ic_action_favorite_active,
                shadowOf(row(list, 0).findViewById(R.id.imvFavorite).getBackground()).getCreatedFromResId());
        row(list, 0).findViewById(R.id.imvFavorite).performClick();
        // A second click clears the bookmark back to 0.
        assertEquals(0, databaseManager.getBookmark(2));
    }

    /** A word with no Vietnamese shows its English; a Vietnamese search passes it over. */
    @Test
    public void vietnameseSearchPassesOverAWordWithNoVietnamese() throws Exception {
        DatabaseManager databaseManager = installDatabase();
        // Word 2, "Thank you", loses its Vietnamese text.
        databaseManager.getWritableDatabase().execSQL("UPDATE vocabulary SET vietnamese = NULL WHERE _id = 2");
        SharedPreferenceUtils.getInstance(MyApplication.getInstance()).setValue("KEY_LANGUAGE", 0);
        Intent intent = new Intent(MyApplication.getInstance(), DetailCategoryActivity.class)
                .putExtra("KEY_CATEGORY", databaseManager.getCategory().get(1));
        DetailCategoryActivity activity = Robolectric.buildActivity(DetailCategoryActivity.class, intent).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.rcvList);
        // With no Vietnamese, word 2's row falls back to its English "Thank you".
        assertEquals(Arrays.asList("Xin chào", "Thank you", "Tạm biệt"), texts(list, R.id.tvTranslate));

        search(activity, "t");
        // The search looks only at the Vietnamese text, without regard to case. "t" matches the
        // capital T of "Tạm biệt" and is absent from "Xin chào", while "Thank you" is passed over
        // because its Vietnamese is null.
        assertEquals(Arrays.asList("Tạm biệt"), texts(list, R.id.tvTranslate));
    }

    /** The letters in a grid of three with their images; a tap plays the letter; search. */
    @Test
    public void alphabetShowsLettersInThreeColumnsPlaysAndSearches() throws Exception {
        installDatabase();
        Context context = MyApplication.getInstance();
        // KEY_TITLE becomes the toolbar title as given.
        Intent intent = new Intent(context, DetailCategoryAlphabetActivity.class).putExtra("KEY_TITLE", "Alphabet");
        DetailCategoryAlphabetActivity activity = Robolectric.buildActivity(DetailCategoryAlphabetActivity.class, intent).setup().get();
        idle();
        assertEquals("Alphabet", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView grid = activity.findViewById(R.id.rcvList);
        // The alphabet is laid out three letters to a row.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<String> letters = texts(grid, R.id.tvVoice);
        assertEquals(Arrays.asList("giyeok", "nieun", "digeut", "rieul", "mieum"), letters);
        // Each letter's name must also name a drawable: getIdentifier gives 0 when none exists,
        // and getResourceEntryName(0) then throws, failing the test.
        for (String letter : letters) {
            assertEquals(letter, context.getResources().getResourceEntryName(
                    context.getResources().getIdentifier(letter, "drawable", context.getPackageName())));
        }

        List<?> played = recordSounds();
        // Tapping a whole cell plays that letter's raw sound; cell 1 is "nieun".
        row(grid, 1).performClick();
        assertEquals(Arrays.asList(rawSound(R.raw.nieun)), played);

        search(activity, "EU");
        // Search ignores case: "EU" matches the "eu" in four names, and "giyeok" has none, so it
        // drops out.
        assertEquals(Arrays.asList("nieun", "digeut", "rieul", "mieum"), texts(grid, R.id.tvVoice));
    }
}
