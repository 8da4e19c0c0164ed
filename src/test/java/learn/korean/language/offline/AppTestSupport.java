package learn.korean.language.offline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import learn.korean.language.offline.database.DatabaseManager;
import learn.korean.language.offline.ui.MainActivity;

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

    /** From now on every sound that a MediaPlayer is made for plays, and is added to the list. */
    public static List<DataSource> recordSounds() {
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            played.add(dataSource);
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        return played;
    }

    public static DataSource rawSound(int id) {
        return DataSource.toDataSource("android.resource://learn.korean.language.offline/" + id);
    }

    /** Installs the database as the splash does and opens the main screen with its first section. */
    public static ActivityController<MainActivity> startMain() throws IOException {
        installDatabase();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    /** Taps the main screen's tab and waits for its section to load. */
    public static void openSection(Activity main, int tab) {
        main.findViewById(tab).performClick();
        idle();
    }

    /** Types the text into the search box of the activity's toolbar. */
    public static void search(Activity activity, String text) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(text, false);
        idle();
    }

    public static String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
