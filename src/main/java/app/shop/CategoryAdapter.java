/*
 * Lists categories in a RecyclerView, with one category_layout row per ValueHolder showing its
 * value text. Each bind attaches a new CategoryClickListener to the row's click_category area, and
 * that listener reads the same list on tap to open the category search screen.
 */
package app.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvonix.tfp.R;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given, not copied, so getItemCount and every bind read the list's current
     * contents.
     */
    public final ArrayList<ValueHolder> categories;
    public final Context context;

    public CategoryAdapter(Context context, ArrayList arrayList) {
        this.categories = arrayList;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.category_layout, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        // Uses the holder's adapter position rather than the i argument to pick the entry.
        categoryViewHolder.categoryName.setText(this.categories.get(categoryViewHolder.getAdapterPosition()).value);
        categoryViewHolder.categoryLayout.setOnClickListener(new CategoryClickListener(this, categoryViewHolder));
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; both views are looked up once,
     * when the row is inflated.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout categoryLayout;
        public final TextView categoryName;

        public CategoryViewHolder(View view) {
            super(view);
            this.categoryName = view.findViewById(R.id.category_name);
            this.categoryLayout = view.findViewById(R.id.click_category);
        }
    }
}
