/*
 * Shows the 20 questions belonging to one test so they can be reviewed. The caller passes a Score
 * under KEY_SCORE and a title under KEY_TITLE. initView must run before initData, because it
 * creates databaseManager, listTestNew and the adapter that initData uses. initData loads every
 * ToplkTest row and copies the block for the test's id. Both the toolbar arrow and the back button
 * leave through finishActivity, which sets RESULT_OK.
 */
package learn.korean.language.offline.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import learn.korean.language.offline.R;
import learn.korean.language.offline.database.DatabaseManager;
import learn.korean.language.offline.model.Score;
import learn.korean.language.offline.model.ToplkTest;

public class ReviewTestActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private RecyclerView rcvList;
    private DatabaseManager databaseManager;
    private List<ToplkTest> listTest;
    private List<ToplkTest> listTestNew;
    private ReviewTestAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_test);
        initView();
        initData();
    }

    private void initData() {
        // KEY_SCORE is required: without it score is null and the switch below throws.
        Score score = (Score) getIntent().getSerializableExtra("KEY_SCORE");
        listTest = databaseManager.getToplkTest();
        // Test id n maps to rows 20(n-1) through 20n-1 of the full list; for example, id 3 copies
        // indices 40 to 59. The list must hold at least 20n rows, and an id outside 1 to 10 leaves
        // the review empty.
        switch (score.getId()) {
            case 1:
                for (int i = 0; i < 20; i++) {
                    listTestNew.add(listTest.get(i));
                }
                break;
            case 2:
                for (int i = 20; i < 40; i++) {
                    listTestNew.add(listTest.get(i));
                }
                break;
            case 3:
                for (int i = 40; i < 60; i++) {
                    listTestNew.add(listTest.get(i));
                }
                break;
            case 4:
                for (int i = 60; i < 80; i++) {
                    listTestNew.add(listTest.get(i));
                }
                break;
            case 5:
                for (int i = 80; i < 100; i++) {
                    listTestNew.add(listTest.get(i));
                }
                break;
            case 6:
                for (int i = 100; i < 120; i++) {
                    listTestNew.add(listTest.get(i));
                }
                break;
            case 7:
                for (int i = 120; i < 140; i++) {
                    listTestNew.add(listTest.get(i));
                }
                break;
            case 8:
                for (int i = 140; i < 160; i++) {
                    listTestNew.add(listTest.get(i));
                }
                break;
            case 9:
                for (int i = 160; i < 180; i++) {
                    listTestNew.add(listTest.get(i));
                }
                break;
            case 10:
                for (int i = 180; i < 200; i++) {
                    listTestNew.add(listTest.get(i));
                }
                break;
        }
        adapter.setData(listTestNew);
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        // Replaced two lines below by the KEY_TITLE extra.
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        String title = getIntent().getStringExtra("KEY_TITLE");
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        rcvList = findViewById(R.id.rcvList);
        databaseManager = new DatabaseManager(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcvList.setLayoutManager(linearLayoutManager);
        rcvList.setHasFixedSize(true);
        listTest = new ArrayList<>();
        listTestNew = new ArrayList<>();
        // Starts empty and is filled once, by initData.
        adapter = new ReviewTestAdapter(ReviewTestActivity.this, new ArrayList<ToplkTest>());
        rcvList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * Always returns RESULT_OK with "result" set to 1, whichever way the user leaves the screen.
     */
    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("result", 1);
        setResult(RESULT_OK, intent);
        finish();
    }
}
