/*
 * Cancels the upload stored on the owner's drive file and allows interruption; the task then
 * reports Cancel from onCancelled.
 */
package pdfreader.file.ui;

class CopyToRemoteCancelListener
        implements AppFile.CancelListener {

    public final CopyToRemoteCallback owner;

    public CopyToRemoteCancelListener(CopyToRemoteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        AppFileGoogleDrive.getTask(owner.drive).cancel(true);
    }

}
