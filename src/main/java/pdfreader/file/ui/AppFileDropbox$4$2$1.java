/*
 * Relays upload progress to the progress dialog reached through outer.this$1.this$0, setting the
 * maximum from total and the position from progress; when that dialog is null the update is
 * dropped.
 */
package pdfreader.file.ui;

class AppFileDropbox$4$2$1 implements AppFileDropbox.UploadProgressListener
{
    public final AppFileDropbox$4$2 outer;

    public AppFileDropbox$4$2$1(AppFileDropbox$4$2 outer)
    {
        this.outer = outer;
    }

    @Override
    public void onProgress(long progress, long total)
    {
        if (this.outer.this$1.this$0.progressDialog != null)
        {
            this.outer.this$1.this$0.progressDialog.setMax((int) total);
            this.outer.this$1.this$0.progressDialog.setProgress((int) progress);
        }
    }
}
