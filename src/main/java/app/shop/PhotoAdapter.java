/*
 * Shows photos in a RecyclerView, one item_photo row per CategoryItem, whose name string is handed
 * to Glide as the image source. Unlike the other adapters, it binds by the position argument i and
 * attaches no click handling.
 */
package app.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telvonix.tfp.R;

import java.util.ArrayList;

public final class PhotoAdapter extends RecyclerView.Adapter {
    public final ArrayList<CategoryItem> photos;
    public final Context context;

    public PhotoAdapter(Context context, ArrayList photos) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates from the parent's context rather than the stored one.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false);
        return new PhotoViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        // Takes the entry by the bind argument i, not the holder's adapter position.
        CategoryItem photo = photos.get(i);

        photoViewHolder.progressBar.setVisibility(View.VISIBLE);
        com.bumptech.glide.Glide.with(context).load(photo.name).into(photoViewHolder.photoView);

        photoViewHolder.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public final int getItemCount() {
        return photos.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; both views are found once per inflated
     * row.
     */
    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photoView;
        public final ProgressBar progressBar;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.imageView);
            progressBar = itemView.findViewById(R.id.progress_img);
        }
    }

}
