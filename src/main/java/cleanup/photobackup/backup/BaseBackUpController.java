/*
 * Common base for the service controllers: refresh, sign-in and sign-out hooks, plus the owning
 * activity and login state.
 */
package cleanup.photobackup.backup;

import android.app.Activity;

public abstract class BaseBackUpController {

    public abstract void initData();

    public abstract void signIn();

    public abstract void signOut();

    protected Activity mActivity;
    protected boolean isLogin = false;
}
