/*
 * Binds PhotoEntity items to PhotoHolder rows inflated from item_photo. A tap either toggles the
 * photo's check state in place, when the entity's edit flag is set, or opens ImageDetailsActivity
 * for that photo with a request code so the hosting screen can regroup afterwards. When hosted by
 * SettingActivity, the details screen is also opened in favorite mode.
 */
package cleanup.photobackup.photo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cleanup.photobackup.R;
import cleanup.photobackup.base.BaseAdapter;
import cleanup.photobackup.base.BaseViewHolder;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.photo.activity.ImageDetailsActivity;
import cleanup.photobackup.photo.holder.PhotoHolder;
import cleanup.photobackup.setting.activity.SettingActivity;

import java.util.List;

public class PhotoAdapter extends BaseAdapter<PhotoEntity> {

    private boolean isEdit = false;

    public PhotoAdapter(Context context, List<PhotoEntity> list) {
        super(context, list);
    }

    @Override
    protected BaseViewHolder<PhotoEntity> onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    protected void onBindHolder(@NonNull BaseViewHolder<PhotoEntity> holder, int position) {

        final PhotoEntity model = getItem(position);
        final PhotoHolder photoHolder = (PhotoHolder) holder;
        // The listener is set on every bind and captures this position's model, whose edit flag
        // picks between toggling and opening details.
        holder.itemView.setOnClickListener(v -> {

            if (model.isEdit()) {
                model.setCheck(!model.isCheck());
                photoHolder.changeCheckMode(model.isCheck());
            } else {
                // Assumes the item view's context is an AppCompatActivity; any other context makes
                // the cast throw.
                AppCompatActivity activity = (AppCompatActivity) holder.itemView.getContext();
                Intent intent = new Intent(holder.itemView.getContext(), ImageDetailsActivity.class);
                intent.putExtra("IMAGE", getItem(position));
                if (activity instanceof SettingActivity) {
                    intent.putExtra("mode_view", "mode_favorite");
                }
                // PhotoCleanActivity.onActivityResult checks this request code before regrouping.
                activity.startActivityForResult(intent, ImageDetailsActivity.REQUEST_CODE_DETAILS_IMAGE);
            }
        });
    }

    public void setEdit(boolean edit) {
    }
}
