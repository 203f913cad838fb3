/*
 * Holds the data binding for one favorite video row, so the adapter can reach its views and
 * variables through a single field.
 */
package cleanup.photobackup.setting.adapter;

import android.support.v7.widget.RecyclerView;

import cleanup.photobackup.databinding.ItemVideoFavoriteBinding;

public class VideoFavoriteViewHolder extends RecyclerView.ViewHolder {
    public ItemVideoFavoriteBinding binding;

    public VideoFavoriteViewHolder(ItemVideoFavoriteBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
