/*
 * Holds the AppFileOneDrive its callbacks belong to; AuthSilentCallback, and through it
 * AuthSignOutListener, reaches that drive via this drive field.
 */
package pdfreader.file.ui;

class AuthCallback {
    public final AppFileOneDrive drive;

    public AuthCallback(AppFileOneDrive drive) {
        this.drive = drive;
    }

    public void onAccountChanged(com.microsoft.identity.client.i priorAccount, com.microsoft.identity.client.i currentAccount) {
    }

    public void onToken(com.microsoft.identity.client.c.d authenticationResult) {
    }

    public void onError(com.microsoft.identity.client.i exception) {
    }

}
