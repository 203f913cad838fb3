/*
 * Lays out a video grid in a RecyclerView as one flat list of date header rows and video rows.
 * Each mData entry is either a TextViewItem header, shown with its date and formatted size, or a
 * List of up to NUMBER_COLUMN videos forming one row. The first data set is inserted as one range,
 * and later sets are diffed against the current one so only changed rows redraw. Tapping a
 * thumbnail posts a MessageEvent on the default EventBus. The check icons add videos to or remove
 * them from listSelectVideoDate.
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

import cleanup.photobackup.R;
import cleanup.photobackup.databinding.ItemTextBinding;
import cleanup.photobackup.databinding.ItemVideoBinding;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.utils.MessageEvent;
import cleanup.photobackup.utils.StringUtils;
import cleanup.photobackup.video.holder.SectionViewHolder;
import cleanup.photobackup.video.holder.VideoViewHolder;
import cleanup.photobackup.video.view.TextViewItem;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class VideoDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * bindVideoViewHolder indexes the holder's view arrays from 0 up to this count.
     */
    public static int NUMBER_COLUMN = 2;
    private List<Object> mData = new ArrayList<>();
    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder.
     */
    public static int ITEM_TYPE_SECTION = 0;
    public static int ITEM_VIDEO = 1;
    public static SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Videos the user has checked, matched with the entity's equals. Rebinding a row reads this
     * list to choose each icon.
     */
    public List<VideoEntity> listSelectVideoDate = new ArrayList<>();
    /**
     * Shows or hides the check icons; a change appears only when rows are bound again.
     */
    public boolean isSelect = false;

    public void setDataVideoDate(final List<Object> listVideo) {
        // On the first load everything is new, so a single range insert replaces the diff.
        if (mData.size() == 0) {
            mData.addAll(listVideo);
            notifyItemRangeInserted(0, mData.size());
        } else {
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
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
                    // Identity is judged by kind only: any header matches any header and any row
                    // matches any row. For example, old [header, row] and new [header, row, row]
                    // diff to one inserted row, with the first two then compared by content.
                    if (mData.get(oldItemPosition) instanceof TextViewItem
                            && listVideo.get(newItemPosition) instanceof TextViewItem) {
                        return true;
                    } else if (mData.get(oldItemPosition) instanceof List
                            && listVideo.get(newItemPosition) instanceof List) {
                        return true;
                    }


                    return false;
                }

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    if (mData.get(oldItemPosition) instanceof TextViewItem
                            && listVideo.get(newItemPosition) instanceof TextViewItem) {
                        TextViewItem oldItem = (TextViewItem) mData.get(oldItemPosition);
                        TextViewItem newItem = (TextViewItem) listVideo.get(newItemPosition);

                        boolean checkContentSame = true;
                        // Two headers differ when either the section text or the size changes.
                        if (!Objects.equals(oldItem.getSection(), newItem.getSection())) {
                            checkContentSame = false;
                        } else if (!Objects.equals(oldItem.getSize(), newItem.getSize())) {
                            checkContentSame = false;
                        }
                        return checkContentSame;
                    } else if (mData.get(oldItemPosition) instanceof List
                            && listVideo.get(newItemPosition) instanceof List) {
                        List<VideoEntity> oldList = (List<VideoEntity>) mData.get(oldItemPosition);
                        List<VideoEntity> newList = (List<VideoEntity>) listVideo.get(newItemPosition);
                        // Video rows count as equal only when they hold the same entities in order.
                        return compareVideo(oldList, newList);
                    }
                    return false;
                }

                @Nullable
                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            });
            // The diff reads the old mData inside the callback, so mData is replaced only after
            // calculateDiff returns and before the updates are dispatched.
            mData.clear();
            mData.addAll(listVideo);
            result.dispatchUpdatesTo(this);
        }
    }

    /**
     * True when both rows hold the same entities, by equals, in the same order.
     */
    private boolean compareVideo(List<VideoEntity> oldList, List<VideoEntity> newList) {
        return oldList.equals(newList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_TYPE_SECTION) {
            ItemTextBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_text, viewGroup, false);
            return new SectionViewHolder(itemBinding);
        } else if (viewType == ITEM_VIDEO) {
            ItemVideoBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_video, viewGroup, false);
            return new VideoViewHolder(itemBinding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SectionViewHolder) {
            bindSectionViewHolder((SectionViewHolder) viewHolder, position);
        } else if (viewHolder instanceof VideoViewHolder) {
            bindVideoViewHolder((VideoViewHolder) viewHolder, position);
        }
    }

    private void bindVideoViewHolder(VideoViewHolder videoViewHolder, int position) {
        List<VideoEntity> videoEntityList = (List<VideoEntity>) mData.get(position);
        // Each row fills NUMBER_COLUMN slots, and slots past the row's size are made INVISIBLE,
        // which keeps their space in the layout. With 2 columns and a one-video row, column 0
        // shows and column 1 is hidden.
        for (int i = 0; i < NUMBER_COLUMN; i++) {
            ImageView ivPhoto = videoViewHolder.ivPhoto[i];
            ImageView ivPlay = videoViewHolder.ivPlay[i];
            ImageView ivSelect = videoViewHolder.ivSelect[i];
            if (i < videoEntityList.size()) {
                if (videoEntityList.get(i) instanceof VideoEntity) {
                    VideoEntity videoEntity = videoEntityList.get(i);
                    // recycled rows may have had this column hidden
                    ivPhoto.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.VISIBLE);
                    if (isSelect) {
                        ivSelect.setVisibility(View.VISIBLE);
                    } else {
                        ivSelect.setVisibility(View.INVISIBLE);
                    }
                    // A video backed up to all four targets has its check icon set GONE,
                    // overriding the visibility above, so it cannot be tapped. Any other video
                    // shows whether it is in listSelectVideoDate.
                    if (videoEntity.isBackupDrive() && videoEntity.isBackupFlick()
                            && videoEntity.isBackupDrop() && videoEntity.isBackupOne()) {
                        ivSelect.setVisibility(View.GONE);
                    } else {
                        ivSelect.setImageResource(listSelectVideoDate.contains(videoEntity)
                                ? R.drawable.check_r_select : R.drawable.check_r);
                    }

                    Glide.with(videoViewHolder.binding.getRoot().getContext())
                            .load(videoEntity.getUrl())
                            .into(ivPhoto);
                    // Listeners are set again on every bind, so a recycled view acts on the video
                    // it now shows.
                    ivPhoto.setOnClickListener(v -> {
                        EventBus.getDefault().post(new MessageEvent(videoEntity));
                    });
                    ivSelect.setOnClickListener(v -> {
                        handleSelectionImage(ivSelect, videoEntity);
                    });
                }

            } else {
                ivPhoto.setVisibility(View.INVISIBLE);
                ivPlay.setVisibility(View.INVISIBLE);
                ivSelect.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Flips one video's selection and swaps its icon in place without notifying the adapter.
     */
    private void handleSelectionImage(ImageView ivSelect, VideoEntity videoEntity) {
        if (listSelectVideoDate.contains(videoEntity)) {
            ivSelect.setImageResource(R.drawable.check_r);
            listSelectVideoDate.remove(videoEntity);
        } else {
            ivSelect.setImageResource(R.drawable.check_r_select);
            listSelectVideoDate.add(videoEntity);
        }
    }

    private void bindSectionViewHolder(SectionViewHolder sectionViewHolder, int position) {
        String date = ((TextViewItem) mData.get(position)).getSection();
        double size = ((TextViewItem) mData.get(position)).getSize();
        sectionViewHolder.binding.txtDate.setText(date);
        sectionViewHolder.binding.txtSize.setText(StringUtils.getSizeDisplay(size, true));
    }

    @Override
    public int getItemViewType(int position) {
        // A header counts as a section only when its type equals ITEM_TYPE_SECTION; other headers
        // and unknown entries give -1.
        if (mData.get(position) instanceof TextViewItem) {
            if (((TextViewItem) mData.get(position)).getType() == ITEM_TYPE_SECTION) {
                return ITEM_TYPE_SECTION;
            }
        } else if (mData.get(position) instanceof List) {
            return ITEM_VIDEO;
        }

        return -1;

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
