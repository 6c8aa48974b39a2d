/*
 * Downloads one Drive file on a background thread to the path from getLocalPath, through a
 * ProgressOutputStream that updates the dialog. Google-native documents are exported in the Office
 * type chosen by convertMime, and other files are fetched as stored. DownloadCompletionListener
 * sets success and localPath when the transfer ends; otherwise the partial file is removed.
 * onPostExecute closes the dialog and reports Success or Fail, and a cancelled task reports Cancel
 * instead.
 */
package pdfreader.file.ui;

import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveRequest;

class DownloadTask
        extends AsyncTask<Void, Integer, Void>
{

    public final CopyFromRemoteCallback callback;

    public boolean success = false;

    public DownloadTask(CopyFromRemoteCallback callback)
    {
        super();
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        java.io.File filep = null;
        AppFile.ProgressOutputStream os = null;
        try {
            // The file's own name is the last path segment, and getLocalPath adds the extension
            // when it is known.
            String path = callback.drive.getLocalPath(AppFileGoogleDrive.getActivity(), callback.drive.name);

            filep = new java.io.File(path);

            // The per-file folder GoogleDrive-<parent>-<id> may not exist yet.
            filep.getParentFile().mkdirs();

            // The progress total is the listed size, which is 0 when Drive gave none.
            os =
                    new AppFile.ProgressOutputStream(callback.drive.size,
                            new FileOutputStream(filep), new DownloadDialogProgressListener(this));

            DriveRequest request = null;
            Drive.Files.Get downloadRequest = null;
            Drive.Files.Export export = null;

            String gmime = AppFileGoogleDrive.getMimeTypeOf(callback.drive);

            // Native Google types have no stored bytes to download and must be exported; a Google
            // spreadsheet, for example, is requested as the OOXML sheet type, which matches its
            // xlsx extension.
            if(gmime.contains("vnd.google-apps")) {
                export = AppFileGoogleDrive.getDriveService().files().export(AppFileGoogleDrive.getGoogleId(callback.drive),
                        AppFileGoogleDrive.convertMime(callback.drive, AppFileGoogleDrive.getMimeTypeOf(callback.drive)));
                request = export;
            }
            else {
                downloadRequest = AppFileGoogleDrive.getDriveService().files().get(AppFileGoogleDrive.getGoogleId(callback.drive));
                request = downloadRequest;
            }

            // Attached before executing so that the completion state is seen.
            request.getMediaHttpDownloader().setProgressListener(new DownloadCompletionListener(this, os, path));

            if(downloadRequest != null)
                downloadRequest.executeMediaAndDownloadTo(os);

            if(export != null)
                export.executeMediaAndDownloadTo(os);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // success is set only by the completion listener; without it, the stream is closed and
            // the partial file deleted so no incomplete copy stays at the local path.
            if (!success) {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    filep.delete();
                }
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);
        callback.drive.dismissProgress();
        if (success)
            callback.listener.onResult(AppFile.Result.Success);
        else
            callback.listener.onResult(AppFile.Result.Fail);
    }

    @Override
    protected void onProgressUpdate(Integer... values)
    {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onCancelled()
    {
        callback.listener.onResult(AppFile.Result.Cancel);
    }

}
