/*
 * Lets data-binding layouts assign a String path to android:src on an ImageView; Glide then loads
 * that path into the view.
 */
package cleanup.photobackup.utils;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class DataBinder {
    @BindingAdapter({"android:src"})
    public static void setUrlPhoto(ImageView view, String path) {
        Glide.with(view.getContext()).load(path).into(view);
    }
}
