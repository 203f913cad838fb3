/*
 * Shows one group of photos as a header row with title and total size above a nested grid of the
 * group's photos. Each setData call builds a fresh PhotoAdapter and AutoFitGridLayoutManager for
 * the inner RecyclerView. A group with no photos hides the whole row.
 */
package cleanup.photobackup.photo.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cleanup.photobackup.R;
import cleanup.photobackup.base.BaseViewHolder;
import cleanup.photobackup.custom.AutoFitGridLayoutManager;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.model.PhotoList;
import cleanup.photobackup.photo.adapter.PhotoAdapter;
import cleanup.photobackup.utils.CollectionUtils;
import cleanup.photobackup.utils.StringUtils;
import cleanup.photobackup.utils.Utils;

import java.util.List;

public class PhotoListHolder extends BaseViewHolder<PhotoList> {
    @BindView(R.id.rvImage)
    RecyclerView rvImage;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvSize)
    TextView tvSize;

    /**
     * Replaced on every bind and not shared with other holders.
     */
    private PhotoAdapter adapter;

    public PhotoListHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void setData(PhotoList photoList) {
        super.setData(photoList);
        // The adapter is created before the emptiness check but is attached only in the non-empty
        // branch.
        adapter = new PhotoAdapter(itemView.getContext(), photoList.getListPhoto());
        // 100dp is converted to pixels for the grid manager, so the value scales with screen
        // density.
        AutoFitGridLayoutManager manager = new AutoFitGridLayoutManager(itemView.getContext(), Utils.dpToPx(100));
        rvImage.setLayoutManager(manager);
        if (CollectionUtils.isEmpty(photoList.getListPhoto())) {
            // The row is hidden, and its date, size and inner adapter keep whatever an earlier
            // bind set.
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            rvImage.setAdapter(adapter);
            tvSize.setText(StringUtils.getSizeDisplay(getSize(photoList.getListPhoto()), true));
            tvDate.setText(photoList.getTitle());
        }

    }

    /**
     * Sums getSizeDisplay over the entries and skips null ones; for example 1.5 and 2.0 with a
     * null between them give 3.5. An empty list gives 0. The list itself must not be null, since
     * the loop would throw.
     */
    public static double getSize(List<PhotoEntity> listImage) {
        double result = 0;
        for (PhotoEntity entity : listImage) {
            if (entity == null) continue;
            result += entity.getSizeDisplay();
        }
        return result;
    }
}
