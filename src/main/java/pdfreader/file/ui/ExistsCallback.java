/*
 * Continues exists once connect has answered: on 0 it runs an ExistsCheckTask, and otherwise it
 * logs and reports that the file does not exist.
 */
package pdfreader.file.ui;

class ExistsCallback
        implements AppFile.ConnectListener
{

    public final AppFileGoogleDrive drive;

    public final AppFile.ExistsListener listener;

    public ExistsCallback(AppFileGoogleDrive drive, AppFile.ExistsListener listener)
    {
        this.drive = drive;
        this.listener = listener;
    }

    @Override
    public void onConnect(int resultCode)
    {
        if (resultCode == 0) {
            new ExistsCheckTask(this).execute();
        } else {
            AppFile.log(String.format("AppFileGoogleDrive exists connection failed %d", resultCode));
            listener.onExists(false);
        }
    }

}
