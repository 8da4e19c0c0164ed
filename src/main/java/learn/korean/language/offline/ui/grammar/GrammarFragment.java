/*
 * Lists the grammar entries and filters them by English label. onCreateView builds the adapter,
 * whose row click opens DetailGrammarActivity with the entry under "KEY_GRAMMAR", and then
 * initData loads every entry from DatabaseManager after a 250 ms delay. listGramInfor holds the
 * full loaded list and listGramInforNew holds the filtered subset. search rebuilds the subset from
 * the full list each time, then passes it and the highlight term to the adapter. getInstance hands
 * out one shared static instance.
 */
package learn.korean.language.offline.ui.grammar;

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
import learn.korean.language.offline.model.GramInfor;

public class GrammarFragment extends Fragment {
    /**
     * Created lazily by getInstance, which returns this same object on every later call.
     */
    private static GrammarFragment INSTANCE;
    private RecyclerView rcvList;
    private GrammarAdapter adapter;
    private List<GramInfor> listGramInforNew;
    private List<GramInfor> listGramInfor;
    private DatabaseManager databaseManager;

    public static GrammarFragment getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GrammarFragment();
        }
        return INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grammar, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        // Created before initData and search run, because both of them query it.
        databaseManager = new DatabaseManager(getContext());
        rcvList = view.findViewById(R.id.rcvList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rcvList.setLayoutManager(manager);
        adapter = new GrammarAdapter(getContext(), new ArrayList<>());
        rcvList.setAdapter(adapter);
        adapter.setItemClick(new GrammarAdapter.IItemClick() {
            @Override
            public void clickGrammar(GramInfor gramInfor) {
                Intent intent = new Intent(getContext(), DetailGrammarActivity.class);
                intent.putExtra("KEY_GRAMMAR", gramInfor);
                startActivity(intent);
            }
        });

    }

    public void initData() {
        listGramInfor = new ArrayList<>();
        listGramInforNew = new ArrayList<>();
        // The Handler is created on the thread running onCreateView, which is the main thread, so
        // the delayed query and setData run there as well.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This replaces the empty list set at the top of initData. Until it runs, search
                // filters an empty list and shows no rows.
                listGramInfor = databaseManager.getListGrammar();
                adapter.setData(listGramInfor);
            }
        }, 250);
    }

    public void search(String key) {
        // An empty key reloads the full list and stores "" as the term, so bindData falls back to
        // plain labels.
        if (key.isEmpty()) {
            listGramInfor = databaseManager.getListGrammar();
            adapter.setData(listGramInfor);
            adapter.setSpanText(key);
        } else {
            listGramInforNew.clear();
            // Filtering always starts from the full list, so going from "ga" back to "g" widens
            // the results again.
            for (int i = 0; i < listGramInfor.size(); i++) {
                // Upper-casing both sides makes the match case-insensitive, so the key "ga"
                // matches a label such as "Gap".
                if (listGramInfor.get(i).getLabel_En().toUpperCase().contains(key.toUpperCase())) {
                    listGramInforNew.add(listGramInfor.get(i));
                }
            }
            // setData copies into the adapter's own list, so clearing listGramInforNew on the next
            // search does not empty the rows being shown.
            adapter.setData(listGramInforNew);
            adapter.setSpanText(key);
        }
    }
}
