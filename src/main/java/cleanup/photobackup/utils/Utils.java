/*
 * Static Android helpers: dp and px conversion from the system display density, share intents that
 * hand lists of photo or video URIs to a chooser, and reading a text asset into one string. The
 * share methods build each URI from the entity's URL string and show a toast instead of passing on
 * any exception.
 */
package cleanup.photobackup.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.model.VideoEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Utils {
    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into
     *           pixels
     * @return An int value to represent px equivalent to dp depending on device density
     */
    public static int dpToPx(int dp) {
        // Uses the system-wide Resources, so no Context is needed; the result is truncated, e.g.
        // 10dp at density 2.625 gives 26.25, returned as 26.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) ((dp * displayMetrics.density));
    }

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param px A value in px (pixels) unit. Which we need to convert into dp
     * @return An int value to represent dp equivalent to px value
     */
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // The quotient is truncated the same way, e.g. 26px at density 2.625 gives about 9.9,
        // returned as 9.
        return (int) (px / displayMetrics.density);
    }

    public static void shareImage(Activity mActivity, List<PhotoEntity> listPhotos) {
        try {
            ArrayList<Uri> uris = new ArrayList<>();
            for (PhotoEntity entity : listPhotos) {
                uris.add(Uri.parse(entity.getUrl()));
                Log.d("DevTag", "DevTag: uri photo: " + Uri.parse(entity.getUrl()).toString());
            }
            Intent share = new Intent();
            // Any count other than one, including an empty list, goes out as ACTION_SEND_MULTIPLE
            // with the URI list; a single item uses ACTION_SEND with one stream URI.
            if (listPhotos.size() != 1){
                share.setAction(Intent.ACTION_SEND_MULTIPLE);
                share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            } else{
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            }

            share.setType("image/*");
            mActivity.startActivity(Intent.createChooser(share, "Share images to.."));
        } catch (Exception e) {
            Toast.makeText(mActivity, "Can not share image", Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareVideo(Context mContext, ArrayList<VideoEntity> listVideos) {
        try {
            ArrayList<Uri> uris = new ArrayList<>();
            for (VideoEntity entity : listVideos) {
                uris.add(Uri.parse(entity.getUrl()));
                Log.d("DevTag", "DevTag: uri video: " + entity.getUrl());
            }
            Intent share = new Intent();
            // Same single versus multiple rule as shareImage.
            if (listVideos.size() != 1){
                share.setAction(Intent.ACTION_SEND_MULTIPLE);
                share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            } else{
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            }

            share.setType("video/*");
            mContext.startActivity(Intent.createChooser(share, "Share video to.."));
        } catch (Exception e) {
            Toast.makeText(mContext, "Can not share video", Toast.LENGTH_SHORT).show();
        }
    }
    public static String readAsset(AssetManager assetManager, String path) {
        // Returns "" if the asset cannot be opened, and null if it opens but is empty, since ret
        // then takes the first readLine result.
        String ret = "";
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = assetManager.open(path);
            reader = new BufferedReader(new InputStreamReader(is));
            String line = reader.readLine();
            ret = line;
            // Joins lines with \n and adds no trailing newline, so the asset's line endings come
            // back as \n.
            while (line != null) {
                line = reader.readLine();
                if (line != null) {
                    ret += "\n" + line;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream and the reader are each closed in their own try, so a failing close is
            // ignored and does not stop the other one.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }

}
