/*
 * Shows videos in a RecyclerView as a flat list of section headers and rows of thumbnails, each
 * video with a tap-to-select check mark. The data list holds TextViewItem entries for headers and
 * List<VideoEntity> entries for rows. getItemViewType reads the element type at a position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from that same
 * element. setDataVideoSize replaces the list, inserting outright the first time and diffing after
 * that. Selected videos collect in the public listSelectVideoSize, which binding reads and the
 * check-mark click handler changes; isSelect is set from outside and read only while binding.
 */
package cleanup.photobackup.video.adapter;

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
import android.widget.TextView;

import cleanup.photobackup.R;
import cleanup.photobackup.databinding.ItemTextBinding;
import cleanup.photobackup.databinding.ItemVideoBinding;
import cleanup.photobackup.listener.OnRecyclerViewItemClick;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.utils.StringUtils;
import cleanup.photobackup.video.holder.SectionViewHolder;
import cleanup.photobackup.video.holder.VideoViewHolder;
import cleanup.photobackup.video.view.TextViewItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VideoSizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter positions map one-to-one onto this mixed list of TextViewItem headers and
     * List<VideoEntity> rows, and the bind methods cast each element according to its view type.
     */
    private List<Object> mData = new ArrayList<>();

    /**
     * Videos ticked by the user. contains and remove match entries by VideoEntity equality, and
     * the list keeps its contents across setDataVideoSize calls because nothing in this class
     * clears it.
     */
    public List<VideoEntity> listSelectVideoSize = new ArrayList<>();

    /**
     * When true, check marks are made VISIBLE at bind time, otherwise INVISIBLE. A change only
     * shows on rows bound afterwards, so the caller has to refresh the adapter.
     */
    public boolean isSelect = false;

    private final OnRecyclerViewItemClick onRecyclerViewItemClick;

    public VideoSizeAdapter(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    /**
     * An empty adapter just appends and reports one range insert. Otherwise DiffUtil compares the
     * old and new lists, and the result is dispatched after the new contents replace mData. The
     * callback reads mData, so calculateDiff has to finish before mData is cleared.
     */
    public void setDataVideoSize(final List<Object> listVideo) {
        if (mData.size() == 0) {
            mData.addAll(listVideo);
            notifyItemRangeInserted(0, mData.size());
        } else {
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mData.size();
                }

                @Override
                public int getNewListSize() {
                    return listVideo.size();
                }

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Any header matches any header and any row matches any row. A position
                    // therefore counts as the same item whenever both lists hold the same kind
                    // there, and areContentsTheSame decides whether it changed.
                    return (mData.get(oldItemPosition) instanceof TextViewItem) && (listVideo.get(newItemPosition) instanceof TextViewItem) ||
                            (mData.get(oldItemPosition) instanceof List) && (listVideo.get(newItemPosition) instanceof List);
                }

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // Headers are equal when both the section text and the size match, and rows
                    // are equal when compareVideo says so. A header compared with a row stays
                    // false.
                    boolean result = false;
                    if ((mData.get(oldItemPosition) instanceof TextViewItem) && (listVideo.get(newItemPosition) instanceof TextViewItem)) {
                        TextViewItem oldText = (TextViewItem) mData.get(oldItemPosition);
                        TextViewItem newText = (TextViewItem) listVideo.get(newItemPosition);
                        result = Objects.equals(oldText.getSection(), newText.getSection()) && Objects.equals(oldText.getSize(), newText.getSize());
                    } else if ((mData.get(oldItemPosition) instanceof List) && (listVideo.get(newItemPosition) instanceof List)) {
                        List<VideoEntity> oldVideoList = (List<VideoEntity>) mData.get(oldItemPosition);
                        List<VideoEntity> newVideoList = (List<VideoEntity>) listVideo.get(newItemPosition);
                        result = compareVideo(oldVideoList, newVideoList);
                    }
                    return result;
                }

                @Nullable
                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    // The default Callback payload is null, so a changed item is rebound in full.
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            });
            mData.clear();
            mData.addAll(listVideo);
            diffResult.dispatchUpdatesTo(this);
        }
    }

    /**
     * True when both rows hold the same videos, by VideoEntity equality, in the same order. Rows
     * [a, b] and [b, c] differ.
     */
    private boolean compareVideo(List<VideoEntity> oldList, List<VideoEntity> newList) {
        return oldList.equals(newList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view types are VideoDateAdapter's constants, the same values getItemViewType
        // returns.
        if (viewType == VideoDateAdapter.ITEM_TYPE_SECTION) {
            ItemTextBinding itemTextBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_text, parent, false);
            return new SectionViewHolder(itemTextBinding);
        } else if (viewType == VideoDateAdapter.ITEM_VIDEO) {
            ItemVideoBinding itemVideoBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_video, parent, false);
            return new VideoViewHolder(itemVideoBinding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SectionViewHolder) {
            bindSectionViewHolder((SectionViewHolder) holder, position);
        } else if (holder instanceof VideoViewHolder) {
            bindVideoViewHolder((VideoViewHolder) holder, position);
        }
    }

    private void bindVideoViewHolder(VideoViewHolder holder, int position) {
        // Each row fills NUMBER_COLUMN cells. When a row holds fewer videos than that, the surplus
        // cells take the else branch below.
        List<VideoEntity> videoEntities = (List<VideoEntity>) mData.get(position);
        for (int i = 0; i < VideoDateAdapter.NUMBER_COLUMN; i++) {
            final ImageView ivPhoto = holder.ivPhoto[i];
            final ImageView ivPlay = holder.ivPlay[i];
            final ImageView ivSelect = holder.ivSelect[i];
            final TextView tvSize = holder.tvSize[i];
            if (i < videoEntities.size()) {
                if (videoEntities.get(i) instanceof VideoEntity) {
                    final VideoEntity video = videoEntities.get(i);
                    // recycled rows may have had this column hidden
                    ivPhoto.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.VISIBLE);
                    // set image selection
                    if (isSelect) {
                        ivSelect.setVisibility(View.VISIBLE);
                    } else {
                        ivSelect.setVisibility(View.INVISIBLE);
                    }

                    // if file video not backed up, add image select
                     if (video.isBackupDrive() && video.isBackupFlick()
                            && video.isBackupDrop() && video.isBackupOne()) {
                        // This runs after the isSelect branch, so a video backed up to all four
                        // targets gets no check mark whatever isSelect is. Any other video shows
                        // the selected or unselected image according to its membership in
                        // listSelectVideoSize.
                        ivSelect.setVisibility(View.GONE);
                    } else {
                        ivSelect.setImageResource(listSelectVideoSize.contains(video)
                                ? R.drawable.check_r_select : R.drawable.check_r);
                    }

                    tvSize.setVisibility(View.VISIBLE);
                    tvSize.setText(StringUtils.getSizeDisplay(video.getSize(), true));

                    // Glide loads the thumbnail from the video URL, using the context of the row's
                    // root view.
                    Glide.with(holder.binding.getRoot().getContext()).load(video.getUrl()).into(ivPhoto);
                    // Tapping the thumbnail reports the video with position -1, not its adapter
                    // position.
                    ivPhoto.setOnClickListener(v -> {
                        if (onRecyclerViewItemClick != null) {
                            onRecyclerViewItemClick.onItemClick(video, -1);
                        }
                    });

                    // The check mark toggles selection in place without notifying the adapter. The
                    // lambda captures this bind's video, and the next bind replaces the listener.
                    ivSelect.setOnClickListener(v -> {
                        handleSelectionImage(ivSelect, video);
                    });
                }
            } else {
                // Cells past the end of the row are made INVISIBLE, so they keep their space and
                // the visible cells stay in their columns.
                ivPhoto.setVisibility(View.INVISIBLE);
                ivPlay.setVisibility(View.INVISIBLE);
                ivSelect.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Flips the video's membership in listSelectVideoSize and swaps the icon to match. For
     * example, a video not yet in the list gets check_r_select and is added; a second tap removes
     * it and restores check_r.
     */
    private void handleSelectionImage(ImageView imageView, VideoEntity video) {
        if (listSelectVideoSize.contains(video)) {
            imageView.setImageResource(R.drawable.check_r);
            listSelectVideoSize.remove(video);
        } else {
            imageView.setImageResource(R.drawable.check_r_select);
            listSelectVideoSize.add(video);
        }
    }

    private void bindSectionViewHolder(SectionViewHolder holder, int position) {
        // The header shows the section label and, below it, the section's total size.
        String dateTime = ((TextViewItem) mData.get(position)).getSection();
        double sizeTime = ((TextViewItem) mData.get(position)).getSize();
        holder.binding.txtDate.setText(dateTime);
        holder.binding.txtSize.setText(StringUtils.getSizeDisplay(sizeTime, true));
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 for a TextViewItem whose type is not ITEM_TYPE_SECTION, and for any element
        // that is neither a header nor a list.
        if (mData.get(position) instanceof TextViewItem) {
            if (((TextViewItem) mData.get(position)).getType() == VideoDateAdapter.ITEM_TYPE_SECTION) {
                return VideoDateAdapter.ITEM_TYPE_SECTION;
            }
        } else if (mData.get(position) instanceof List) {
            return VideoDateAdapter.ITEM_VIDEO;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
