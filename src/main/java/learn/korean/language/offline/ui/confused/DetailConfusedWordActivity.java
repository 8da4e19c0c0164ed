/*
 * Shows one confused-grammar entry passed in by ConfusedWordFragment: its title in the toolbar,
 * plus its description and content, both parsed as HTML. onCreate sets the layout, and initView
 * reads the entry from the Intent and sets up the toolbar. initData then fills the text views.
 */
package learn.korean.language.offline.ui.confused;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import learn.korean.language.offline.R;
import learn.korean.language.offline.model.ConfuseGrammar;

public class DetailConfusedWordActivity extends AppCompatActivity {

    private WebView webView;
    private ConfuseGrammar confuseGrammar;
    private TextView tvHeader, tvTitle, tvContent;
    private Toolbar toolbar;
    private ImageButton imvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_confused_word);
        // Order matters, because initData reads the entry that initView takes from the Intent.
        initView();
        initData();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        confuseGrammar = (ConfuseGrammar) getIntent().getSerializableExtra("KEY_CONFUSED");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(confuseGrammar.getTitle());
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The back arrow just finishes the activity, returning to the previous screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // Each part is filled only if present, so a missing description or content leaves its view
        // as inflated.
        if (confuseGrammar != null) {
            if (confuseGrammar.getDescription() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The description goes into tvTitle, not into a separate view.
                    tvTitle.setText(Html.fromHtml(confuseGrammar.getDescription(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvTitle.setText(Html.fromHtml(confuseGrammar.getDescription()));
                }
            }

            if (confuseGrammar.getContent() != null) {
                // fromHtml treats line breaks as spaces, so newlines become <br> first; "A\nB"
                // becomes "A<br>B" and shows on two lines.
                String content = confuseGrammar.getContent().replaceAll("\n","<br>");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvContent.setText(Html.fromHtml(content));
                }
            }

        }
    }
}
