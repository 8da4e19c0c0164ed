/*
 * Runs a timed test of twenty multiple-choice questions, taken from a block of the question table
 * chosen by the Score passed in the launching intent. onCreate calls initView, which binds the
 * views and starts a ten-minute countdown, and then initData, which loads every question through
 * DatabaseManager and picks the block offset. Each answer tap goes through checkQuestion, which
 * records the choice, scores it and locks the answers until Next moves currentPos on. After the
 * twentieth question, or when the timer ends, showDialogTheEnd shows the result and may save a new
 * best score; the back arrow and the back key ask before finishing.
 */
package learn.korean.language.offline.ui.test;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import learn.korean.language.offline.R;
import learn.korean.language.offline.database.DatabaseManager;
import learn.korean.language.offline.model.Score;
import learn.korean.language.offline.model.ToplkTest;
import learn.korean.language.offline.utils.MediaManger;

public class TestActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvCorrect;
    private ProgressBar progressTime;
    private TextView tvCurrentTest;
    private TextView tvMaxScore;
    private TextView tvTime;
    private TextView tvQuestion;
    private TextView tvAnswer1;
    private TextView tvAnswer2;
    private TextView tvAnswer3;
    private TextView tvAnswer4;
    private ImageView imvCheck1;
    private ImageView imvCheck2;
    private ImageView imvCheck3;
    private ImageView imvCheck4;
    private CountDownTimer countDownTimer;
    /**
     * Absolute index in listQuestion of this test's first question, set from the Score id in
     * initData; question n of the test sits at idQuestion + currentPos.
     */
    private int idQuestion = 0;
    /**
     * currentPos runs from 0 to 19 within the test, answerCorrect counts correct first choices,
     * and pos is the list position passed in the intent, used only for the title.
     */
    private int currentPos = 0, answerCorrect = 0, pos;
    /**
     * Starts as a length in seconds, used once to build the 600000 ms timer; from the first tick
     * on, onTick overwrites it with the milliseconds left, which is the unit updateTime expects.
     */
    private long timeLeft = 600;
    private LinearLayout llAnswer1, llAnswer2, llAnswer3, llAnswer4;
    private RelativeLayout rlNext;
    private List<ToplkTest> listQuestion, listQuestionToPos;
    private DatabaseManager databaseManager;
    private ImageButton imvBack, imvSound;
    private Score score;
    int progress = 100;
    private boolean isOff = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initView();
        initData();
    }

    private void initData() {
        // A missing extra gives -1, so the title would then show test number 0.
        pos = getIntent().getIntExtra("KEY_POS", -1);
        score = (Score) getIntent().getSerializableExtra("KEY_SCORE");
        Log.d("AAAAAAA", pos + "");
        tvTitle.setText(String.format(getString(R.string.title_score), (pos + 1)));
        // Assumes KEY_SCORE was supplied; a null Score would throw here.
        tvMaxScore.setText(score.getScore() + "");
        listQuestion = databaseManager.getToplkTest();
        // Score ids 1 to 10 select consecutive blocks of twenty, so id n gives offset (n - 1) *
        // 20, e.g. id 3 covers indexes 40 to 59; each block needs listQuestion to hold at least n
        // * 20 rows or get throws. Any other id leaves idQuestion at 0.
        switch (score.getId()) {
            case 1:
                idQuestion = 0;
                for (int i = 0; i < 20; i++) {
                    listQuestionToPos.add(listQuestion.get(i));
                }
                break;
            case 2:
                idQuestion = 20;
                for (int i = 20; i < 40; i++) {
                    listQuestionToPos.add(listQuestion.get(i));
                }
                break;
            case 3:
                idQuestion = 40;
                for (int i = 40; i < 60; i++) {
                    listQuestionToPos.add(listQuestion.get(i));
                }
                break;
            case 4:
                idQuestion = 60;
                for (int i = 60; i < 80; i++) {
                    listQuestionToPos.add(listQuestion.get(i));
                }
                break;
            case 5:
                idQuestion = 80;
                for (int i = 80; i < 100; i++) {
                    listQuestionToPos.add(listQuestion.get(i));
                }
                break;
            case 6:
                idQuestion = 100;
                for (int i = 100; i < 120; i++) {
                    listQuestionToPos.add(listQuestion.get(i));
                }
                break;
            case 7:
                idQuestion = 120;
                for (int i = 120; i < 140; i++) {
                    listQuestionToPos.add(listQuestion.get(i));
                }
                break;
            case 8:
                idQuestion = 140;
                for (int i = 140; i < 160; i++) {
                    listQuestionToPos.add(listQuestion.get(i));
                }
                break;
            case 9:
                idQuestion = 160;
                for (int i = 160; i < 180; i++) {
                    listQuestionToPos.add(listQuestion.get(i));
                }
                break;
            case 10:
                idQuestion = 180;
                for (int i = 180; i < 200; i++) {
                    listQuestionToPos.add(listQuestion.get(i));
                }
                break;
        }
        setQuestion(currentPos + idQuestion);
    }

    /**
     * The parameter shadows the pos field and is an absolute index into listQuestion, while the
     * counter label is built from currentPos, e.g. currentPos 4 shows "5/20".
     */
    private void setQuestion(int pos) {
        tvCurrentTest.setText((currentPos + 1) + "/20");
        tvQuestion.setText(listQuestion.get(pos).getQuestion());
        tvAnswer1.setText(listQuestion.get(pos).getAnswer1());
        tvAnswer2.setText(listQuestion.get(pos).getAnswer2());
        tvAnswer3.setText(listQuestion.get(pos).getAnswer3());
        tvAnswer4.setText(listQuestion.get(pos).getAnswer4());
    }


    /**
     * Formats timeLeft, in milliseconds, as m:ss; e.g. 65000 ms is 65 s, giving "1:05", and
     * seconds below 10 get a leading zero.
     */
    private void updateTime() {
        int minutes = (int) (timeLeft / 1000) / 60;
        int seconds = (int) (timeLeft / 1000) % 60;
        String timeLeftFormatted = "" + minutes;
        timeLeftFormatted += ":";
        if (seconds < 10) timeLeftFormatted += "0";
        timeLeftFormatted += seconds;
        tvTime.setText(timeLeftFormatted);
    }

    private void initView() {
        // Both lists are created here, before initData fills them; listQuestion is later replaced
        // by the database result.
        listQuestion = new ArrayList<>();
        listQuestionToPos = new ArrayList<>();
        imvBack = findViewById(R.id.imvBack);
        imvSound = findViewById(R.id.imvSound);
        rlNext = findViewById(R.id.rlNext);
        tvTitle = findViewById(R.id.tvTitle);
        progressTime = findViewById(R.id.progressTime);
        tvCurrentTest = findViewById(R.id.tvCurrentTest);
        tvMaxScore = findViewById(R.id.tvMaxScore);
        tvTime = findViewById(R.id.tvTime);
        tvCorrect = findViewById(R.id.tvCorrect);
        tvQuestion = findViewById(R.id.tvQuestion);
        llAnswer1 = findViewById(R.id.llAnswer1);
        llAnswer2 = findViewById(R.id.llAnswer2);
        llAnswer3 = findViewById(R.id.llAnswer3);
        llAnswer4 = findViewById(R.id.llAnswer4);
        tvAnswer1 = findViewById(R.id.tvAnswer1);
        tvAnswer2 = findViewById(R.id.tvAnswer2);
        tvAnswer3 = findViewById(R.id.tvAnswer3);
        tvAnswer4 = findViewById(R.id.tvAnswer4);
        imvCheck1 = findViewById(R.id.imvCheck1);
        imvCheck2 = findViewById(R.id.imvCheck2);
        imvCheck3 = findViewById(R.id.imvCheck3);
        imvCheck4 = findViewById(R.id.imvCheck4);
        databaseManager = new DatabaseManager(this);
        imvBack.setOnClickListener(this);
        llAnswer1.setOnClickListener(this);
        llAnswer2.setOnClickListener(this);
        llAnswer3.setOnClickListener(this);
        llAnswer4.setOnClickListener(this);
        imvSound.setOnClickListener(this);
        rlNext.setOnClickListener(this);
        // The timer starts as soon as the views are bound, before any question is shown, and ticks
        // once per second.
        countDownTimer = new CountDownTimer(timeLeft * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft = millisUntilFinished;
                // Maps the time left onto 0–100 against the full 600000 ms, e.g. 300000 ms left
                // gives 50.
                progressTime.setProgress((int) ((double) millisUntilFinished / 600000 * 100));
                updateTime();
            }

            @Override
            public void onFinish() {
                progress = 0;
                progressTime.setProgress(progress);
                tvTime.setText("0:00");
                // Time running out ends the test with whatever has been answered so far.
                showDialogTheEnd();
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imvBack:
                showDialogFinish();
                break;
            case R.id.imvSound:
                // isOff is only read by checkQuestion, which skips the feedback sound while it is
                // true; this branch just flips it and swaps the icon.
                if (isOff) {
                    isOff = false;
                    imvSound.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_sound_enabled));
                } else {
                    isOff = true;
                    imvSound.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_sound_disabled));
                }
                break;
            case R.id.rlNext:
                // Positions 0 to 18 advance; tapping Next on position 19, the twentieth question,
                // ends the test instead.
                if (currentPos < 19) {
                    currentPos++;
                    setQuestion(currentPos + idQuestion);
                    // setGoneImgChecked clears the marks but also shows Next, so Next has to be
                    // hidden after it and the answers re-enabled for the new question.
                    setGoneImgChecked();
                    rlNext.setVisibility(View.GONE);
                    llAnswer1.setClickable(true);
                    llAnswer2.setClickable(true);
                    llAnswer3.setClickable(true);
                    llAnswer4.setClickable(true);
                } else {
                    showDialogTheEnd();
                }
                break;
            case R.id.llAnswer1:
                checkQuestion(1);
                break;
            case R.id.llAnswer2:
                checkQuestion(2);
                break;
            case R.id.llAnswer3:
                checkQuestion(3);
                break;
            case R.id.llAnswer4:
                checkQuestion(4);
                break;
        }
    }

    /**
     * Asks for confirmation before leaving; the countdown keeps running while this dialog is open,
     * and NO only dismisses it.
     */
    private void showDialogFinish() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View dialogLayout = getLayoutInflater().inflate(R.layout.item_dialog_exit_test, null);
        final TextView tvCancel = dialogLayout.findViewById(R.id.tvCancel);
        final TextView tvRatting = dialogLayout.findViewById(R.id.tvRatting);
        final TextView tvMessage = dialogLayout.findViewById(R.id.tvMessage);
        alertDialogBuilder.setView(dialogLayout);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvMessage.setText("Do you want to finish test?");
        tvRatting.setText("YES");
        tvCancel.setText("NO");

        tvRatting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // YES leaves with finishActivity, so the caller gets RESULT_OK and no score is
                // stored.
                finishActivity();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through the same confirmation as the back arrow instead of closing
        // at once.
        showDialogFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick or onFinish reaches views of a destroyed activity; the
        // null check covers a second call.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        MediaManger.clearMediaPlayer();
    }

    /**
     * Returns RESULT_OK with a "result" extra of 1 to the activity that started this one, then
     * closes.
     */
    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("result", 1);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showDialogTheEnd() {
        // Cancelling first stops further ticks, and stops onFinish from opening this dialog again
        // after Next has already ended the test.
        countDownTimer.cancel();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View dialogLayout = getLayoutInflater().inflate(R.layout.item_dialog_the_end, null);
        final TextView tvExit = dialogLayout.findViewById(R.id.tvExit);
        final TextView tvNewScore = dialogLayout.findViewById(R.id.tvNewScore);
        final TextView tvBestScore = dialogLayout.findViewById(R.id.tvBestScore);
        final TextView tvScoreTheEnd = dialogLayout.findViewById(R.id.tvScoreTheEnd);
        final TextView tvNew = dialogLayout.findViewById(R.id.tvNew);
        final TextView tvPercent = dialogLayout.findViewById(R.id.tvPercent);
        final CircularProgressBar circularProgressbar = dialogLayout.findViewById(R.id.progres);
        final TextView tvReview = dialogLayout.findViewById(R.id.tvReview);
        alertDialogBuilder.setView(dialogLayout);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the dialog can only be left through Exit or Review.
        alertDialog.setCancelable(false);
        // Percentage of the twenty questions, truncated by the int cast, e.g. 13 correct gives
        // 65.0 and so "65%".
        int total = (int) (answerCorrect / 20.0 * 100);
        tvPercent.setText(total + "%");
        circularProgressbar.setProgress(total);
        tvNewScore.setText("- New Score: " + answerCorrect);
        if (score != null) {
            // A stored score strictly higher than this run keeps the "new" label hidden; a tie or
            // better shows it and reports this run as best.
            if (score.getScore() > answerCorrect) {
                tvNew.setVisibility(View.GONE);
                tvBestScore.setText("- Best Score: " + score.getScore());
            } else {
                tvNew.setVisibility(View.VISIBLE);
                tvBestScore.setText("- Best Score: " + answerCorrect);
            }
        }
        tvScoreTheEnd.setText("You got " + answerCorrect + " out of 20");
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only a strict improvement, so a tie leaves the stored score unchanged.
                if (score.getScore() < answerCorrect) {
                    databaseManager.updateScore(score.getId(), answerCorrect);
                }
                alertDialog.dismiss();
                finishActivity();
            }
        });

        tvReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (score.getScore() < answerCorrect) {
                    databaseManager.updateScore(score.getId(), answerCorrect);
                }
                // Opens the review screen with the same Score and finishes without calling
                // setResult, unlike Exit.
                Intent intent = new Intent(TestActivity.this, ReviewTestActivity.class);
                intent.putExtra("KEY_SCORE", score);
                startActivity(intent);
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * checked is the tapped option, 1 to 4, as passed by onClick.
     */
    private void checkQuestion(int checked) {
        // Records the chosen option against the current question's id, read at idQuestion +
        // currentPos.
        databaseManager.updateSelectedTest(listQuestion.get(idQuestion + currentPos).getId(), checked);
        // Locking all four options means only the first tap on a question is scored; the Next
        // handler unlocks them.
        llAnswer1.setClickable(false);
        llAnswer2.setClickable(false);
        llAnswer3.setClickable(false);
        llAnswer4.setClickable(false);
        // Clears any earlier marks before drawing new ones and reveals Next.
        setGoneImgChecked();
        if (!isOff) {
            if (listQuestion.get(idQuestion + currentPos).getFinal_answer() == checked) {
                MediaManger.playSoundRaw("correct");
            } else MediaManger.playSoundRaw("wrong");
        }
        // Marks the tapped option right or wrong and counts it only when it equals
        // getFinal_answer; on a miss the correct option is marked too, e.g. tapping 2 when the
        // answer is 3 shows a cross on 2 and a tick on 3 and leaves the count unchanged.
        switch (checked) {
            case 1:
                if (listQuestion.get(idQuestion + currentPos).getFinal_answer() == 1) {
                    imvCheck1.setVisibility(View.VISIBLE);
                    imvCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_correct));
                    answerCorrect++;
                } else {
                    imvCheck1.setVisibility(View.VISIBLE);
                    imvCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_wrong));
                    showAnswerCorrect(listQuestion.get(idQuestion + currentPos).getFinal_answer());
                }
                break;
            case 2:
                if (listQuestion.get(idQuestion + currentPos).getFinal_answer() == 2) {
                    answerCorrect++;
                    imvCheck2.setVisibility(View.VISIBLE);
                    imvCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_correct));
                } else {
                    imvCheck2.setVisibility(View.VISIBLE);
                    imvCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_wrong));
                    showAnswerCorrect(listQuestion.get(idQuestion + currentPos).getFinal_answer());
                }
                break;
            case 3:
                if (listQuestion.get(idQuestion + currentPos).getFinal_answer() == 3) {
                    answerCorrect++;
                    imvCheck3.setVisibility(View.VISIBLE);
                    imvCheck3.setImageDrawable(getResources().getDrawable(R.drawable.ic_correct));
                } else {
                    imvCheck3.setVisibility(View.VISIBLE);
                    imvCheck3.setImageDrawable(getResources().getDrawable(R.drawable.ic_wrong));
                    showAnswerCorrect(listQuestion.get(idQuestion + currentPos).getFinal_answer());
                }
                break;
            case 4:
                if (listQuestion.get(idQuestion + currentPos).getFinal_answer() == 4) {
                    answerCorrect++;
                    imvCheck4.setVisibility(View.VISIBLE);
                    imvCheck4.setImageDrawable(getResources().getDrawable(R.drawable.ic_correct));
                } else {
                    imvCheck4.setVisibility(View.VISIBLE);
                    imvCheck4.setImageDrawable(getResources().getDrawable(R.drawable.ic_wrong));
                    showAnswerCorrect(listQuestion.get(idQuestion + currentPos).getFinal_answer());
                }
                break;
        }
        // Shows the running count of correct answers so far.
        tvCorrect.setText("" + this.answerCorrect);
    }

    /**
     * answer is the question's correct option; a value outside 1 to 4 marks nothing.
     */
    private void showAnswerCorrect(int answer) {
        switch (answer) {
            case 1:
                imvCheck1.setVisibility(View.VISIBLE);
                imvCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_correct));
                break;
            case 2:
                imvCheck2.setVisibility(View.VISIBLE);
                imvCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_correct));
                break;
            case 3:
                imvCheck3.setVisibility(View.VISIBLE);
                imvCheck3.setImageDrawable(getResources().getDrawable(R.drawable.ic_correct));
                break;
            case 4:
                imvCheck4.setVisibility(View.VISIBLE);
                imvCheck4.setImageDrawable(getResources().getDrawable(R.drawable.ic_correct));
                break;
        }
    }

    /**
     * Hides all four marks and shows Next together, so callers that need Next hidden must do so
     * afterwards.
     */
    private void setGoneImgChecked() {
        rlNext.setVisibility(View.VISIBLE);
        imvCheck1.setVisibility(View.GONE);
        imvCheck2.setVisibility(View.GONE);
        imvCheck3.setVisibility(View.GONE);
        imvCheck4.setVisibility(View.GONE);
    }
}
