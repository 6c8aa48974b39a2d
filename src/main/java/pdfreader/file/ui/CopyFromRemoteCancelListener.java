package pdfreader.file.ui;

/**
 * Cancels whatever task is stored on the drive file when cancel is pressed.
 */
class CopyFromRemoteCancelListener
        implements AppFile.CancelListener {

    public final CopyFromRemoteCallback owner;

    public CopyFromRemoteCancelListener(CopyFromRemoteCallback o) {
        owner = o;
    }

    @Override
    public void onCancel() {
        AppFileGoogleDrive.getTask(owner.drive).cancel(true);
    }
}
