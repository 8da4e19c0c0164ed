/*
 * Binds vocabulary rows showing pinyin, the Korean word and a translation chosen by the language
 * code. Buttons on each row send play, copy and bookmark taps to IItemClick. setData sets the
 * language and rows, and setSpanText sets a query whose first case-insensitive match in the
 * translation is drawn in red. The bookmark button keeps the word's bookmark flag, its checked
 * flag and the icon in step before the listener writes the change to storage.
 */
package learn.korean.language.offline.ui.speaking;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import learn.korean.language.offline.R;
import learn.korean.language.offline.model.Vocabulary;

public class DetailCategoryAdapter extends RecyclerView.Adapter<DetailCategoryAdapter.ViewHolder> {
    private Context context;
    private List<Vocabulary> listVocabulary;
    /**
     * Language code from setData: 0 Vietnamese, 1 English, any other Chinese.
     */
    private int language;
    private int id;
    private IItemClick mListener;
    private Boolean isChecked;
    /**
     * Query from setSpanText; while it is null or empty, no highlight is drawn.
     */
    private String textSearch;

    public DetailCategoryAdapter(Context context, List<Vocabulary> listVocabulary) {
        this.context = context;
        this.listVocabulary = listVocabulary;
    }

    public DetailCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DetailCategoryAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detail_category, viewGroup, false));
    }

    public void setSpanText(String text) {
        // Lowercased once so bindData can compare against s.toLowerCase(); text must not be null.
        textSearch = text.toLowerCase();
    }

    public void setItemClick(IItemClick itemClick) {
        this.mListener = itemClick;
    }

    public void setChecked(Boolean isChecked, int id) {
        this.isChecked = isChecked;
    }

    /**
     * Replaces rows and language together. The list passed must not be this adapter's own list,
     * since clear() runs first.
     */
    public void setData(List<Vocabulary> list, int language) {
        this.language = language;
        this.listVocabulary.clear();
        this.listVocabulary.addAll(list);
        notifyDataSetChanged();
    }

    public void onBindViewHolder(DetailCategoryAdapter.ViewHolder viewHolder, int position) {
        // Binds the word at this position from the adapter's own copy of the rows.
        viewHolder.bindData(listVocabulary.get(position));
    }

    public int getItemCount() {
        return listVocabulary.size();
    }

    /**
     * Every row button and the row itself call these, so a listener must be set with setItemClick
     * before rows can be tapped.
     */
    public interface IItemClick {
        void clickPlay(Vocabulary vocabulary);

        void clickCopy(Vocabulary vocabulary);

        void clickFavorite(Vocabulary vocabulary);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSub, tvJapan, tvTranslate;
        ImageButton imvFavorite, imvPlay, imvCopy;
        boolean type = false;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTranslate = itemView.findViewById(R.id.tvTranslate);
            tvSub = itemView.findViewById(R.id.tvSub);
            tvJapan = itemView.findViewById(R.id.tvJapan);
            imvFavorite = itemView.findViewById(R.id.imvFavorite);
            imvCopy = itemView.findViewById(R.id.imvCopy);
            imvPlay = itemView.findViewById(R.id.imvPlay);
        }

        public void bindData(final Vocabulary vocabulary) {
            tvSub.setText(vocabulary.getPinyin());
            tvJapan.setText(vocabulary.getKorean());
            // Picks the translation. Under code 0, a word with no Vietnamese falls back to
            // English.
            String s = "";
            if (language == 0) {
                if (vocabulary.getVietnamese() != null) {
                    s = vocabulary.getVietnamese();
                } else {
                    s = vocabulary.getEnglish();
                }
            } else if (language == 1) {
                s = vocabulary.getEnglish();
            } else {
                s = vocabulary.getChinese();
            }
            // A null or empty query shows the translation as plain text.
            if (textSearch == null || textSearch.isEmpty()) {
                tvTranslate.setText(s);
            } else if (listVocabulary.size() != 0) {
                // For example, s "Good morning" and query "morn" give pos 5, so characters 5 up to
                // 9 (end exclusive) are drawn red.
                int pos = s.toLowerCase().indexOf(textSearch);
                if (pos != -1) {
                    Spannable spannable = new SpannableString(s);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                    spannable.setSpan(foregroundColorSpan, pos, pos + textSearch.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTranslate.setText(spannable);
                }
            }
            // Checked is the opposite of bookmarked: true means the next tap adds a bookmark, and
            // false means it removes one.
            if (vocabulary.getBookmark() == 1) {
                vocabulary.setChecked(false);
                imvFavorite.setBackgroundResource(R.drawable.ic_action_favorite_active);
            } else if (vocabulary.getBookmark() == 0) {
                imvFavorite.setBackgroundResource(R.drawable.ic_action_favorite);
                vocabulary.setChecked(true);
            }
            // A new listener is attached on each bind, so a recycled view acts on the word bound
            // to it last.
            imvFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon and the shown word's bookmark flip here before the listener writes
                    // the database, so a later rebind of the row keeps the new state.
                    if (vocabulary.isChecked()) {
                        vocabulary.setChecked(false);
                        vocabulary.setBookmark(1);
                        imvFavorite.setBackgroundResource(R.drawable.ic_action_favorite_active);
                    } else {
                        vocabulary.setChecked(true);
                        vocabulary.setBookmark(0);
                        imvFavorite.setBackgroundResource(R.drawable.ic_action_favorite);
                    }
                    // The listener receives the word with its bookmark already set to the new
                    // value.
                    mListener.clickFavorite(vocabulary);
                }
            });
            imvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copy hands the whole word to the listener, which chooses what goes on the
                    // clipboard.
                    mListener.clickCopy(vocabulary);
                }
            });
            imvPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.clickPlay(vocabulary);
                }
            });
            // Tapping anywhere on the row plays the sound, the same as the play button.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.clickPlay(vocabulary);
                }
            });


        }

    }
}
