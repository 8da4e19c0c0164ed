package learn.korean.language.offline;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import learn.korean.language.offline.database.DatabaseManager;

/** What the screen tests share: the installed database, the main looper's clock, the rows shown. */
public final class AppTestSupport {

    public static DatabaseManager installDatabase() throws IOException {
        DatabaseManager databaseManager = new DatabaseManager(MyApplication.getInstance());
        databaseManager.createDatabase();
        return databaseManager;
    }

    /** Runs what the main looper has due within the next half second (the lists load after 200 ms). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The text of the view with this id in each row that the list shows. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
