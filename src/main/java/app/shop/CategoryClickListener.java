/*
 * Opens Search_by_Categories for the tapped category, passing the item's value under the
 * "category" key, and then shows the same value in a short toast.
 */
package app.shop;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.telvonix.tfp.Search_by_Categories;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;

    public CategoryClickListener(CategoryAdapter categoryAdapter, CategoryAdapter.CategoryViewHolder categoryViewHolder) {
        this.adapter = categoryAdapter;
        this.holder = categoryViewHolder;
    }

    @Override
    public final void onClick(View view) {
        CategoryAdapter categoryAdapter = this.adapter;
        Intent intent = new Intent(categoryAdapter.context, Search_by_Categories.class);
        RecyclerView.ViewHolder viewHolder = this.holder;
        // The position is read at tap time, not at bind time, so a row that moved since binding
        // still sends its own value; the toast reads the position again after startActivity.
        intent.putExtra("category", categoryAdapter.categories.get(viewHolder.getAdapterPosition()).value);
        categoryAdapter.context.startActivity(intent);
        Toast.makeText(categoryAdapter.context, categoryAdapter.categories.get(viewHolder.getAdapterPosition()).value, Toast.LENGTH_SHORT).show();
    }
}
