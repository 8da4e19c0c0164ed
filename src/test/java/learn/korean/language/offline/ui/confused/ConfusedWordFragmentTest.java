/*
 * Opens the confused-words section on a started main screen and checks the row titles and the
 * descriptions shown from HTML. It then taps a row and builds DetailConfusedWordActivity from the
 * Intent that the tap recorded.
 */
package learn.korean.language.offline.ui.confused;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import learn.korean.language.offline.R;
import learn.korean.language.offline.ui.MainActivity;

import static learn.korean.language.offline.AppTestSupport.openSection;
import static learn.korean.language.offline.AppTestSupport.row;
import static learn.korean.language.offline.AppTestSupport.startMain;
import static learn.korean.language.offline.AppTestSupport.texts;

@RunWith(RobolectricTestRunner.class)
public class ConfusedWordFragmentTest {

    /** The confused words with their HTML descriptions, and one opened to read. */
    @Test
    public void confusedWordsListOpensOneToRead() throws Exception {
        ActivityController<MainActivity> main = startMain();
        openSection(main.get(), R.id.btnConfused);
        RecyclerView list = main.get().findViewById(R.id.rcvList);
        assertEquals(Arrays.asList("이/가 vs 은/는", "-아서/어서 vs -니까"), texts(list, R.id.tvTitle));
        // Only the second row's description is checked, as text after HTML rendering.
        assertEquals("Because: Vì, 因为", texts(list, R.id.tvDescription).get(1));

        // Under Robolectric the tap only records the Intent, carrying the ConfusedGrammar, so the
        // detail screen is built from it by hand.
        row(list, 1).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        DetailConfusedWordActivity detail = Robolectric.buildActivity(DetailConfusedWordActivity.class, intent).setup().get();
        // The detail screen's title shows the item's description, not its title.
        assertEquals("Because: Vì, 因为", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        String content = ((TextView) detail.findViewById(R.id.tvContent)).getText().toString();
        // Line breaks in the HTML content come out as \n. Passing content as the message shows the
        // actual text when the prefix does not match.
        assertTrue(content, content.startsWith("-아서/어서 gives a reason, never before an order: 배가 고파서 밥을 먹어요.\n-니까"));
        main.destroy();
    }
}
