/*
 * Shows every alphabet entry from the database in a three-column grid, plays an entry's sound when
 * it is tapped, and filters the grid by title from the toolbar search. initView builds the
 * toolbar, database helper and an empty AlphabetAdapter before initData loads the entries. list
 * holds the loaded entries and search builds listNew from it. The stored language code only
 * chooses the search hint, since matching is always on the title.
 */
package learn.korean.language.offline.ui.speaking;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import learn.korean.language.offline.R;
import learn.korean.language.offline.database.DatabaseManager;
import learn.korean.language.offline.model.Alphabet;
import learn.korean.language.offline.utils.MediaManger;
import learn.korean.language.offline.utils.SharedPreferenceUtils;

public class DetailCategoryAlphabetActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private DatabaseManager databaseManager;
    private RecyclerView rcvList;
    private AlphabetAdapter adapter;
    private int language;
    private List<Alphabet> list;
    private List<Alphabet> listNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_category_alphabet);
        initView();
        // initData uses the database helper and adapter made in initView, so it must run second.
        initData();
    }

    private void initData() {
        list = databaseManager.getAlphabet();
        // Only a non-null result reaches the adapter, which otherwise keeps its empty list.
        if (list != null) {
            adapter.setData(list);
        }
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        // A few steps later this is replaced by the intent's "KEY_TITLE" value.
        toolbar.setTitle(getString(R.string.detail_alphabet));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        // Used only for the search hint: 0 Vietnamese, 1 English, any other Chinese; default 1.
        language = SharedPreferenceUtils.getInstance(this).getIntValue("KEY_LANGUAGE", 1);
        String title = getIntent().getStringExtra("KEY_TITLE");
        databaseManager = new DatabaseManager(this);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rcvList = findViewById(R.id.rcvList);
        // Three entries per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rcvList.setLayoutManager(gridLayoutManager);
        list = new ArrayList<>();
        // The adapter gets its own empty list, so its setData clear() never empties list.
        adapter = new AlphabetAdapter(this, new ArrayList<Alphabet>());
        rcvList.setAdapter(adapter);
        adapter.setItemClick(new AlphabetAdapter.IItemClick() {
            @Override
            public void clickAlphabet(Alphabet alphabet) {
                // The title names both the drawable shown in the cell and the raw sound played
                // here.
                MediaManger.playSoundRaw(alphabet.getTitle());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem menuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        if (language == 0) {
            searchView.setQueryHint(getString(R.string.search_title_vietnam));
        } else if (language == 1) {
            searchView.setQueryHint(getString(R.string.search_title_english));
        } else {
            searchView.setQueryHint(getString(R.string.search_title_chines));
        }
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true marks the close as handled, so SearchView's default close
                // behaviour is skipped.
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every keystroke as well as on submit.
                search(newText);
                return true;
            }
        });
        return true;
    }

    public void search(String newText) {
        if (newText.isEmpty()) {
            // An empty query reloads all entries from the database and clears the highlight.
            list = databaseManager.getAlphabet();
            adapter.setData(list);
            adapter.setSpanText(newText);
        } else {
            listNew = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Case-insensitive title match; for example, query "a" keeps every title
                // containing a or A.
                if (list.get(i).getTitle().toUpperCase().contains(newText.toUpperCase())) {
                    listNew.add(list.get(i));
                }
            }
            adapter.setData(listNew);
            adapter.setSpanText(newText);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing sound when the screen leaves the foreground.
        MediaManger.clearMediaPlayer();
    }
}
