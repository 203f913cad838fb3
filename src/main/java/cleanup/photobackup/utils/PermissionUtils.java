package cleanup.photobackup.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks for runtime permissions through ContextCompat.
 */
public class PermissionUtils {

    /**
     * 檢查權限Array<p/>
     * this will return true only if all permissions are granted.<p/>
     * {@link #checkNeedPermission(Context, String...)}
     */
    public static  boolean checkPermission(Context context, String ... permissions) {
        // Passing no permissions counts as not granted.
        if(permissions == null || permissions.length == 0) {
            return false;
        }

        boolean allow = true;
        for (String permission : permissions) {
            // Stops at the first permission that is not granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allow = false;
                break;
            }
        }

        return allow;
    }

    /**
     * check if need request permission or not
     *
     * @param context     activity/context
     * @param permissions permission array
     * @return need request permission
     */
    public static  String[] checkNeedPermission(Context context, String... permissions) {
        // Returns null when no permissions are passed, but an empty array when every permission is
        // already granted. Callers must handle both cases.
        if(permissions == null || permissions.length == 0) {
            return null;
        }

        List<String> list = new ArrayList<>();
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(context, per) != PackageManager.PERMISSION_GRANTED) {
                list.add(per);
            }
        }

        return list.toArray(new String[list.size()]);
    }
}
