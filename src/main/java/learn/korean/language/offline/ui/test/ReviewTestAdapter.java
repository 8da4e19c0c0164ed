/*
 * Shows a finished test for review as a scrolling list, one row per ToplkTest with its question
 * and four answer choices. ReviewTestAdapter holds the list and inflates item_review_test rows,
 * and ViewHolder fills each row in bindData. Every bind first resets all four choices to a plain
 * radio button with black text, then marks the correct answer in purple with a correct icon. If
 * the chosen answer differs, it also marks that choice in red with a wrong icon. The list can be
 * swapped through setData, which refreshes every row.
 */
package learn.korean.language.offline.ui.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import learn.korean.language.offline.R;
import learn.korean.language.offline.model.ToplkTest;

public class ReviewTestAdapter extends RecyclerView.Adapter<ReviewTestAdapter.ViewHolder> {

    /**
     * Each ViewHolder reads this field to look up colors and drawables, which it can do because
     * ViewHolder is an inner, non-static class.
     */
    private Context context;
    /**
     * The caller's list reference is kept as given, so setData, getItemCount and onBindViewHolder
     * all read and change that same list object.
     */
    private List<ToplkTest> toplkTestList;
    private AdapterPosition adapterPosition;

    public ReviewTestAdapter(Context context, List<ToplkTest> toplkTestList) {
        this.context = context;
        this.toplkTestList = toplkTestList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself once the holder is
        // returned.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_test, parent, false);
        return new ViewHolder(view);
    }

    public void setadapterPosition(AdapterPosition adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    /**
     * The contents are replaced in place with clear then addAll, so the argument must be a
     * different list object from the one held here; passing the held list would empty it before
     * addAll reads it and leave zero rows.
     */
    public void setData(List<ToplkTest> toplkTestList) {
        this.toplkTestList.clear();
        this.toplkTestList.addAll(toplkTestList);

        // There is no per-item change tracking, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(toplkTestList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return toplkTestList.size();
    }

    /**
     * This is a callback that takes a row position; it is set through setadapterPosition.
     */
    public interface AdapterPosition {
        void updateData(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imvCheck1, imvCheck2, imvCheck3, imvCheck4;
        TextView tvQuestion, tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4;
        RadioButton radioButton1, radioButton2, radioButton3, radioButton4;

        /**
         * Views are looked up once per holder, so each later bindData only changes text, colors
         * and visibility.
         */
        public ViewHolder(@NonNull View view) {
            super(view);

            imvCheck1 = view.findViewById(R.id.imvCheck1);
            imvCheck2 = view.findViewById(R.id.imvCheck2);
            imvCheck3 = view.findViewById(R.id.imvCheck3);
            imvCheck4 = view.findViewById(R.id.imvCheck4);
            tvQuestion = view.findViewById(R.id.tvQuestion);
            tvAnswer1 = view.findViewById(R.id.tvAnswer1);
            tvAnswer2 = view.findViewById(R.id.tvAnswer2);
            tvAnswer3 = view.findViewById(R.id.tvAnswer3);
            tvAnswer4 = view.findViewById(R.id.tvAnswer4);
            radioButton1 = view.findViewById(R.id.radioButton1);
            radioButton2 = view.findViewById(R.id.radioButton2);
            radioButton3 = view.findViewById(R.id.radioButton3);
            radioButton4 = view.findViewById(R.id.radioButton4);
        }

        /**
         * The row's look comes only from getSeleted and getFinal_answer, each compared against the
         * values 1 to 4 that map to the four choice rows.
         */
        public void bindData(ToplkTest toplkTest, int position) {
            tvQuestion.setText(toplkTest.getQuestion());
            tvAnswer1.setText(toplkTest.getAnswer1());
            tvAnswer2.setText(toplkTest.getAnswer2());
            tvAnswer3.setText(toplkTest.getAnswer3());
            tvAnswer4.setText(toplkTest.getAnswer4());

            // Holders are recycled between rows, so the icons and colors left by an earlier
            // question must be cleared first. Without this, a row could keep a red or purple mark
            // that belongs to another question.
            radioButton1.setVisibility(View.VISIBLE);
            imvCheck1.setVisibility(View.GONE);
            tvAnswer1.setTextColor(context.getResources().getColor(R.color.black));

            radioButton2.setVisibility(View.VISIBLE);
            imvCheck2.setVisibility(View.GONE);
            tvAnswer2.setTextColor(context.getResources().getColor(R.color.black));

            radioButton3.setVisibility(View.VISIBLE);
            imvCheck3.setVisibility(View.GONE);
            tvAnswer3.setTextColor(context.getResources().getColor(R.color.black));

            radioButton4.setVisibility(View.VISIBLE);
            imvCheck4.setVisibility(View.GONE);
            tvAnswer4.setTextColor(context.getResources().getColor(R.color.black));

            // When the chosen answer matches the correct one, only that single choice is marked,
            // in purple with ic_correct. For example, selected 3 and final answer 3 turns row 3
            // purple, and rows 1, 2 and 4 stay in their reset state.
            if(toplkTest.getSeleted() == toplkTest.getFinal_answer()){
                if(toplkTest.getFinal_answer() == 1){
                    radioButton1.setVisibility(View.GONE);
                    imvCheck1.setVisibility(View.VISIBLE);
                    tvAnswer1.setTextColor(context.getResources().getColor(R.color.purple_500));
                    imvCheck1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_correct));
                }
                if(toplkTest.getFinal_answer() == 2){
                    radioButton2.setVisibility(View.GONE);
                    imvCheck2.setVisibility(View.VISIBLE);
                    tvAnswer2.setTextColor(context.getResources().getColor(R.color.purple_500));
                    imvCheck2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_correct));
                }
                if(toplkTest.getFinal_answer() == 3){
                    radioButton3.setVisibility(View.GONE);
                    imvCheck3.setVisibility(View.VISIBLE);
                    tvAnswer3.setTextColor(context.getResources().getColor(R.color.purple_500));
                    imvCheck3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_correct));
                }
                if(toplkTest.getFinal_answer() == 4){
                    radioButton4.setVisibility(View.GONE);
                    imvCheck4.setVisibility(View.VISIBLE);
                    tvAnswer4.setTextColor(context.getResources().getColor(R.color.purple_500));
                    imvCheck4.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_correct));
                }
            } else if(toplkTest.getSeleted() != toplkTest.getFinal_answer()) {
                // A chosen value outside 1 to 4 matches none of these checks, so no row turns red
                // and only the correct answer is marked below.
                if(toplkTest.getSeleted() == 1){
                    radioButton1.setVisibility(View.GONE);
                    imvCheck1.setVisibility(View.VISIBLE);
                    tvAnswer1.setTextColor(context.getResources().getColor(R.color.color_red));
                    imvCheck1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wrong));
                }
                if(toplkTest.getSeleted() == 2){
                    radioButton2.setVisibility(View.GONE);
                    imvCheck2.setVisibility(View.VISIBLE);
                    tvAnswer2.setTextColor(context.getResources().getColor(R.color.color_red));
                    imvCheck2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wrong));
                }
                if(toplkTest.getSeleted() == 3){
                    radioButton3.setVisibility(View.GONE);
                    imvCheck3.setVisibility(View.VISIBLE);
                    tvAnswer3.setTextColor(context.getResources().getColor(R.color.color_red));
                    imvCheck3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wrong));
                }
                if(toplkTest.getSeleted() == 4){
                    radioButton4.setVisibility(View.GONE);
                    imvCheck4.setVisibility(View.VISIBLE);
                    tvAnswer4.setTextColor(context.getResources().getColor(R.color.color_red));
                    imvCheck4.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wrong));
                }
                // In this branch the chosen and correct answers are different rows, so the red
                // mark above and the purple mark here never overwrite each other. For example,
                // selected 2 and final answer 4 gives row 2 red with ic_wrong and row 4 purple
                // with ic_correct, and rows 1 and 3 keep their radio buttons.
                if(toplkTest.getFinal_answer() == 1){
                    radioButton1.setVisibility(View.GONE);
                    imvCheck1.setVisibility(View.VISIBLE);
                    tvAnswer1.setTextColor(context.getResources().getColor(R.color.purple_500));
                    imvCheck1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_correct));
                }
                if(toplkTest.getFinal_answer() == 2){
                    radioButton2.setVisibility(View.GONE);
                    imvCheck2.setVisibility(View.VISIBLE);
                    tvAnswer2.setTextColor(context.getResources().getColor(R.color.purple_500));
                    imvCheck2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_correct));
                }
                if(toplkTest.getFinal_answer() == 3){
                    radioButton3.setVisibility(View.GONE);
                    imvCheck3.setVisibility(View.VISIBLE);
                    tvAnswer3.setTextColor(context.getResources().getColor(R.color.purple_500));
                    imvCheck3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_correct));
                }
                if(toplkTest.getFinal_answer() == 4){
                    radioButton4.setVisibility(View.GONE);
                    imvCheck4.setVisibility(View.VISIBLE);
                    tvAnswer4.setTextColor(context.getResources().getColor(R.color.purple_500));
                    imvCheck4.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_correct));
                }
            }
        }
    }
}
