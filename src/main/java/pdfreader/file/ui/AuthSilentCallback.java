/*
 * Holds the AuthCallback it serves; AuthSignOutListener follows this owner link to reach that
 * callback's drive.
 */
package pdfreader.file.ui;

class AuthSilentCallback {
    public final AuthCallback owner;

    public AuthSilentCallback(AuthCallback owner) {
        this.owner = owner;
    }

    public void onError(com.microsoft.identity.client.j exception) {
    }

    public void onToken(com.microsoft.identity.client.c.d authenticationResult) {
    }

}
