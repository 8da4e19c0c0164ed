/*
 * Lists categories as rows with a label and a thumbnail image, and passes a tapped category to
 * IItemClick.clickCategory. The label depends on the language code given to setData: 0 picks the
 * Vietnamese name, 1 the English name, and any other value the Chinese name. The thumbnail is
 * looked up as a drawable named by the category's thumb value and loaded with Glide.
 */
package learn.korean.language.offline.ui.speaking;

import android.content.Context;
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
import learn.korean.language.offline.model.Category;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private Context context;
    private List<Category> listCategories;
    private IItemClick mListener;
    /**
     * Language code for labels; it stays 0 (Vietnamese) until setData sets it.
     */
    private int language;

    public CategoryAdapter(Context context, List<Category> listCategory) {
        this.context = context;
        this.listCategories = listCategory;
    }

    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategoryAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false));
    }

    public void setItemClick(IItemClick itemClick) {
        this.mListener = itemClick;
    }

    /**
     * Language and rows change together, and one notifyDataSetChanged rebinds the rows with the
     * new labels. The list passed in must not be the adapter's own list, since clear() runs first.
     */
    public void setData(List<Category> list, int language) {
        this.language = language;
        this.listCategories.clear();
        this.listCategories.addAll(list);
        notifyDataSetChanged();
    }

    public void onBindViewHolder(CategoryAdapter.ViewHolder viewHolder, int position) {
        viewHolder.bindData(listCategories.get(position));
    }

    public int getItemCount() {
        return listCategories.size();
    }

    public interface IItemClick {
        void clickCategory(Category category);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategory;
        ImageView imvCategory;

        public ViewHolder(View itemView) {
            super(itemView);
            imvCategory = itemView.findViewById(R.id.imvCategory);
            tvCategory = itemView.findViewById(R.id.tvCategory);
        }

        public void bindData(final Category category) {
            if (language == 0) {
                tvCategory.setText(category.getVietnamese());
            } else if (language == 1) {
                tvCategory.setText(category.getEnglish());
            } else {
                tvCategory.setText(category.getChinese());
            }

            String mDrawableName = category.getThumb();
            // Returns 0 when the thumb value names no drawable in the app package.
            int resId = context.getResources().getIdentifier(mDrawableName, "drawable", MyApplication.getInstance().getPackageName());
            Glide.with(context).load(resId).into(imvCategory);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs setItemClick to have been called first; the category captured at bind
                    // time is the one reported.
                    mListener.clickCategory(category);
                }
            });
        }
    }
}
