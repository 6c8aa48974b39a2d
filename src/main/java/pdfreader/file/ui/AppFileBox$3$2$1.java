/*
 * Forwards byte counts to the owning AppFileBox's progress dialog, reached through the chain of
 * outer references, and does nothing while no dialog exists.
 */
package pdfreader.file.ui;

import android.app.ProgressDialog;

class AppFileBox$3$2$1
{
	public final AppFileBox$3$2 this$2;

	public AppFileBox$3$2$1(AppFileBox$3$2 outer)
	{
		this.this$2 = outer;
	}

	public void onProgress(long numBytes, long totalBytes)
	{
		ProgressDialog dialog = this.this$2.this$1.this$0.progressDialog;
		if (dialog != null)
		{
			// The long counts are narrowed to int, so values above Integer.MAX_VALUE keep only
			// their low 32 bits.
			dialog.setMax((int)totalBytes);
			this.this$2.this$1.this$0.progressDialog.setProgress((int)numBytes);
		}

	}
}
