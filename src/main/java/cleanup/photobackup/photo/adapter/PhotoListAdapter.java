/*
 * Adapter for PhotoList groups that inflates item_photo_vertical into a PhotoListHolder for each
 * group.
 */
package cleanup.photobackup.photo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cleanup.photobackup.R;
import cleanup.photobackup.base.BaseAdapter;
import cleanup.photobackup.base.BaseViewHolder;
import cleanup.photobackup.model.PhotoList;
import cleanup.photobackup.photo.holder.PhotoListHolder;

import java.util.List;

/**
 * An {@link BaseAdapter} class for photo list
 */

public class PhotoListAdapter extends BaseAdapter<PhotoList> {

    public PhotoListAdapter(Context context, List<PhotoList> list) {
        super(context, list);
    }

    /**
     * A single view type: viewType is ignored and every row uses the same layout.
     */
    @Override
    protected BaseViewHolder<PhotoList> onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo_vertical, parent, false);
        return new PhotoListHolder(view);
    }

    @Override
    protected void onBindHolder(@NonNull BaseViewHolder<PhotoList> holder, int position) {

    }
}
