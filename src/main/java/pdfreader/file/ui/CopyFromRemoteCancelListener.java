/*
 * Cancels the download stored on the owner's drive file and allows interruption; the task then
 * reports Cancel from onCancelled.
 */
package pdfreader.file.ui;

class CopyFromRemoteCancelListener
        implements AppFile.CancelListener {

    public final CopyFromRemoteCallback owner;

    public CopyFromRemoteCancelListener(CopyFromRemoteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        AppFileGoogleDrive.getTask(owner.drive).cancel(true);
    }
}
