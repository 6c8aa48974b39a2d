/*
 * Copies the reported byte counts onto the owning AppFileBox's progress dialog as its maximum and
 * current position, skipping the update when no dialog exists.
 */
package pdfreader.file.ui;

import android.app.ProgressDialog;

class AppFileBox$4$2$1
{
	public final AppFileBox$4$2 this$2;

	public AppFileBox$4$2$1(AppFileBox$4$2 outer)
	{
		this.this$2 = outer;
	}

	public void onProgress(long numBytes, long totalBytes)
	{
		ProgressDialog dialog = this.this$2.this$1.this$0.progressDialog;
		if (dialog != null)
		{
			// Max is set before progress on every call, so a total that changes between calls
			// resizes the bar.
			dialog.setMax((int)totalBytes);
			this.this$2.this$1.this$0.progressDialog.setProgress((int)numBytes);
		}

	}
}
