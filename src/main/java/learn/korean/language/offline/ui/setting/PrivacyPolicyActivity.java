/*
 * Lays out the privacy policy screen and gives its toolbar a back arrow.
 */
package learn.korean.language.offline.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import learn.korean.language.offline.R;

/**
 * Shows the privacy policy, a string resource, as plain text.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The navigation icon is set before setSupportActionBar and the listener after. Tapping
        // the arrow only finishes this activity, returning to the screen that opened it.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
