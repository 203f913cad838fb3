/*
 * Shows favorite videos in a RecyclerView, with a favorite icon and an optional tick box on each
 * row, and records which videos the user has ticked. New lists come in through setDataFavorite. On
 * the first call it inserts the whole range. After that it diffs the old and new lists by id and
 * by the backup and favorite fields, so only changed rows rebind. The owning fragment sets the
 * public isSelect flag and reads or clears listSelect directly, so the selection state is shared
 * with it. Row clicks reach the supplied OnRecyclerViewItemClick through data binding.
 */
package cleanup.photobackup.setting.adapter;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cleanup.photobackup.R;
import cleanup.photobackup.databinding.ItemVideoFavoriteBinding;
import cleanup.photobackup.listener.OnRecyclerViewItemClick;
import cleanup.photobackup.model.VideoEntity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FavoriteVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Controls whether tick boxes are shown. Only onBindViewHolder reads it, so changing it needs
     * a full rebind to take effect.
     */
    public boolean isSelect = false;
    public List<VideoEntity> dataFavorite;
    /**
     * Holds the videos ticked in select mode. contains and remove match entries with the entity's
     * equals, not by row position.
     */
    public List<VideoEntity> listSelect = new ArrayList<>();
    private OnRecyclerViewItemClick OnRecyclerViewItemClick;

    public FavoriteVideoAdapter(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.OnRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * The first call adopts the given list and announces an insertion of all its rows. Later calls
     * diff the new list against the one already held. The list reference is kept as it is.
     */
    public void setDataFavorite(final List<VideoEntity> videoEntities) {
        if (dataFavorite == null) {
            dataFavorite = videoEntities;
            notifyItemRangeInserted(0, videoEntities.size());
        } else {
            // calculateDiff runs on the calling thread and reads dataFavorite as the old list, so
            // the field must not be replaced until the diff has finished.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return dataFavorite.size();
                }

                @Override
                public int getNewListSize() {
                    return videoEntities.size();
                }

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    VideoEntity videoEntityOld = dataFavorite.get(oldItemPosition);
                    VideoEntity videoEntityNew = videoEntities.get(newItemPosition);
                    // Two rows count as the same item when their ids match. A video whose backup
                    // flags change is therefore updated in place rather than removed and
                    // reinserted.
                    return Objects.equals(videoEntityOld.getId(), videoEntityNew.getId());
                }

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    VideoEntity videoEntityOld = dataFavorite.get(oldItemPosition);
                    VideoEntity videoEntityNew = videoEntities.get(newItemPosition);
                    return (Objects.equals(videoEntityOld.getId(), videoEntityNew.getId()) &&
                            Objects.equals(videoEntityOld.isBackupDrive(), videoEntityNew.isBackupDrive()) &&
                            Objects.equals(videoEntityOld.isBackupDrop(), videoEntityNew.isBackupDrop()) &&
                            Objects.equals(videoEntityOld.isBackupFlick(), videoEntityNew.isBackupFlick()) &&
                            Objects.equals(videoEntityOld.isBackupOne(), videoEntityNew.isBackupOne()) &&
                            Objects.equals(videoEntityOld.getUrl(), videoEntityNew.getUrl()) &&
                            videoEntityOld.isFavorite() == (videoEntityNew.isFavorite()));
                }

                @Nullable
                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    // The default payload is null, so a changed row gets a full rebind instead of
                    // a partial update.
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            });
            // The field is switched to the new list before dispatching, because the dispatched
            // notifications make RecyclerView read item counts and bind rows against the current
            // data.
            dataFavorite = videoEntities;
            diffResult.dispatchUpdatesTo(this);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVideoFavoriteBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_video_favorite, parent, false);
        return new VideoFavoriteViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final VideoEntity videoEntity = dataFavorite.get(position);
        // A favorite video gets ic_favorite, and anything else gets ic_unfavorite.
        if (videoEntity != null && videoEntity.isFavorite())
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.ic_favorite)
                    .into(((VideoFavoriteViewHolder) holder).binding.ivFavorite);
        else {
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.ic_unfavorite)
                    .into(((VideoFavoriteViewHolder) holder).binding.ivFavorite);
        }
        final ImageView ivSelect = ((VideoFavoriteViewHolder) holder).binding.ivSelect;
        // Outside select mode the tick is INVISIBLE, so it keeps its layout space. When all four
        // backup flags are true it becomes GONE even in select mode, so a fully backed-up video
        // cannot be ticked.
        if (isSelect) ivSelect.setVisibility(View.VISIBLE);
        else ivSelect.setVisibility(View.INVISIBLE);
        if (videoEntity.isBackupDrive() && videoEntity.isBackupDrop() && videoEntity.isBackupFlick() && videoEntity.isBackupOne())
            ivSelect.setVisibility(View.GONE);
        else ivSelect.setImageResource(listSelect.contains(videoEntity) ? R.drawable.check_r_select : R.drawable.check_r);

        ((VideoFavoriteViewHolder) holder).binding.ivSelect.setOnClickListener(v -> handleSelectionImage(ivSelect, videoEntity));
        ((VideoFavoriteViewHolder) holder).binding.setPosition(position);
        ((VideoFavoriteViewHolder) holder).binding.setCallback(this.OnRecyclerViewItemClick);
        ((VideoFavoriteViewHolder) holder).binding.setVideoEntity(videoEntity);
        ((VideoFavoriteViewHolder) holder).binding.executePendingBindings();

    }

    /**
     * Toggles the entity in listSelect and swaps the icon directly on the view without notifying
     * the adapter, so only the tapped row changes.
     */
    private void handleSelectionImage(ImageView ivSelect, VideoEntity videoEntity) {
        if (listSelect.contains(videoEntity)) {
            ivSelect.setImageResource(R.drawable.check_r);
            listSelect.remove(videoEntity);
        } else {
            ivSelect.setImageResource(R.drawable.check_r_select);
            listSelect.add(videoEntity);
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero until setDataFavorite is first called.
        return dataFavorite == null ? 0 : dataFavorite.size();
    }
}
