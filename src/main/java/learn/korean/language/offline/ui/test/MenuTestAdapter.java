/*
 * Binds test Score rows into item_test views, showing each test's name, its score through the
 * txt_score format string and a done mark, and reports row taps through IItemClick. The adapter
 * keeps and changes the list it was given at construction: setData copies new rows into that list
 * and refreshes the whole view.
 */
package learn.korean.language.offline.ui.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import learn.korean.language.offline.R;
import learn.korean.language.offline.model.Score;

public class MenuTestAdapter extends RecyclerView.Adapter<MenuTestAdapter.ViewHolder> {

    private Context context;
    private List<Score> listScore;
    private IItemClick mListener;
    private String textSearch;

    public MenuTestAdapter(Context context, List<Score> listScore) {
        this.context = context;
        this.listScore = listScore;
    }

    @Override
    public MenuTestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test, parent, false);
        return new ViewHolder(itemView);
    }

    public void setItemClick(IItemClick listener) {
        mListener = listener;
    }

    /**
     * Clears the held list before copying, so the argument must be a different list object;
     * passing the held list itself would leave it empty.
     */
    public void setData(List<Score> listScore) {
        this.listScore.clear();
        this.listScore.addAll(listScore);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MenuTestAdapter.ViewHolder holder, int position) {
        holder.bindData(listScore.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listScore.size();
    }

    public interface IItemClick {
        void clickTest(Score score, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imvDone;
        TextView tvTitle;
        TextView tvScore;

        public ViewHolder(View itemView) {
            super(itemView);
            imvDone = itemView.findViewById(R.id.imvDone);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvScore = itemView.findViewById(R.id.tvScore);
        }

        /**
         * The done mark is reset to INVISIBLE first because holders are reused, then shown only
         * for a non-zero score, so a test scored 0 shows no mark.
         */
        public void bindData(Score score, int position) {
            tvTitle.setText(score.getName());
            tvScore.setText(String.format(context.getString(R.string.txt_score), score.getScore()));
            imvDone.setVisibility(View.INVISIBLE);
            if (score.getScore() != 0) {
                imvDone.setVisibility(View.VISIBLE);
            }
            // The listener captures the position at bind time and calls mListener with no null
            // check, so setItemClick has to be called before any row is tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.clickTest(score, position);
                }
            });
        }
    }
}
