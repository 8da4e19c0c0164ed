/*
 * Shows one grammar entry that arrives in the launching intent as a serialized GramInfor under
 * "KEY_GRAMMAR". onCreate inflates the layout, then calls initView and then initData. initView
 * reads the extra, shows the English label and makes the toolbar's back icon close the screen.
 * initData shows the combined title and renders the body text as HTML. initView must run first
 * because initData reads the gramInfor field that initView sets.
 */
package learn.korean.language.offline.ui.grammar;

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
import learn.korean.language.offline.model.GramInfor;

public class DetailGrammarActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private GramInfor gramInfor;
    private TextView tvTitle;
    private TextView tvTitleTo;
    private TextView tvContent;
    private ImageButton imvBack;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_grammar);
        initView();
        initData();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvTitleTo = findViewById(R.id.tvTitleTo);
        tvContent = findViewById(R.id.tvContent);
        // GrammarFragment's click handler puts the entry here under this same key, so the two key
        // strings must stay equal.
        gramInfor = (GramInfor) getIntent().getSerializableExtra("KEY_GRAMMAR");
        toolbar = findViewById(R.id.toolbar);
        tvTitleTo.setText(gramInfor.getLabel_En());

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this activity returns to the screen that launched it, normally the
                // grammar list.
                finish();
            }
        });
    }

    private void initData() {
        if (gramInfor != null) {
            if (gramInfor.getLabel() != null) {
                // A Korean label "X" with English label "Y" is shown as "X (Y)".
                tvTitle.setText(gramInfor.getLabel() + " (" + gramInfor.getLabel_En() + ")");
            }
            if (gramInfor.getInfor() != null) {
                // Html.fromHtml treats raw newlines as plain whitespace, so each one becomes a
                // <br> tag. For example, "a\nb" becomes "a<br>b" and shows on two lines.
                String content = gramInfor.getInfor().replaceAll("\n", "<br>");
                // The flags overload exists only from API 24. Older devices fall back to the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvContent.setText(Html.fromHtml(content, Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                            | Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvContent.setText(Html.fromHtml(content));
                }
            }
        }
    }

}
