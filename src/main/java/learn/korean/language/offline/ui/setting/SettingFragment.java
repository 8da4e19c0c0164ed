/*
 * Settings screen with four tappable rows: privacy policy, language choice, a rating link and a
 * share action. The language is stored as an int under "KEY_LANGUAGE" through
 * SharedPreferenceUtils: 0 is Vietnamese, 1 is English and 2 is Chinese, with 1 as the default.
 * initData reads this value into the language field and shows its name. showDialogChangeLanguage
 * preselects the same value, and choosing another one saves it, starts SplashActivity and finishes
 * the current activity so the app starts again with the new choice. The fragment is the single
 * click listener for all four rows, and onClick dispatches on the view id.
 */
package learn.korean.language.offline.ui.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import learn.korean.language.offline.R;
import learn.korean.language.offline.ui.splash.SplashActivity;
import learn.korean.language.offline.utils.SharedPreferenceUtils;

public class SettingFragment extends Fragment implements View.OnClickListener {
    private LinearLayout llPrivacy;
    private RelativeLayout rlLanguage;
    private LinearLayout llRateStart;
    private LinearLayout llFeedback;
    /**
     * Read once in initData and used by the dialog to preselect the current choice. A change does
     * not need to refresh it, because the activity is finished right afterwards.
     */
    int language;
    private TextView tvLanguage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // A fresh install has no stored value, so it reads 1 and shows English. A value outside 0
        // to 2 leaves tvLanguage with the text from the layout.
        language = SharedPreferenceUtils.getInstance(getContext()).getIntValue("KEY_LANGUAGE", 1);
        if (language == 0) {
            tvLanguage.setText(getString(R.string.txt_vietnamese));
        } else if (language == 1) {
            tvLanguage.setText(getString(R.string.txt_english));
        } else if (language == 2) {
            tvLanguage.setText(getString(R.string.txt_chinese));
        }

    }

    private void initView(View view) {
        rlLanguage = view.findViewById(R.id.rlLanguage);
        llPrivacy = view.findViewById(R.id.llPrivacy);
        llRateStart = view.findViewById(R.id.llRateStart);
        llFeedback = view.findViewById(R.id.llFeedback);
        tvLanguage = view.findViewById(R.id.tvLanguage);
        llPrivacy.setOnClickListener(this);
        rlLanguage.setOnClickListener(this);
        llRateStart.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPrivacy:
                startActivity(new Intent(getContext(), PrivacyPolicyActivity.class));
                break;
            case R.id.rlLanguage:
                showDialogChangeLanguage();
                break;
            case R.id.llRateStart:
                // Opens the link_app string with ACTION_VIEW, so whichever installed app handles
                // that link shows it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_app))));
                break;
            case R.id.llFeedback:
                // Shares the same link_app string as plain text. createChooser with a null title
                // asks the user to pick the target app each time.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.link_app));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, null));
                break;
            default:
                break;
        }
    }


    private void showDialogChangeLanguage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // A null root is passed because the dialog provides the parent once setView attaches the
        // view.
        final View view = getLayoutInflater().inflate(R.layout.item_dialog, null);
        final RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
        final RadioButton rbVietnamese = view.findViewById(R.id.rbVietnamese);
        final RadioButton rbEnglish = view.findViewById(R.id.rbEnglish);
        final RadioButton rbChinese = view.findViewById(R.id.rbChinese);
        final TextView tvCancel = view.findViewById(R.id.tvCancel);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        // A transparent window background lets the dialog layout's own background show instead of
        // the default frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The preselection happens before the change listener is attached, so checking the current
        // language here does not trigger a restart.
        radioGroup.clearCheck();
        if (language == 0) {
            rbVietnamese.setChecked(true);
        } else if (language == 1) {
            rbEnglish.setChecked(true);
        } else if (language == 2) {
            rbChinese.setChecked(true);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // A selection takes effect as soon as it is made. Tapping the radio button that is already
        // checked does not change checkedId, so the listener does not fire.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbVietnamese:
                        // The dialog is dismissed before the activity finishes, so its window is
                        // not left attached to a finishing activity.
                        alertDialog.dismiss();
                        SharedPreferenceUtils.getInstance(getContext()).setValue("KEY_LANGUAGE", 0);
                        // SplashActivity starts fresh and then this activity finishes, so after
                        // the restart every screen reads the saved language again.
                        startActivity(new Intent(getContext(), SplashActivity.class));
                        getActivity().finish();
                        break;
                    case R.id.rbEnglish:
                        alertDialog.dismiss();
                        SharedPreferenceUtils.getInstance(getContext()).setValue("KEY_LANGUAGE", 1);
                        startActivity(new Intent(getContext(), SplashActivity.class));
                        getActivity().finish();
                        break;
                    case R.id.rbChinese:
                        alertDialog.dismiss();
                        SharedPreferenceUtils.getInstance(getContext()).setValue("KEY_LANGUAGE", 2);
                        startActivity(new Intent(getContext(), SplashActivity.class));
                        getActivity().finish();
                        break;
                    default:
                        break;
                }
            }
        });
        // Shown only after the preselection and both listeners are set up, so the user never sees
        // the dialog before it is ready.
        alertDialog.show();

    }
}
