/*
 * Uploads the drive file's local copy on a background thread as a new Drive file with the same
 * name in its parent folder. It first lists the same-named files there: the first one's MIME type
 * becomes the target type, and UploadProgressListener deletes them all once the new file is
 * complete. success is set only by that listener; onPostExecute closes the dialog and reports
 * Success or Fail, and a cancelled task reports Cancel.
 */
package pdfreader.file.ui;

import android.content.ContentValues;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;

class UploadTask
        extends AsyncTask<Void, Integer, Void>
{

    public final CopyToRemoteCallback callback;

    public boolean success = false;

    public UploadTask(CopyToRemoteCallback callback)
    {
        super();
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        try {
            String path = callback.drive.localPath;
            File filep = new File(path);

            // A missing local copy goes to the catch below, which leaves success false and gives
            // Fail.
            if (!filep.exists()) {
                throw new IOException();
            }

            // check if remote file exists
            ArrayList<ContentValues> existingFiles = AppFileGoogleDrive.listFiles(
                    AppFileGoogleDrive.getParentId(callback.drive),
                    callback.drive.name);

            String localMime = AppFileGoogleDrive.getMimeType(path);
            String remoteMime = localMime;

            // Reusing the old remote type keeps its format: when the old copy was a Google Doc,
            // Drive converts the uploaded file into a Google Doc again.
            if (existingFiles != null && existingFiles.size() > 0) {
                // replicate previous remote format
                remoteMime = existingFiles.get(0).getAsString("mime");
            }

            String parentId = AppFileGoogleDrive.getParentId(callback.drive);

            com.google.api.services.drive.model.File body = new com.google.api.services.drive.model.File();
            body.setName( callback.drive.name);
            body.setParents(Collections.singletonList(parentId));
            body.setMimeType(remoteMime);
            // The content is labelled with the local type, while the metadata asks for remoteMime.
            FileContent mediaContent = new FileContent(localMime, filep);
            Drive.Files.Create create = AppFileGoogleDrive.getDriveService().files().create(body, mediaContent)
                    .setFields("id, parents");

            // Turning off direct upload makes the upload resumable, sent in 1 MiB (1048576-byte)
            // chunks, so the progress listener fires for each chunk; the library requires chunk
            // sizes that are multiples of 256 KiB.
            create.getMediaHttpUploader().setDirectUploadEnabled(false);
            create.getMediaHttpUploader().setChunkSize(1048576);
            create.getMediaHttpUploader().setProgressListener(new UploadProgressListener(this, existingFiles));
            // Blocks until the upload ends; by then a completed upload has had success set by the
            // listener.
            create.execute();

        } catch (IOException e) {
            e.printStackTrace();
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
