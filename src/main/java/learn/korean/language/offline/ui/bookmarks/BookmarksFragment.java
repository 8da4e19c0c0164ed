/*
 * Shows bookmarked vocabulary in a vertical list where the user can search it, copy a word's
 * Korean text, toggle its bookmark and play its sound. onCreateView sets up the database helper
 * and adapter in initView, then posts loadData 200 ms later to read the language preference and
 * fill the adapter. search reloads the bookmarks and filters them on that language, so the view
 * must already have been created. Adapter callbacks write bookmark changes straight to the
 * database and update the matching row in place.
 */
package learn.korean.language.offline.ui.bookmarks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import learn.korean.language.offline.R;
import learn.korean.language.offline.database.DatabaseManager;
import learn.korean.language.offline.model.Vocabulary;
import learn.korean.language.offline.ui.speaking.DetailCategoryAdapter;
import learn.korean.language.offline.utils.MediaManger;
import learn.korean.language.offline.utils.SharedPreferenceUtils;

public class BookmarksFragment extends Fragment {

    /**
     * getInstance keeps one fragment for the whole process, so later callers get the same object,
     * still holding its earlier list and language.
     */
    private static BookmarksFragment INSTANCE;

    public static BookmarksFragment getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BookmarksFragment();
        }
        return INSTANCE;
    }

    private RecyclerView rcvList;
    private List<Vocabulary> list;
    private List<Vocabulary> listNew;
    private DetailCategoryAdapter adapter;
    private DatabaseManager databaseManager;
    /**
     * Stays 0 until loadData first reads the preference, so a search run in the first 200 ms
     * filters on Vietnamese.
     */
    int language;


    public BookmarksFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmarks, container, false);
        // initView must run first, because loadData uses the database helper and adapter that it
        // creates.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // The Handler is bound to the calling thread's looper, so loadData runs on the UI thread
        // after the view has been returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 200);
    }

    /**
     * Bookmarks are reloaded from the database on every call. Empty text shows all of them.
     * Otherwise the match is a case-insensitive substring on the field for the current language: 0
     * Vietnamese, 1 English, 2 Chinese. For example, "app" matches "Apple". A word with no
     * Vietnamese is passed over, and any other language value matches nothing.
     */
    public void search(String text) {
        list = databaseManager.getListBookmarks();
        if (text.isEmpty()) {
            adapter.setData(list, language);
            adapter.setSpanText(text);
        } else {
            listNew = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (language == 0) {
                    if (list.get(i).getVietnamese() != null && list.get(i).getVietnamese().toUpperCase().contains(text.toUpperCase())) {
                        listNew.add(list.get(i));
                    }
                } else if (language == 1) {
                    if (list.get(i).getEnglish().toUpperCase().contains(text.toUpperCase())) {
                        listNew.add(list.get(i));
                    }
                } else if (language == 2) {
                    if (list.get(i).getChinese().toUpperCase().contains(text.toUpperCase())) {
                        listNew.add(list.get(i));
                    }
                }

            }
            adapter.setData(listNew, language);
            adapter.setSpanText(text);
        }

    }

    private void loadData() {
        // Falls back to 1, which is English in the mapping that search uses, when no language has
        // been stored.
        language = SharedPreferenceUtils.getInstance(getContext()).getIntValue("KEY_LANGUAGE", 1);
        list = databaseManager.getListBookmarks();
        adapter.setData(list, language);
    }

    private void initView(View view) {
        databaseManager = new DatabaseManager(getContext());
        rcvList = view.findViewById(R.id.rcvList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcvList.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        // The adapter starts with its own empty list and gets rows only through setData.
        adapter = new DetailCategoryAdapter(getContext(), new ArrayList<>());
        rcvList.setAdapter(adapter);
        adapter.setItemClick(new DetailCategoryAdapter.IItemClick() {
            @Override
            public void clickCopy(Vocabulary vocabulary) {
                ClipboardManager cManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the Korean text, under an empty clip label.
                ClipData cData = ClipData.newPlainText("", vocabulary.getKorean());
                cManager.setPrimaryClip(cData);
                Toast.makeText(getContext(), "Copied to clip board", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void clickFavorite(Vocabulary vocabulary) {
                // A bookmark value of 0 means not bookmarked. In that case the word is added one
                // past the last position, so if getLastFavourite returns 4 it gets 5; otherwise
                // the flag is cleared and the position set to null. Only the row's checked state
                // changes here, so an unbookmarked word stays listed until the next load or
                // search.
                if (databaseManager.getBookmark(vocabulary.get_id()) == 0) {
                    int position = databaseManager.getLastFavourite() + 1;
                    databaseManager.updateBookmark(vocabulary.get_id(), 1, position);
                    adapter.setChecked(true, vocabulary.get_id());
                } else {
                    databaseManager.updateBookmark(vocabulary.get_id(), 0, null);
                    adapter.setChecked(false, vocabulary.get_id());
                }

            }

            @Override
            public void clickPlay(Vocabulary vocabulary) {
                MediaManger.playSoundRaw(vocabulary.getVoice() + "_f");
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the media player on pause, so sound started from this list is released when the
        // fragment leaves the foreground.
        MediaManger.clearMediaPlayer();
    }
}
