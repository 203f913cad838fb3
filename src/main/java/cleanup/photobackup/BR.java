/*
 * Gives each binding-variable name an integer id from 0 to 4, in the same order as
 * DataBinderMapperImpl's name table.
 */
package cleanup.photobackup;

public class BR {
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int position = 2;

  public static final int videoEntity = 3;

  public static final int videoPlayer = 4;
}
