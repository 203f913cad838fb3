/*
 * Shared keys, filter labels, size thresholds and backup flag values used across the app.
 */
package cleanup.photobackup.utils;

public class PBConstant {
  public static final String KEY_DATA = "key_data";
  public static final String KEY_PHOTO_FAVORITE = "key_photo_favorite";
  public static final String KEY_HUGE_SIZE = ">100 mb";

  public static final double SIZE_100MB = 103833600;
  public static final double SIZE_10MB = 10383360;

  public static final String KEY_FILTER_SCREEN_SHOT = "Screenshots";
  public static final String KEY_REGULAR_SIZE = "Regular (1-10) mb";
  public static final String KEY_LARGE_SIZE = "Regular (10-100) mb";

  /**
   * Backup status is stored as an int: 1 means backed up, 0 means not.
   */
  public static final int IS_BACKUP = 1;
  public static final int IS_NOT_BACKUP = 0;
}
