/*
 * Installs the database synchronously on the main thread before MainActivity starts, so every
 * section can expect the file in place.
 */
package learn.korean.language.offline.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import learn.korean.language.offline.R;
import learn.korean.language.offline.database.DatabaseManager;
import learn.korean.language.offline.ui.MainActivity;

/**
 * The launcher: installs the bundled database on the first start, then opens the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            new DatabaseManager(this).createDatabase();
        } catch (IOException e) {
            // A failed install becomes an Error that stops the app instead of opening an empty
            // main screen.
            throw new Error("Error creating database");
        }
        startActivity(new Intent(this, MainActivity.class));
        // Finishing the splash means back from the main screen leaves the app.
        finish();
    }
}
