/*
 * Drives the app from its launcher. The first test follows the Intent the splash starts into
 * MainActivity and reads the speaking section's category grid. The second switches tabs and types
 * into the toolbar search. It builds MainActivity without that Intent, relying on the splash run
 * just before to have installed the database.
 */
package learn.korean.language.offline.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import learn.korean.language.offline.R;
import learn.korean.language.offline.ui.grammar.GrammarFragment;
import learn.korean.language.offline.ui.splash.SplashActivity;

import static learn.korean.language.offline.AppTestSupport.idle;
import static learn.korean.language.offline.AppTestSupport.openSection;
import static learn.korean.language.offline.AppTestSupport.search;
import static learn.korean.language.offline.AppTestSupport.texts;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The splash installs the database and hands over to the main screen's category grid. */
    @Test
    public void splashOpensMainScreenWithCategoryGrid() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish itself so that back from the main screen does not return to it.
        assertTrue(splash.isFinishing());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // The grid fills after a delay, so the looper runs before rows are read.
        idle();
        RecyclerView grid = main.get().findViewById(R.id.rcvListCategory);
        assertEquals(Arrays.asList("Alphabet", "Greetings", "Numbers"), texts(grid, R.id.tvCategory));
        main.destroy();
    }

    /** The tabs change the section, and the toolbar's search reaches the grammar list. */
    @Test
    public void tabsSwitchSectionsAndToolbarSearchFiltersGrammar() {
        // Run only to install the database; the activity is not kept.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        openSection(main, R.id.btnTest);
        // The test menu lists the two tests in the bundled database.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rcvList)).getAdapter().getItemCount());

        openSection(main, R.id.btnGrammar);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GrammarFragment);
        RecyclerView list = main.findViewById(R.id.rcvList);
        assertEquals(3, list.getAdapter().getItemCount());

        // The upper-case query still finds "Want to", so the grammar search ignores case.
        search(main, "WANT");
        assertEquals(Arrays.asList("Want to"), texts(list, R.id.tvTitle));
        TextView title = list.getChildAt(0).findViewById(R.id.tvTitle);
        // The first four characters, the matched "Want", carry exactly one span marking the match.
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, 4, Object.class).length);
        controller.destroy();
    }
}
