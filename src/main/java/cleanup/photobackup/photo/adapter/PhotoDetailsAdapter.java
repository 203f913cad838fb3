/*
 * Pager adapter that shows one zoomable PhotoView page per PhotoEntity, loading the image from its
 * url with Glide.
 */
package cleanup.photobackup.photo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cleanup.photobackup.R;
import cleanup.photobackup.model.PhotoEntity;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class PhotoDetailsAdapter extends PagerAdapter {

    private Context mContext;
    private List<PhotoEntity> mListPhoto;

    public PhotoDetailsAdapter(Context mContext, List<PhotoEntity> mListPhoto) {
        this.mContext = mContext;
        this.mListPhoto = mListPhoto;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mListPhoto == null ? 0 : mListPhoto.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        PhotoEntity model = mListPhoto.get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_details, container, false);
        PhotoView photoView = view.findViewById(R.id.ivPhoto);
        // A null entry still gets a blank page, so page positions stay aligned with the list.
        if (model != null) {
            Glide.with(mContext).load(model.getUrl()).into(photoView);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager rebuild every page on each notifyDataSetChanged, so list
        // changes always show.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself, so identity is the match.
        return (view == o);
    }

}
