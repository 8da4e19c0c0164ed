/*
 * Binds confused-grammar entries to list rows, showing each title as plain text and each
 * description parsed as HTML. The adapter keeps its own list, which setData replaces as a whole
 * before redrawing all rows. Taps on a row go to the listener set through setItemClick.
 */
package learn.korean.language.offline.ui.confused;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import learn.korean.language.offline.R;
import learn.korean.language.offline.model.ConfuseGrammar;

public class ConfusedWorddapter extends RecyclerView.Adapter<ConfusedWorddapter.ViewHolder> {
    private List<ConfuseGrammar> listConfuse;
    private Context context;
    private IItemClick mListener;

    public ConfusedWorddapter(Context context, List<ConfuseGrammar> listConfuse) {
        this.context = context;
        this.listConfuse = listConfuse;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_confused_word, parent, false);
        return new ViewHolder(view);
    }

    public void setItemClick(IItemClick listener) {
        this.mListener = listener;
    }

    /**
     * Clears before copying, so the argument must be a different list from the one the adapter
     * holds, or the rows end up empty.
     */
    public void setData(List<ConfuseGrammar> list) {
        listConfuse.clear();
        listConfuse.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(listConfuse.get(position));
    }
    @Override
    public int getItemCount() {
        return listConfuse.size();
    }

    public interface IItemClick {
        void clickItem(ConfuseGrammar confuseGrammar);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDescription;


        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDescription = itemView.findViewById(R.id.tvDescription);
        }

        public void bindData(ConfuseGrammar confuseGrammar) {
            tvTitle.setText(confuseGrammar.getTitle());
            // From API 24 the two-argument fromHtml with compact mode is used; older versions only
            // have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvDescription.setText(Html.fromHtml(confuseGrammar.getDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvDescription.setText(Html.fromHtml(confuseGrammar.getDescription()));
            }
            // The click listener is reset on every bind, so a recycled row reports the entry it
            // shows now. setItemClick must have been called before any tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.clickItem(confuseGrammar);
                }
            });
        }
    }
}
