/*
 * Watches the media downloader's state. On completion it flushes and closes the output stream,
 * sets the drive file's localPath to the written file and marks the task successful, a flag that
 * DownloadTask's cleanup and result both read. In-progress events are ignored, since byte progress
 * reaches the dialog through the output stream.
 */
package pdfreader.file.ui;

import java.io.IOException;

import com.google.api.client.googleapis.media.MediaHttpDownloader;
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener;

class DownloadCompletionListener
        implements MediaHttpDownloaderProgressListener
{
  public final DownloadTask task;
  public final AppFile.ProgressOutputStream os;
  public final String path;

  public DownloadCompletionListener(DownloadTask task,
                                           AppFile.ProgressOutputStream ps,
                                           String path)
  {
    this.task = task;
    os = ps;
    this.path = path;
  }

  @Override
  public void progressChanged(MediaHttpDownloader downloader) throws IOException {
    switch (downloader.getDownloadState()) {
      case MEDIA_IN_PROGRESS:
        break;
      case MEDIA_COMPLETE:
        os.flush();
        os.close();
        task.callback.drive.localPath = path;
        task.success = true;
        break;
    }
  }

}
