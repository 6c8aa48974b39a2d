/*
 * Continues copyFromRemote once connect has answered. On 0 it opens a horizontal progress dialog
 * whose cancel listener can stop the download, then starts a DownloadTask and stores it on the
 * drive file; on any other code it logs and reports Fail. DownloadTask and its listeners reach
 * drive, context and listener through this object's fields.
 */
package pdfreader.file.ui;

import android.app.ProgressDialog;
import android.content.Context;

class CopyFromRemoteCallback
        implements AppFile.ConnectListener
{
    public final AppFileGoogleDrive drive;
    public final Context context;
    public final AppFile.AppFileListener listener;

    public CopyFromRemoteCallback(AppFileGoogleDrive drive, Context context, AppFile.AppFileListener listener)
    {
        this.drive = drive;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onConnect(int resultCode)
    {
        if (resultCode == 0) {
            drive.showProgress(context, context.getString(IdController.getIntstring("sodk_editor_downloading")),
                    new CopyFromRemoteCancelListener(this),
                    ProgressDialog.STYLE_HORIZONTAL,
                    true);
            // execute returns the task itself, so the stored task is the running download.
            AppFileGoogleDrive.setTask(drive, new DownloadTask(this).execute());
        } else {
            AppFile.log(String.format("AppFileGoogleDrive copyFromRemote connection failed %d", resultCode));
            listener.onResult(AppFile.Result.Fail);
        }
    }

}
