/*
 * Lists confused-grammar entries from the database and opens a detail screen for the tapped one.
 * initView builds the database helper and an adapter with an empty list. initData then posts
 * loadData 200 ms later to fetch all entries and hand them to the adapter. A tap passes the entry
 * to DetailConfusedWordActivity as an Intent extra.
 */
package learn.korean.language.offline.ui.confused;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import learn.korean.language.offline.R;
import learn.korean.language.offline.database.DatabaseManager;
import learn.korean.language.offline.model.ConfuseGrammar;

public class ConfusedWordFragment extends Fragment {
    /**
     * getInstance hands out one shared fragment, created on the first call.
     */
    private static ConfusedWordFragment INSTANCE;

    public static ConfusedWordFragment getInstance(){
        if (INSTANCE == null){
            INSTANCE = new ConfusedWordFragment();
        }
        return INSTANCE;
    }
    private DatabaseManager databaseManager;
    private RecyclerView rcvList;
    private List<ConfuseGrammar> list;
    private ConfusedWorddapter adapter;


    public ConfusedWordFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_confused_word, container, false);
        // initView must come before initData, since loadData uses the helper and adapter that it
        // sets up.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // The Handler uses the calling thread's looper, so the query runs on the UI thread after
        // the view is returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 200);
    }

    private void loadData() {
        list = databaseManager.getConfuseGrammar();
        // The adapter copies these rows into its own list, so later changes to this list do not
        // reach it.
        adapter.setData(list);
    }

    private void initView(View view) {
        databaseManager = new DatabaseManager(getContext());
        rcvList = view.findViewById(R.id.rcvList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcvList.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        adapter = new ConfusedWorddapter(getContext(), new ArrayList<>());
        rcvList.setAdapter(adapter);
        adapter.setItemClick(new ConfusedWorddapter.IItemClick() {
            @Override
            public void clickItem(ConfuseGrammar confuseGrammar) {
                Intent intent = new Intent(getContext(),DetailConfusedWordActivity.class);
                // The key must match the one DetailConfusedWordActivity reads with
                // getSerializableExtra.
                intent.putExtra("KEY_CONFUSED",confuseGrammar);
                startActivity(intent);
            }
        });
    }
}
