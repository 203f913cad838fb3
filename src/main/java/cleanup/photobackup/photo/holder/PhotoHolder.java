/*
 * Binds one PhotoEntity to a grid cell. The photo is loaded from its URL with Glide, its size is
 * shown, and the cell reflects the entity's edit and check flags. The two change methods are
 * public so the overlay and check icon can be updated without reloading the image.
 */
package cleanup.photobackup.photo.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cleanup.photobackup.R;
import cleanup.photobackup.base.BaseViewHolder;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.utils.StringUtils;

import com.bumptech.glide.Glide;

public class PhotoHolder extends BaseViewHolder<PhotoEntity> {
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.viewContainer)
    public View viewContainer;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;

    public PhotoHolder(View itemView) {
        super(itemView);

    }

    public void changeEditMode(boolean isEdit){
        if(isEdit){
            viewContainer.setVisibility(View.VISIBLE);
        }else {
            viewContainer.setVisibility(View.GONE);
        }
    }

    public void changeCheckMode(boolean isCheck){
        if(isCheck){
            ivCheck.setImageResource(R.drawable.check_r_select);
        }else {

            ivCheck.setImageResource(R.drawable.check_r);
        }
    }

    @Override
    public void setData(PhotoEntity photoEntity) {
        super.setData(photoEntity);
        // Glide loads asynchronously, and a new request into the same ImageView replaces one still
        // pending from an earlier bind of this recycled cell.
        Glide.with(itemView.getContext()).load(photoEntity.getUrl()).into(ivPhoto);
        // The false flag here differs from the true that PhotoListHolder passes for group totals.
        tvSize.setText(StringUtils.getSizeDisplay(photoEntity.getSizeDisplay(),false));
        // Both flags are reapplied on every bind so a recycled cell never keeps the previous
        // entity's overlay or check state.
        changeEditMode(photoEntity.isEdit());
        changeCheckMode(photoEntity.isCheck());
    }
}
