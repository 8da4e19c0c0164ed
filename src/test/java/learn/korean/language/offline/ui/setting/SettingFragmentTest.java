/*
 * Drives the settings section of the main screen under Robolectric. It checks the language label,
 * then clicks each row and reads what it started in turn: the privacy policy page, the rate link,
 * the feedback share and finally the language dialog. Intents are read back from the activity's
 * queue of started activities, so each one must be taken before the next click.
 */
package learn.korean.language.offline.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import learn.korean.language.offline.R;
import learn.korean.language.offline.ui.MainActivity;
import learn.korean.language.offline.ui.splash.SplashActivity;
import learn.korean.language.offline.utils.SharedPreferenceUtils;

import static learn.korean.language.offline.AppTestSupport.openSection;
import static learn.korean.language.offline.AppTestSupport.startMain;

/**
 * Robolectric runs the activities on the JVM, so started activities are recorded as intents rather
 * than shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /** Language shown and changed through the splash, privacy policy, rate and feedback. */
    @Test
    public void settingsChangeLanguageAndOpenPolicyRateAndFeedback() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        openSection(main, R.id.btnSetting);
        // Nothing is stored for the language before startMain here, so the label shows the
        // language the app falls back to.
        assertEquals("English", ((TextView) main.findViewById(R.id.tvLanguage)).getText().toString());
        String link = main.getString(R.string.link_app);

        main.findViewById(R.id.llPrivacy).performClick();
        // getNextStartedActivity takes the oldest intent from the queue; reading it here keeps it
        // from being returned for the rate click below.
        Intent privacy = shadowOf(main).getNextStartedActivity();
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        // Child 0 of the content frame is the policy layout's root, and its child 1 holds the
        // policy text, so a change to that layout's order breaks this lookup.
        ViewGroup page = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy_text), ((TextView) page.getChildAt(1)).getText().toString());
        assertEquals("Privacy policy", policy.getSupportActionBar().getTitle().toString());

        main.findViewById(R.id.llRateStart).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());

        main.findViewById(R.id.llFeedback).performClick();
        // Feedback starts a chooser, and the share intent sits inside it under EXTRA_INTENT, so it
        // is unwrapped before its action and text are checked.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        main.findViewById(R.id.rlLanguage).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's window animations must be the DialogAnimation style.
        assertEquals(R.style.DialogAnimation, dialog.getWindow().getAttributes().windowAnimations);
        dialog.findViewById(R.id.rbChinese).performClick();
        // Choosing Chinese stores 2 under KEY_LANGUAGE; the default of 1 only matters if nothing
        // was written.
        assertEquals(2, SharedPreferenceUtils.getInstance(main).getIntValue("KEY_LANGUAGE", 1));
        // After a language change the app restarts through the splash screen and finishes the main
        // screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        controller.destroy();
    }
}
