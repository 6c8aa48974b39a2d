/*
 * Continues copyToRemote once connect has answered. On 0 it opens a horizontal progress dialog,
 * starts an UploadTask and stores it on the drive file so the cancel listener can stop it;
 * otherwise it logs and reports Fail. UploadTask and its listener read drive and listener from
 * this object.
 */
package pdfreader.file.ui;

import android.app.ProgressDialog;
import android.content.Context;

class CopyToRemoteCallback
        implements AppFile.ConnectListener
{
    public final AppFileGoogleDrive drive;

    public final Context context;

    public final AppFile.AppFileListener listener;

    public CopyToRemoteCallback(AppFileGoogleDrive drive, Context context, AppFile.AppFileListener listener)
    {
        this.drive = drive;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onConnect(int resultCode)
    {
        if (resultCode == 0) {
            drive.showProgress(context, context.getString(IdController.getIntstring("sodk_editor_uploading")),
                    new CopyToRemoteCancelListener(this),
                    ProgressDialog.STYLE_HORIZONTAL,
                    false);
            AppFileGoogleDrive.setTask(drive, new UploadTask(this).execute());
        } else {
            AppFile.log(String.format("AppFileGoogleDrive copyToRemote connection failed %d", resultCode));
            listener.onResult(AppFile.Result.Fail);
        }
    }

}
