/*
 * Base OneDrive SDK callback that ignores failures and throws on success, so each instance must
 * override success.
 */
package cleanup.photobackup.backup.onedrive;

import android.content.Context;

import com.onedrive.sdk.concurrency.ICallback;
import com.onedrive.sdk.core.ClientException;

public class DefaultCallback<T> implements ICallback<T> {

    private final static String SUCCESS_MUST_BE_IMPLEMENTED = "Success must be implemented";
    private final Context mContext;

    public DefaultCallback(final Context context) {
        mContext = context;
    }

    @Override
    public void success(T t) {
        // Throws so that a subclass that forgets to handle the result fails loudly.
        throw new RuntimeException(SUCCESS_MUST_BE_IMPLEMENTED);
    }

    @Override
    public void failure(ClientException ex) {
    }
}
