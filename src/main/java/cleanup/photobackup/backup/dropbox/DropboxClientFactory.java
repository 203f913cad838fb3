/*
 * Holds one process-wide Dropbox client that the controller creates and the upload tasks read.
 */
package cleanup.photobackup.backup.dropbox;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.v2.DbxClientV2;

public class DropboxClientFactory {

    private static DbxClientV2 sDbxClient;

    /**
     * Only the first call builds a client, and later tokens are ignored until setClient(null)
     * clears it.
     */
    public static void init(String accessToken) {
        if (sDbxClient == null) {
            DbxRequestConfig requestConfig = DbxRequestConfig.newBuilder(DropBoxController.CLIENT_ID)
                    .withHttpRequestor(new OkHttp3Requestor(OkHttp3Requestor.defaultOkHttpClient()))
                    .build();
            sDbxClient = new DbxClientV2(requestConfig, accessToken);
        }
    }

    /**
     * Returns null until init has run.
     */
    public static DbxClientV2 getClient() {
        if (sDbxClient == null) return null;
        return sDbxClient;
    }

    public static void setClient(DbxClientV2 dbxClientV2) {
        sDbxClient = dbxClientV2;
    }
}
