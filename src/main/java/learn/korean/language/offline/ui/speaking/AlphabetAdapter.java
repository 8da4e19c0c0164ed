/*
 * Shows alphabet entries in a RecyclerView, each row an image and its title text, and reports taps
 * through IItemClick. The entry's title names the drawable shown in the row. It is also the text
 * matched against the query from setSpanText, and the first match is painted red. setData swaps
 * the rows. setItemClick must be called before any row is tapped, since each click calls the
 * listener directly.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import learn.korean.language.offline.MyApplication;
import learn.korean.language.offline.R;
import learn.korean.language.offline.model.Alphabet;

public class AlphabetAdapter extends RecyclerView.Adapter<AlphabetAdapter.ViewHolder> {
    private Context context;
    private List<Alphabet> listAlphabet;
    private IItemClick mListener;
    /**
     * Query from setSpanText; when null or empty, rows show plain titles.
     */
    private String textSearch;

    public AlphabetAdapter(Context context, List<Alphabet> listAlphabet) {
        this.context = context;
        this.listAlphabet = listAlphabet;
    }

    public AlphabetAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AlphabetAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_alphabet, viewGroup, false));
    }

    public void setItemClick(IItemClick itemClick) {
        this.mListener = itemClick;
    }

    /**
     * Copies the given entries into the adapter's own list. Passing that same list object would
     * empty it at clear() before addAll() copies anything.
     */
    public void setData(List<Alphabet> list) {
        this.listAlphabet.clear();
        this.listAlphabet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Lowercased once here so bindData can match against s.toLowerCase(); text must not be null.
     */
    public void setSpanText(String text) {
        textSearch = text.toLowerCase();
    }

    public void onBindViewHolder(AlphabetAdapter.ViewHolder viewHolder, int position) {
        viewHolder.bindData(listAlphabet.get(position));
    }

    public int getItemCount() {
        return listAlphabet.size();
    }

    public interface IItemClick {
        void clickAlphabet(Alphabet alphabet);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imvText;
        TextView tvVoice;

        public ViewHolder(View itemView) {
            super(itemView);
            imvText = itemView.findViewById(R.id.imvText);
            tvVoice = itemView.findViewById(R.id.tvVoice);
        }

        public void bindData(final Alphabet alphabet) {
            String mDrawableName = alphabet.getTitle();
            // getIdentifier looks the title up as a drawable in the app package and returns 0 when
            // no such drawable exists.
            int resId = context.getResources().getIdentifier(mDrawableName, "drawable", MyApplication.getInstance().getPackageName());
            Glide.with(context).load(resId).into(imvText);
            String s = alphabet.getTitle();
            // The plain title is set first, so a row whose title lacks the query still shows its
            // text, just without colour.
            tvVoice.setText(alphabet.getTitle());
            if (textSearch == null || textSearch.isEmpty()) {
                tvVoice.setText(s);
            } else if (listAlphabet.size() != 0) {
                // Case-insensitive find of the first match. For example, title "Ga" and query "A"
                // give pos 1, so the character from 1 up to 2 (end exclusive) turns red.
                int pos = s.toLowerCase().indexOf(textSearch);
                if (pos != -1) {
                    Spannable spannable = new SpannableString(s);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                    spannable.setSpan(foregroundColorSpan, pos, pos + textSearch.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvVoice.setText(spannable);
                }
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.clickAlphabet(alphabet);
                }
            });

        }

    }
}
