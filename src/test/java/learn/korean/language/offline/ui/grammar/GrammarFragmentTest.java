/*
 * Checks the grammar section the same way. It reads the Korean forms and type labels of the rows.
 * It then opens a tapped point as DetailGrammarActivity from the Intent recorded by the activity's
 * shadow.
 */
package learn.korean.language.offline.ui.grammar;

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
public class GrammarFragmentTest {

    /** The grammar list, and a point opened to read. */
    @Test
    public void grammarListOpensAPointToRead() throws Exception {
        ActivityController<MainActivity> main = startMain();
        openSection(main.get(), R.id.btnGrammar);
        RecyclerView list = main.get().findViewById(R.id.rcvList);
        assertEquals(Arrays.asList("-고 싶다", "-(으)ㄹ 수 있다", "-지만"), texts(list, R.id.tvKorean));
        assertEquals(Arrays.asList("(Verb ending)", "(Verb ending)", "(Connective)"), texts(list, R.id.tvType));

        // Row 2 is the third point, -지만. The tap only records the Intent, so the test builds the
        // detail screen from it.
        row(list, 2).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        DetailGrammarActivity detail = Robolectric.buildActivity(DetailGrammarActivity.class, intent).setup().get();
        // The detail title shows the Korean form followed by its meaning in parentheses.
        assertEquals("-지만 (But, although)", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        String content = ((TextView) detail.findViewById(R.id.tvContent)).getText().toString();
        // The content's line breaks arrive as \n: first the pattern, then an example sentence.
        assertTrue(content, content.startsWith("A/V + 지만\n한국어는 어렵지만 재미있어요.\n"));
        main.destroy();
    }
}
