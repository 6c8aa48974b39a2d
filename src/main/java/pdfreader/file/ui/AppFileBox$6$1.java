/*
 * Decides on a worker thread whether a Box entry exists by listing entries under its parentId
 * filtered by its path, then reports the outcome to the stored ExistsListener on the UI thread.
 * The flag written in doInBackground is read in onPostExecute, which AsyncTask runs after the
 * background step finishes.
 */
package pdfreader.file.ui;

import android.os.AsyncTask;

import java.util.ArrayList;

class AppFileBox$6$1 extends AsyncTask<Void, String, Void>
{
	public final AppFileBox$6 owner;
	public boolean succeeded = false;

	public AppFileBox$6$1(AppFileBox$6 owner)
	{
		this.owner = owner;
	}

	@Override
	protected Void doInBackground(Void... aParams)
	{
		ArrayList<AppFile> entries = new ArrayList<AppFile>();
		AppFileBox box = this.owner.box;
		AppFileBox.addEntries(box, AppFileBox.getParentId(box), this.owner.box.path, entries);

		// At least one listed entry means the entry exists; an empty list leaves succeeded false.
		if (entries.size() > 0)
			succeeded = true;
		return null;
	}

	@Override
	protected void onPostExecute(Void aResult)
	{
		super.onPostExecute(aResult);

		this.owner.listener.onExists(succeeded);
	}

	@Override
	protected void onProgressUpdate(String... progress)
	{
		super.onProgressUpdate(progress);
	}
}
