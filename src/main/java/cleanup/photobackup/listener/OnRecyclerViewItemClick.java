package cleanup.photobackup.listener;

import cleanup.photobackup.model.VideoEntity;

/**
 * Click on a video of a list, with its position.
 */
public interface OnRecyclerViewItemClick {
    void onItemClick(VideoEntity video, int position);
}
