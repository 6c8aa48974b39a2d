/*
 * Pairs a drive with a Runnable given at construction, keeping both in final fields for the token
 * and error callbacks.
 */
package pdfreader.file.ui;

import com.microsoft.identity.client.q;

class AuthTokenCallback {
    public final AppFileOneDrive drive;
    public final Runnable runnable;

    public AuthTokenCallback(AppFileOneDrive tt, Runnable runnable) {
        this.drive = tt;
        this.runnable = runnable;
    }

    public void onToken(com.microsoft.identity.client.c.d authenticationResult) {
    }

    public void onError(q exception) {
    }

}
