/*
 * Mirrors received byte progress into the owning AppFileBox's dialog through its outer references,
 * leaving things unchanged when no dialog is open.
 */
package pdfreader.file.ui;

import android.app.ProgressDialog;

class AppFileBox$4$2$2
{
	public final AppFileBox$4$2 this$2;

	public AppFileBox$4$2$2(AppFileBox$4$2 outer)
	{
		this.this$2 = outer;
	}

	public void onProgress(long numBytes, long totalBytes)
	{
		ProgressDialog dialog = this.this$2.this$1.this$0.progressDialog;
		if (dialog != null)
		{
			// Both long values are cast to int, so counts above Integer.MAX_VALUE are truncated to
			// their low 32 bits.
			dialog.setMax((int)totalBytes);
			this.this$2.this$1.this$0.progressDialog.setProgress((int)numBytes);
		}

	}
}
