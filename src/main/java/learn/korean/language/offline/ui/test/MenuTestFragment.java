/*
 * Lists test scores from the database in a vertical RecyclerView and opens TestActivity for the
 * tapped test. onCreateView runs initView first, since it creates databaseManager and the adapter
 * that initData then fills. When the started activity returns, the scores are read again, so any
 * change saved in the meantime shows in the list.
 */
package learn.korean.language.offline.ui.test;

import android.content.Intent;
import android.os.Bundle;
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
import learn.korean.language.offline.model.Score;

public class MenuTestFragment extends Fragment {
    private static MenuTestFragment INSTANCE;
    private RecyclerView rcvList;
    private DatabaseManager databaseManager;
    private List<Score> scoreList;
    private MenuTestAdapter adapter;
    /**
     * Lazily creates one static instance and returns that same object on every call.
     */
    public static MenuTestFragment getInstance(){
        if (INSTANCE == null){
            INSTANCE = new MenuTestFragment();
        }
        return INSTANCE;
    }

    public MenuTestFragment(){
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // Reads fresh rows on each call, which lets onActivityResult reuse this method to refresh
        // the list.
        scoreList = databaseManager.getScore();
        adapter.setData(scoreList);
    }

    private void initView(View view) {
        databaseManager = new DatabaseManager(getContext());
        rcvList = view.findViewById(R.id.rcvList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcvList.setLayoutManager(layoutManager);
        scoreList = new ArrayList<>();
        adapter = new MenuTestAdapter(getContext(), new ArrayList<Score>());
        rcvList.setAdapter(adapter);
        adapter.setItemClick(new MenuTestAdapter.IItemClick() {
            @Override
            public void clickTest(Score score, int pos) {
                Intent intent = new Intent(getContext(), TestActivity.class);
                intent.putExtra("KEY_POS", pos);
                intent.putExtra("KEY_SCORE", score);
                // Uses request code 1, which onActivityResult does not check.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        initData();
    }
}
