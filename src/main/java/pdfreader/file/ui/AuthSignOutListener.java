/*
 * On logout, follows AuthSilentCallback and AuthCallback to the drive and signs it out.
 */
package pdfreader.file.ui;

class AuthSignOutListener implements AppFile.LogoutListener {
    public final AuthSilentCallback owner;

    public AuthSignOutListener(AuthSilentCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onLogout() {
        AppFileOneDrive.signOut(this.owner.owner.drive);
    }
}
