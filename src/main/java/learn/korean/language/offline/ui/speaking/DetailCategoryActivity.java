/*
 * Shows the vocabulary of one category passed in the intent under "KEY_CATEGORY". From this screen
 * the user can search by translation, copy the Korean word, play its sound and toggle a bookmark.
 * onCreate reads the category, then initView builds the toolbar, database helper and an empty
 * DetailCategoryAdapter, then initData reads the language code and loads the words. The full word
 * list is kept in list and the current result in listNew. search filters list and hands the result
 * to the adapter, along with the query for highlighting.
 */
package learn.korean.language.offline.ui.speaking;

import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import learn.korean.language.offline.R;
import learn.korean.language.offline.database.DatabaseManager;
import learn.korean.language.offline.model.Category;
import learn.korean.language.offline.model.Vocabulary;
import learn.korean.language.offline.utils.MediaManger;
import learn.korean.language.offline.utils.SharedPreferenceUtils;

public class DetailCategoryActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private DatabaseManager databaseManager;
    private RecyclerView rcvList;
    private DetailCategoryAdapter adapter;
    /**
     * Language code from preferences, default 1: 0 Vietnamese, 1 English, any other Chinese.
     */
    private int language;
    private Category category;
    /**
     * Full word list for the category; search always filters from it.
     */
    private List<Vocabulary> list;
    private List<Vocabulary> listNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_category);
        // Read before initView, which uses category for the toolbar title.
        category = (Category) getIntent().getSerializableExtra("KEY_CATEGORY");
        initView();
        // initData needs the database helper, toolbar and adapter made in initView, so this order
        // matters.
        initData();
    }

    private void initData() {
        // This code decides the toolbar title, the translation the adapter shows, the search hint
        // and which field search matches.
        language = SharedPreferenceUtils.getInstance(this).getIntValue("KEY_LANGUAGE", 1);
        if (category != null) {
            String title ="";
            if(language==0){
                 title = category.getVietnamese();
            }else if (language==1){
                 title = category.getEnglish();
            }else{
                 title = category.getChinese();
            }
            toolbar.setTitle(title);
            list = databaseManager.getListVocabulary(category.get_id());
            adapter.setData(list, language);
        }
    }

    private void initView() {

        databaseManager = new DatabaseManager(this);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setTitle(category.getVietnamese());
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
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvList.setLayoutManager(gridLayoutManager);
        list = new ArrayList<>();
        listNew = new ArrayList<>();
        // The adapter gets its own empty list, so its setData clear() never empties the activity's
        // list.
        adapter = new DetailCategoryAdapter(this, new ArrayList<Vocabulary>());
        rcvList.setAdapter(adapter);
        adapter.setItemClick(new DetailCategoryAdapter.IItemClick() {
            @Override
            public void clickCopy(Vocabulary vocabulary) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", vocabulary.getKorean());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(DetailCategoryActivity.this, "Copied to clip board", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void clickFavorite(Vocabulary vocabulary) {
                if (databaseManager.getBookmark(vocabulary.get_id()) == 0) {
                    // A new favourite gets an order one past the value getLastFavourite returns;
                    // for example, 4 gives 5.
                    int top = databaseManager.getLastFavourite() + 1;
                    databaseManager.updateBookmark(vocabulary.get_id(), 1, top);
                    // Reloads list so that later searches filter words with the new bookmark
                    // state. The row's icon was already flipped by the adapter.
                    list = databaseManager.getListVocabulary(category.get_id());
                } else {
                    // Removing the bookmark passes null as the order value.
                    databaseManager.updateBookmark(vocabulary.get_id(), 0, null);
                    list = databaseManager.getListVocabulary(category.get_id());
                }
            }

            @Override
            public void clickPlay(Vocabulary vocabulary) {
                // Plays the raw sound named by the word's voice value with "_f" appended.
                MediaManger.playSoundRaw(vocabulary.getVoice() + "_f");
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
        // Ties the search view to this activity's searchable configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true tells SearchView the close was handled, so its default close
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
                // Filtering runs on every keystroke as well as on submit, so results follow the
                // typing.
                search(newText);
                return true;
            }
        });
        return true;
    }

    public void search(String newText) {
        if (newText.isEmpty()) {
            // An empty query reloads the full list from the database and sets an empty highlight,
            // which makes the adapter show plain text.
            list = databaseManager.getListVocabulary(category.get_id());
            adapter.setData(list, language);
            adapter.setSpanText(newText);
        } else {
            listNew = new ArrayList<>();
            // Filters list, not what the adapter shows, so each query starts from the full set.
            // Both sides are upper-cased for a case-insensitive match; a word with no Vietnamese
            // is passed over, and codes above 2 match nothing.
            for (int i = 0; i < list.size(); i++) {
                if (language == 0) {
                    if (list.get(i).getVietnamese() != null && list.get(i).getVietnamese().toUpperCase().contains(newText.toUpperCase())) {
                        listNew.add(list.get(i));
                    }
                } else if (language == 1) {
                    if (list.get(i).getEnglish().toUpperCase().contains(newText.toUpperCase())) {
                        listNew.add(list.get(i));
                    }
                } else if (language == 2) {
                    if (list.get(i).getChinese().toUpperCase().contains(newText.toUpperCase())) {
                        listNew.add(list.get(i));
                    }
                }
            }
            adapter.setData(listNew, language);
            // The rows rebind on the next layout pass, so they read this new query.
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
