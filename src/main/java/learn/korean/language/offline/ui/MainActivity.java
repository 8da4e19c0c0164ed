/*
 * Shows one section fragment at a time in R.id.container and keeps it in the field fragment, which
 * is how the toolbar search finds its target. onCreate wires the six tab buttons to onClick and
 * opens the speaking section. Each tap goes through showFragment. The SearchView in the options
 * menu sends every submit and every text change to search. search passes the text on only when the
 * shown section is speaking, grammar or bookmarks.
 */
package learn.korean.language.offline.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import learn.korean.language.offline.R;
import learn.korean.language.offline.ui.bookmarks.BookmarksFragment;
import learn.korean.language.offline.ui.confused.ConfusedWordFragment;
import learn.korean.language.offline.ui.grammar.GrammarFragment;
import learn.korean.language.offline.ui.setting.SettingFragment;
import learn.korean.language.offline.ui.speaking.SpeakingFragment;
import learn.korean.language.offline.ui.test.MenuTestFragment;

/**
 * The main screen: one section at a time, chosen with the tab buttons. The toolbar's search box
 * hands its text to the shown section where that section can search.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set by showFragment when the transaction starts, not when it completes. A query typed right
     * after a tap therefore goes to the new section.
     */
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        findViewById(R.id.btnSpeaking).setOnClickListener(this);
        findViewById(R.id.btnGrammar).setOnClickListener(this);
        findViewById(R.id.btnConfused).setOnClickListener(this);
        findViewById(R.id.btnBookmarks).setOnClickListener(this);
        findViewById(R.id.btnTest).setOnClickListener(this);
        findViewById(R.id.btnSetting).setOnClickListener(this);
        // The speaking section is shown first. Its tab reaches the same getInstance call through
        // onClick.
        showFragment(SpeakingFragment.getInstance());
    }

    private void showFragment(Fragment fragment) {
        this.fragment = fragment;
        // replace drops whatever fragment the container holds, so only one section is attached.
        // commit runs later on the main looper, which is why the tests idle after each tap before
        // reading views.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSpeaking:
                showFragment(SpeakingFragment.getInstance());
                break;
            case R.id.btnGrammar:
                showFragment(GrammarFragment.getInstance());
                break;
            case R.id.btnConfused:
                showFragment(ConfusedWordFragment.getInstance());
                break;
            case R.id.btnBookmarks:
                showFragment(BookmarksFragment.getInstance());
                break;
            case R.id.btnTest:
                showFragment(MenuTestFragment.getInstance());
                break;
            case R.id.btnSetting:
                // Settings is the only section made fresh with new on each tap. The others come
                // from getInstance.
                showFragment(new SettingFragment());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Both callbacks search, so the list filters on every keystroke and not only on submit. An
        // empty text goes through too, and the tests use it to clear a search.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                search(newText);
                return true;
            }
        });
        return true;
    }

    private void search(String text) {
        // The confused-words, test and settings sections ignore the search box because they match
        // no branch here.
        if (fragment instanceof SpeakingFragment) {
            ((SpeakingFragment) fragment).search(text);
        } else if (fragment instanceof GrammarFragment) {
            ((GrammarFragment) fragment).search(text);
        } else if (fragment instanceof BookmarksFragment) {
            ((BookmarksFragment) fragment).search(text);
        }
    }
}
