/*
 * Copies the two counts it receives into the drive file's progress dialog, as progress and
 * maximum, whenever a dialog is showing. The stream that calls it was given the size from the
 * Drive listing as its total.
 */
package pdfreader.file.ui;

import android.app.ProgressDialog;

class DownloadDialogProgressListener
        implements AppFile.ProgressListener
{

    public final DownloadTask task;

    public DownloadDialogProgressListener(DownloadTask task)
    {
        this.task = task;
    }

    @Override
    public void onProgress(long bytes, long of)
    {
        ProgressDialog progressDialog = task.callback.drive.progressDialog;
        if (progressDialog != null) {
            progressDialog.setMax((int) of);
            progressDialog.setProgress((int) bytes);
        }
    }

}
