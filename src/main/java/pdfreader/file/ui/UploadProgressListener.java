/*
 * Receives the resumable upload's state changes. During transfer it turns the uploader's progress
 * fraction into a percentage for the drive file's progress dialog. On completion it marks the task
 * successful and deletes every remote file that had this name in the parent folder before the
 * upload, so the new file replaces them. Those ids come from the listing UploadTask made before
 * creating the file, so the new file is never among them.
 */
package pdfreader.file.ui;

import android.app.ProgressDialog;
import android.content.ContentValues;

import java.io.IOException;
import java.util.ArrayList;

import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;

class UploadProgressListener
        implements MediaHttpUploaderProgressListener
{

    public final UploadTask task;

    public final ArrayList<ContentValues> fileList;

    public UploadProgressListener(UploadTask task, ArrayList<ContentValues> existingFiles)
    {
        this.task = task;
        fileList = existingFiles;
    }

    @Override
    public void progressChanged(MediaHttpUploader uploader) throws IOException {
        switch (uploader.getUploadState()) {
            case INITIATION_STARTED:
                break;
            case INITIATION_COMPLETE:
                break;
            // The progress fraction runs from 0.0 to 1.0 and is scaled to percent; 0.375, for
            // example, gives 37 because the cast truncates.
            case MEDIA_IN_PROGRESS:
                // Upload is in progress.
                int progress = (int)(100.0 * uploader.getProgress());
                System.out.println(String.format("upload: %d / %d", progress, 100));

                ProgressDialog progressDialog = task.callback.drive.progressDialog;
                if (progressDialog != null) {
                    progressDialog.setMax(100);
                    progressDialog.setProgress(progress);
                }
                break;
            case MEDIA_COMPLETE:
                // Upload is complete.
                System.out.println(String.format("uploadcomplete"));
                // Set before the old copies are deleted, so the new file counts as uploaded even
                // if a delete throws.
                task.success = true;

                // if remote file existed before upload, delete it
                if (fileList != null && fileList.size() > 0) {
                    for (ContentValues remoteFile : fileList) {
                        String fileId = remoteFile.getAsString("gdid");
                        AppFileGoogleDrive.getDriveService().files().delete(fileId).execute();
                    }
                }
                break;
            case NOT_STARTED:
                break;
        }
    }

}
