/*
 * Holds one RecyclerView row of the item_video binding, which has two video slots. Each kind of
 * view is gathered into a two-element array so code can reach a slot by index.
 */
package cleanup.photobackup.video.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import cleanup.photobackup.databinding.ItemVideoBinding;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    public ItemVideoBinding binding;
    public ImageView[] ivPhoto;
    public ImageView[] ivPlay;
    public ImageView[] ivSelect;
    public TextView[] tvSize;

    public VideoViewHolder(ItemVideoBinding itemVideoBinding) {
        super(itemVideoBinding.getRoot());
        this.binding = itemVideoBinding;
        // Index i in every array is the same slot, so ivPhoto[1], ivPlay[1], ivSelect[1] and
        // tvSize[1] all belong to the second video of the row.
        ivPhoto = new ImageView[2];
        ivPlay = new ImageView[2];
        ivSelect = new ImageView[2];
        tvSize = new TextView[2];

        ivPhoto[0] = binding.ivVideo0;
        ivPhoto[1] = binding.ivVideo1;

        ivPlay[0] = binding.ivPlay0;
        ivPlay[1] = binding.ivPlay1;

        ivSelect[0] = binding.ivSelect0;
        ivSelect[1] = binding.ivSelect1;

        tvSize[0] = binding.tvSize0;
        tvSize[1] = binding.tvSize1;
    }


}
