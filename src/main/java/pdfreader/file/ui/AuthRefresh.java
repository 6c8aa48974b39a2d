/*
 * Holds a drive; onRefreshed reports code 2, AppFileOneDrive's CONNECT_FAIL, to the listener from
 * that drive's latest connect call.
 */
package pdfreader.file.ui;

class AuthRefresh {
    public final AppFileOneDrive drive;

    public AuthRefresh(AppFileOneDrive drive) {
        this.drive = drive;
    }

    public void onToken(com.microsoft.identity.client.c.d authenticationResult) {
    }

    public void onError(com.microsoft.identity.client.j exception) {
    }

    public void onRefreshed() {
        AppFileOneDrive.getListener(this.drive).onConnect(2);
    }

}
