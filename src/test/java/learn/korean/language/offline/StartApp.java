/*
 * main runs the single test method start through JUnitCore. The screenshot path goes in a system
 * property because a Robolectric test method takes no arguments. Failures are printed and become
 * the exit status. start builds MainActivity from the Intent the splash started, alternates looper
 * time with real time, prints the visible text and draws the decor view into a PNG.
 */
package learn.korean.language.offline;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import learn.korean.language.offline.ui.MainActivity;
import learn.korean.language.offline.ui.splash.SplashActivity;

import static learn.korean.language.offline.AppTestSupport.idle;

/**
 * The README's start command (mvn -B test-compile exec:exec@start), not a test: starts the app
 * under Robolectric from its launcher, SplashActivity, through to the main screen, prints the
 * text that screen shows and writes a screenshot of it to the file named by the first argument.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // args[0] is required; without it an exception is thrown before any test runs.
        System.setProperty("startapp.screenshot", args[0]);
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit status 0 only when start passed, 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static void printTexts(View view) {
        // Only shown views with non-empty text are printed. isShown also checks ancestors, so
        // children of a hidden group print nothing even though the recursion visits them.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // idle advances only the looper clock, by half a second each pass, and the 100 ms sleep
        // adds real time between the ten passes.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(100);
        }
        View screen = main.getWindow().getDecorView();
        System.out.println("The main screen shows:");
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size. The class's native graphics mode is
        // what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(System.getProperty("startapp.screenshot"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + System.getProperty("startapp.screenshot"));
    }
}
