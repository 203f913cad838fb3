/*
 * Maps layout resource ids and root-view tag strings to the binding classes for twelve layouts,
 * and maps binding-variable ids to their names. getDataBinder takes a root view and its layout id,
 * checks that the view's tag is the expected "layout/<name>_0" string, and builds the matching
 * binding. getLayoutId goes the other way, from a tag string to a layout id. convertBrIdToString
 * reads names from a fixed array whose positions match the integer ids in BR.
 */
package android.databinding;

import android.view.View;

import cleanup.photobackup.databinding.ActivityPhotoCleanBinding;
import cleanup.photobackup.databinding.ActivityVideoCleanBinding;
import cleanup.photobackup.databinding.ActivityVideoPlayerBinding;
import cleanup.photobackup.databinding.FragmentFavoritePhotoBinding;
import cleanup.photobackup.databinding.FragmentFavoriteVideoBinding;
import cleanup.photobackup.databinding.FragmentPhotoBinding;
import cleanup.photobackup.databinding.FragmentVideoDateBinding;
import cleanup.photobackup.databinding.FragmentVideoPlayerBinding;
import cleanup.photobackup.databinding.FragmentVideoSizeBinding;
import cleanup.photobackup.databinding.ItemTextBinding;
import cleanup.photobackup.databinding.ItemVideoBinding;
import cleanup.photobackup.databinding.ItemVideoFavoriteBinding;

/**
 * Each layout has a single tag form ending in "_0". getDataBinder and getLayoutId must use the
 * same strings, or a view inflated with one tag could not be bound through the other method.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Every case has the same three outcomes. A null tag throws RuntimeException. A tag equal to
    // that layout's "_0" string builds its binding. Any other tag throws IllegalArgumentException
    // naming the layout and the tag received. Adding a layout needs a case here and a matching
    // case in getLayoutId.
    switch(layoutId) {
      case  cleanup.photobackup.R.layout.activity_photo_clean:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // equals is called on the literal, so a tag that is not a String fails the match and
          // reaches the IllegalArgumentException below. It does not fail with a cast error.
          if ("layout/activity_photo_clean_0".equals(tag)) {
            return new ActivityPhotoCleanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_clean is invalid. Received: " + tag);
        }
      case  cleanup.photobackup.R.layout.activity_video_clean:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_video_clean_0".equals(tag)) {
            return new ActivityVideoCleanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_clean is invalid. Received: " + tag);
        }
      case  cleanup.photobackup.R.layout.activity_video_player:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
      case  cleanup.photobackup.R.layout.fragment_favorite_photo:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_favorite_photo_0".equals(tag)) {
            return new FragmentFavoritePhotoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_photo is invalid. Received: " + tag);
        }
      case  cleanup.photobackup.R.layout.fragment_favorite_video:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_favorite_video_0".equals(tag)) {
            return new FragmentFavoriteVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_video is invalid. Received: " + tag);
        }
      case  cleanup.photobackup.R.layout.fragment_photo:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_photo_0".equals(tag)) {
            return new FragmentPhotoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo is invalid. Received: " + tag);
        }
      case  cleanup.photobackup.R.layout.fragment_video_date:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_video_date_0".equals(tag)) {
            return new FragmentVideoDateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_date is invalid. Received: " + tag);
        }
      case  cleanup.photobackup.R.layout.fragment_video_player:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_video_player_0".equals(tag)) {
            return new FragmentVideoPlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
        }
      case  cleanup.photobackup.R.layout.fragment_video_size:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_video_size_0".equals(tag)) {
            return new FragmentVideoSizeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_size is invalid. Received: " + tag);
        }
      case  cleanup.photobackup.R.layout.item_text:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_text_0".equals(tag)) {
            return new ItemTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
        }
      case  cleanup.photobackup.R.layout.item_video:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_video_0".equals(tag)) {
            return new ItemVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
      case  cleanup.photobackup.R.layout.item_video_favorite:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_video_favorite_0".equals(tag)) {
            return new ItemVideoFavoriteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_video_favorite is invalid. Received: " + tag);
        }
    }
    // A layout id outside the switch returns null rather than throwing, so callers must handle a
    // null binding for layouts with no binding class.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The multi-root form returns null for every layout id, so none of these layouts can be bound
    // from an array of root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag, so 0 means no known binding layout.
    if (tag == null) {
      return 0;
    }
    // The match is exact. For example, "layout/item_video_0" returns R.layout.item_video, while
    // "layout/item_video_1" or "item_video_0" fall through and return 0.
    switch(tag) {
      case "layout/fragment_photo_0":
        return  cleanup.photobackup.R.layout.fragment_photo;
      case "layout/item_text_0":
        return  cleanup.photobackup.R.layout.item_text;
      case "layout/item_video_favorite_0":
        return  cleanup.photobackup.R.layout.item_video_favorite;
      case "layout/fragment_favorite_photo_0":
        return  cleanup.photobackup.R.layout.fragment_favorite_photo;
      case "layout/activity_video_clean_0":
        return  cleanup.photobackup.R.layout.activity_video_clean;
      case "layout/fragment_video_date_0":
        return  cleanup.photobackup.R.layout.fragment_video_date;
      case "layout/activity_photo_clean_0":
        return  cleanup.photobackup.R.layout.activity_photo_clean;
      case "layout/fragment_video_size_0":
        return  cleanup.photobackup.R.layout.fragment_video_size;
      case "layout/fragment_favorite_video_0":
        return  cleanup.photobackup.R.layout.fragment_favorite_video;
      case "layout/item_video_0":
        return  cleanup.photobackup.R.layout.item_video;
      case "layout/fragment_video_player_0":
        return  cleanup.photobackup.R.layout.fragment_video_player;
      case "layout/activity_video_player_0":
        return  cleanup.photobackup.R.layout.activity_video_player;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = null;
    // The bounds check turns out-of-range ids into null instead of an
    // ArrayIndexOutOfBoundsException. For example, localId 3 gives "videoEntity", while -1 or 5
    // give null.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        tmpVal = InnerBrLookup.sKeys[localId];
    }
    return tmpVal;
  }

  /**
   * Index i of sKeys holds the name whose BR constant equals i. For example, BR.videoPlayer is 4
   * and sKeys[4] is "videoPlayer". Reordering either one without the other makes
   * convertBrIdToString return the wrong names.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
            "_all"
            ,"callback"
            ,"position"
            ,"videoEntity"
            ,"videoPlayer"};
  }
}
