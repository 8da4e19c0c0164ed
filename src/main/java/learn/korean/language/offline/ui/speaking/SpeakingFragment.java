/*
 * Shows vocabulary categories in a two-column grid and, when search is called with text, swaps the
 * same RecyclerView to a single-column list of matching vocabulary. onCreateView runs initView,
 * which builds the grid adapter and starts loading an interstitial ad, and then initData, which
 * reads the display language and fills the grid after a short delay. Tapping a category in the
 * first grid asks showInterstitial whether an ad is going up. If one is, the pending
 * intent_category is kept in a field and started from the ad's callback; otherwise it is started
 * at once. search rebuilds the layout manager and adapter on each call.
 */
package learn.korean.language.offline.ui.speaking;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import learn.korean.language.offline.R;
import learn.korean.language.offline.database.DatabaseManager;
import learn.korean.language.offline.model.Category;
import learn.korean.language.offline.model.Vocabulary;
import learn.korean.language.offline.utils.MediaManger;
import learn.korean.language.offline.utils.SharedPreferenceUtils;

public class SpeakingFragment extends Fragment {
    /**
     * Single shared instance handed out by getInstance; because the field is static it outlives
     * any one screen.
     */
    private static SpeakingFragment INSTANCE;
    private RecyclerView rcvListCategory;
    private CategoryAdapter adapter;
    private DatabaseManager databaseManager;
    private List<Category> categoryList;
    private List<Vocabulary> vocabularyList = new ArrayList<>();
    private DetailCategoryAdapter categoryAdapter;
    /**
     * Destination chosen by the last category tap, kept as a field so the ad callbacks in
     * showInterstitial can start it after the ad closes.
     */
    private Intent intent_category;
    /**
     * Static, and filled from resources in initView, which has to happen before loadAd passes it
     * to the load request.
     */
    private static String AD_UNIT_ID;
    /**
     * Time of the last shown interstitial in epoch milliseconds; it starts at 0, so the first tap
     * with a loaded ad is never held back by the 10-second gap.
     */
    private long millis_time_to_show;
    /**
     * The ad ready to show, or null while none is loaded and again after one was dismissed or
     * failed to show.
     */
    private InterstitialAd interstitialAd;
    /**
     * Display language read in initData: 0 selects Vietnamese text, 1 English, and any other value
     * Chinese for titles, while search matches only 0, 1 and 2.
     */
    int language;
    /**
     * Lazily creates the fragment once and returns that same object on every later call.
     */
    public static SpeakingFragment getInstance(){
        if (INSTANCE == null){
            INSTANCE = new SpeakingFragment();
        }
        return INSTANCE;
    }

    public SpeakingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speaking, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        // Set before loadAd below, which reads this field when it builds the request.
        AD_UNIT_ID = getString(R.string.full_ad_unit_id);

        databaseManager = new DatabaseManager(getContext());
        rcvListCategory = view.findViewById(R.id.rcvListCategory);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcvListCategory.setLayoutManager(gridLayoutManager);
        categoryList = new ArrayList<>();
        vocabularyList = new ArrayList<>();
        // Starts empty; initData fills it after its delay, so the grid is blank for about the
        // first 200 ms.
        adapter = new CategoryAdapter(getContext(), new ArrayList<Category>());
        rcvListCategory.setAdapter(adapter);
        loadAd();
        adapter.setItemClick(new CategoryAdapter.IItemClick() {
            @Override
            public void clickCategory(Category category) {
                // Must run before the branch below: a true result means the ad callback will start
                // intent_category later, so starting it here as well would open the screen twice.
                boolean check = showInterstitial();
                // Category id 0 opens the alphabet screen with only a title in the current
                // language; every other id opens the detail screen with the whole Category as an
                // extra.
                if (category.get_id() == 0) {
                    intent_category = new Intent(getContext(), DetailCategoryAlphabetActivity.class);
                    String title;
                    if (language == 0){
                        title = category.getVietnamese();
                    }else if (language == 1){
                        title = category.getEnglish();
                    }else{
                        title = category.getChinese();
                    }
                    intent_category.putExtra("KEY_TITLE", title);
                    if (!check) {
                        startActivity(intent_category);
                    }
                } else {
                    intent_category = new Intent(getContext(), DetailCategoryActivity.class);
                    intent_category.putExtra("KEY_CATEGORY", category);
                    if (!check) {
                        startActivity(intent_category);
                    }
                }
            }
        });
    }

    private void initData() {
        // get language
        language = SharedPreferenceUtils.getInstance(getContext()).getIntValue("KEY_LANGUAGE", 1);
        // Posts the database read 200 ms later on this Handler's thread, the one running
        // onCreateView, so the view is returned before the categories load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                categoryList = databaseManager.getCategory();
                adapter.setData(categoryList, language);
            }
        }, 200L);
    }

    public void search(String str) {
        // An empty query restores the category grid with a fresh adapter loaded synchronously; its
        // click listener starts the screen directly, with no interstitial check.
        if (str.isEmpty()) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rcvListCategory.setLayoutManager(gridLayoutManager);
            adapter = new CategoryAdapter(getContext(), new ArrayList<Category>());
            categoryList = databaseManager.getCategory();
            adapter.setData(categoryList, language);
            rcvListCategory.setAdapter(adapter);
            adapter.setItemClick(new CategoryAdapter.IItemClick() {
                @Override
                public void clickCategory(Category category) {
                    if (category.get_id() == 0) {
                        Intent intent = new Intent(getContext(), DetailCategoryAlphabetActivity.class);
                        String title;
                        if (language == 0){
                            title = category.getVietnamese();
                        }else if (language == 1){
                            title = category.getEnglish();
                        }else {
                            title = category.getChinese();
                        }
                        intent.putExtra("KEY_TITLE", title);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), DetailCategoryActivity.class);
                        intent.putExtra("KEY_CATEGORY", category);
                        startActivity(intent);
                    }
                }
            });
        } else {
            // Each call reloads the whole vocabulary table and filters it in memory below, so the
            // cost grows with the table size.
            vocabularyList = databaseManager.getAllVocabulary();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rcvListCategory.setLayoutManager(layoutManager);
            categoryAdapter = new DetailCategoryAdapter(getContext(), new ArrayList<Vocabulary>());
            rcvListCategory.setAdapter(categoryAdapter);
            List<Vocabulary> list = new ArrayList<>();
            // Case-insensitive substring match on the current language's column, skipping null
            // entries; for example, query "ap" with language 1 keeps "Apple", since both sides are
            // upper-cased to "AP" and "APPLE".
            for (int i = 0; i < vocabularyList.size(); i++) {
                if (language == 0) {
                    if (vocabularyList.get(i).getVietnamese() != null && vocabularyList.get(i).getVietnamese().toUpperCase().contains(str.toUpperCase())) {
                        list.add(vocabularyList.get(i));
                    }
                }
                else if (language == 1) {
                    if (vocabularyList.get(i).getEnglish() != null && vocabularyList.get(i).getEnglish().toUpperCase().contains(str.toUpperCase())) {
                        list.add(vocabularyList.get(i));
                    }
                }
                else if (language == 2) {
                    if (vocabularyList.get(i).getChinese() != null && vocabularyList.get(i).getChinese().toUpperCase().contains(str.toUpperCase())) {
                        list.add(vocabularyList.get(i));
                    }
                }
            }

            categoryAdapter.setData(list, language);
            categoryAdapter.setSpanText(str);

            categoryAdapter.setItemClick(new DetailCategoryAdapter.IItemClick() {
                @Override
                public void clickFavorite(Vocabulary vocabulary) {
                    // Toggles the bookmark: an unbookmarked word gets flag 1 and an order one past
                    // the current last favourite, for example 6 when the last is 5; a bookmarked
                    // word is reset to 0 with a null order.
                    if (databaseManager.getBookmark(vocabulary.get_id()) == 0) {
                        int last = databaseManager.getLastFavourite();
                        last++;
                        databaseManager.updateBookmark(vocabulary.get_id(), 1, last);
                    } else {
                        databaseManager.updateBookmark(vocabulary.get_id(), 0, null);
                    }
                }

                @Override
                public void clickCopy(Vocabulary vocabulary) {
                    // Copies the Korean text of the word, not its translation, to the clipboard.
                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("", vocabulary.getKorean());
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(getActivity(), "Copied to clip board", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void clickPlay(Vocabulary vocabulary) {
                    // Plays the raw sound named by the word's voice value with "_f" appended.
                    MediaManger.playSoundRaw(vocabulary.getVoice() + "_f");
                }
            });
        }
    }

    /**
     * Loading is asynchronous; interstitialAd stays null until onAdLoaded runs, so
     * showInterstitial returns false for any tap before then.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(), AD_UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // Clears the field once the ad closes or cannot show, so the same ad is
                        // not shown twice; showInterstitial installs its own callback in place of
                        // this one when it shows the ad.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After a failed load no ad is held, so taps start their screen directly;
                        // no new load is started here.
                        interstitialAd = null;
                    }

                });
    }

    /**
     * Shows the loaded ad only when at least 11 whole seconds have passed since the last one, and
     * reports whether it did. Example: an ad shown at time T, then a tap at T+8 s gives check_time
     * 8, so it returns false and the caller opens the screen at once; a tap at T+11 s gives 11 and
     * shows the ad.
     */
    private boolean showInterstitial() {
        // seconds since the last interstitial was shown
        int check_time = (int) ((System.currentTimeMillis() - millis_time_to_show) / 1000);
        if (interstitialAd != null && check_time > 10) {
            interstitialAd.show(getActivity());
            // Replaces the callback set in loadAd(). On dismissal, or when the ad fails to show,
            // it opens the pending intent_category and starts loading the next ad.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdShowedFullScreenContent() {
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    interstitialAd = null;
                    startActivity(intent_category);
                    loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    interstitialAd = null;
                    startActivity(intent_category);
                    loadAd();
                }
            });

            // Recorded only when an ad is shown, so taps that skip the ad do not restart the
            // 10-second gap.
            millis_time_to_show = System.currentTimeMillis();
            return true;
        }
        return false;
    }
}
