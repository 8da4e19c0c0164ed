/*
 * Feeds a RecyclerView list of grammar entries, where each row shows the Korean label, the English
 * label and the type in parentheses. The adapter keeps the list instance it was built with, and
 * setData replaces that list's contents in place. A search term stored by setSpanText makes
 * bindData colour the first match in the English label red. Row taps go to the IItemClick listener
 * from setItemClick. That listener must be set before any row is tapped, because the row click
 * handler calls it without a null check.
 */
package learn.korean.language.offline.ui.grammar;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import learn.korean.language.offline.R;
import learn.korean.language.offline.model.GramInfor;

public class GrammarAdapter extends RecyclerView.Adapter<GrammarAdapter.ViewHolder> {
    private Context context;
    private IItemClick mListener;
    /**
     * This list is mutated by setData, so a caller that still holds the list passed to the
     * constructor sees the same changes.
     */
    private List<GramInfor> gramInforList;
    private String textSearch;

    public GrammarAdapter(Context context, List<GramInfor> gramInforList) {
        this.context = context;
        this.gramInforList = gramInforList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_grammar, parent, false);
        return new ViewHolder(view);
    }

    public void setItemClick(IItemClick mListener) {
        this.mListener = mListener;
    }

    public interface IItemClick {
        void clickGrammar(GramInfor gramInfor);
    }

    /**
     * Clears and then copies, so the argument must be a different list from the one held here.
     * Passing the same instance would empty it before addAll ran.
     */
    public void setData(List<GramInfor> gramInforList) {
        this.gramInforList.clear();
        this.gramInforList.addAll(gramInforList);
        notifyDataSetChanged();
    }

    /**
     * Kept lower-cased so bindData can match it against the lower-cased label. It does not notify,
     * so rows show the new highlight only on their next bind.
     */
    public void setSpanText(String textSearch) {
        this.textSearch = textSearch.toLowerCase();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(gramInforList.get(position));
    }

    @Override
    public int getItemCount() {
        return gramInforList.size();
    }


    /**
     * Declared as an inner class so bindData can read the adapter's textSearch, gramInforList and
     * mListener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvKorean;
        TextView tvTitle;
        TextView tvType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvKorean = itemView.findViewById(R.id.tvKorean);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvType = itemView.findViewById(R.id.tvType);
        }

        public void bindData(final GramInfor gramInfor) {
            String text = gramInfor.getLabel_En();

            if (textSearch != null && !textSearch.isEmpty()) {
                if (gramInforList.size() != 0) {
                    // The label is lower-cased to match the lower-cased term. For example, term
                    // "ga" in "Verb Gap" is found at index 5, and the span from 5 to 7 colours
                    // "Ga" in the original text.
                    int indexObject = text.toLowerCase().indexOf(textSearch);
                    if (indexObject != -1) {
                        Spannable spannable = new SpannableString(text);
                        ForegroundColorSpan color = new ForegroundColorSpan(Color.RED);
                        spannable.setSpan(color, indexObject, indexObject + textSearch.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvTitle.setText(spannable);
                    } else {
                        // Setting plain text also clears any red span left on a recycled row by an
                        // earlier bind.
                        tvTitle.setText(gramInfor.getLabel_En());
                    }
                }
            } else {
                // With no search term, the label is shown without spans, which removes any
                // highlight left from an earlier search.
                tvTitle.setText(gramInfor.getLabel_En());
            }
            tvKorean.setText(gramInfor.getLabel());
            tvType.setText("(" + gramInfor.getType() + ")");
            // The listener is set again on every bind so the captured gramInfor always matches the
            // item the recycled row now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.clickGrammar(gramInfor);
                }
            });
        }
    }
}
