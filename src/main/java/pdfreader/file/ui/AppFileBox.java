/*
 * Represents a cloud entry of type 3 identified by a fileId and parentId, and routes every remote
 * operation through handleCallback, which hands a connect result to a ConnectListener. On success,
 * rename, delete, download and upload show a progress dialog, start an AsyncTask stored in the
 * shared task field, and report Success, Fail or Cancel to the AppFileListener once it ends.
 * Entries serialize to '|'-separated text: toString appends fileId, parentId and mimeType after
 * the base fields and fromString reads them back at positions 7 to 9.
 */
package pdfreader.file.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;

import pdfreader.file.ui.editor.Utilities;

class AppFileBox extends AppFile
{
	/**
	 * Result codes passed to ConnectListener.onConnect. Only CONNECT_SUCCESS starts work; any other
	 * code is handled as a failure. AppFileBox$6 compares against a literal 0, so this value must
	 * stay 0.
	 */
	private static final int CONNECT_SUCCESS = 0;
	private static final int CONNECT_REFRESHED = 1;
	private static final int CONNECT_FAIL = 2;
	private static final int CONNECT_LOGGED_OUT = 3;

	/**
	 * Compared in isSameAs, used in the local cache folder name, and read by getFolderResourceId,
	 * which requires it to be non-null.
	 */
	private String fileId;
	/**
	 * The fileId of the containing folder; child fills it from its parent's fileId, and exists
	 * lists entries under it.
	 */
	private String parentId;

	private String mimeType;

	/**
	 * Static, so one value is shared by every AppFileBox; getActivity returns it.
	 */
	private static Activity mActivity;

	/**
	 * The cancel listeners read this field when cancel is pressed, so they cancel whichever task
	 * was stored last.
	 */
	private AsyncTask task;

	private boolean cache;
	private Object metadata;

	/**
	 * Type 3 marks Box entries; isSameAs relies on equal type codes before casting to AppFileBox.
	 */
	public AppFileBox()
	{
		type = 3;
	}

	public AppFileBox(String fileId, String path, boolean isFolder, boolean cache)
	{
		// resetFields also clears path and isDir, so the assignments below must come after it
		// or they would be wiped.
		type = 3;
		resetFields(fileId);
		this.path = path;
		this.isDir = isFolder;
		this.cache = cache;
	}

	/**
	 * After this call parentId and mimeType are null and only fileId holds a value.
	 */
	private void resetFields(String fileId)
	{
		 path = null;
		 isDir = false;
		 metadata = null;
		 displayPath = null;
		 size = 0;
		 lastModified = 0;

		this.fileId = fileId;
		parentId = null;
		mimeType = null;
	}

	@Override
	public boolean isCloud()
	{
		return true;
	}

	@Override
	public void Logout(LogoutListener listener)
	{
	}

	@Override
	public void rename(final String newName, final Context context, final AppFileListener listener)
	{

		// Both values are obtained by the same call, one from the current path and one from the
		// requested name.
		String oldExt = com.artifex.solib.a_2.h(getPath());
		String newExt = com.artifex.solib.a_2.h(newName);

		String reallyNewName = newName;

		// If the value taken from newName is null or empty, the one from the current path is
		// appended after a dot (when present) and used in the check below.
		if (newExt == null || newExt.isEmpty())
		{
			// Example: newName "report" with oldExt "pdf" becomes "report.pdf"; with oldExt null
			// or empty it stays "report".
			reallyNewName = (oldExt == null || oldExt.isEmpty()) ? newName : newName + "." + oldExt;
			newExt = oldExt;
		}

		if (!newExt.equalsIgnoreCase(oldExt))
		{
			// context must be an Activity, because it is cast for showMessage.
			String msg = String.format(context.getString(IdController.getIntstring("sodk_editor_cant_change_extension")), oldExt, newExt);
			Utilities.showMessage((Activity)context, context.getString(IdController.getIntstring("sodk_editor_error")), msg);
			if (listener != null)
			{
				listener.onResult(Result.Fail);
			}
			return;
		}

		handleCallback(new ConnectListener()
		{
			@Override
			public void onConnect(int result)
			{
				if (result == CONNECT_SUCCESS)
				{
					// The task field is assigned just below, so by the time cancel can be pressed
					// it holds this operation's task.
					showProgress(context, context.getString(IdController.getIntstring("sodk_editor_renaming")), new CancelListener()
					{
						@Override
						public void onCancel()
						{
							task.cancel(true);
						}
					});

					task = new AsyncTask<Void, String, Void>()
					{
						public boolean succeeded = false;

						@Override
						protected Void doInBackground(Void... aParams)
						{
							return null;
						}

						@Override
						protected void onPostExecute(Void aResult)
						{
							// Runs on the UI thread after doInBackground, dismissing the dialog
							// before the listener hears the result.
							super.onPostExecute(aResult);
							dismissProgress();
							if (succeeded)
								listener.onResult(Result.Success);
							else
								listener.onResult(Result.Fail);
						}

						@Override
						protected void onProgressUpdate(String... progress)
						{
							super.onProgressUpdate(progress);
						}

						// AsyncTask calls this instead of onPostExecute after cancel, so a
						// cancelled task reports only Cancel.
						@Override
						protected void onCancelled()
						{
							listener.onResult(Result.Cancel);
						}
					}.execute();
				}
				else
				{
					// Dismisses any dialog still shown before reporting Fail.
					log("rename error, code = " + result);
					dismissProgress();
					listener.onResult(Result.Fail);
				}
			}
		});
	}

	@Override
	public void deleteFile(final Context context, final AppFileListener listener)
	{

		// Same sequence as rename: connect, show a deleting dialog, run the task, report the
		// result.
		handleCallback(new ConnectListener()
		{
			@Override
			public void onConnect(int result)
			{
				if (result == CONNECT_SUCCESS)
				{
					showProgress(context, context.getString(IdController.getIntstring("sodk_editor_deleting")), new CancelListener()
					{
						@Override
						public void onCancel()
						{
							task.cancel(true);
						}
					});

					task = new AsyncTask<Void, String, Void>()
					{
						public boolean succeeded = false;

						@Override
						protected Void doInBackground(Void... aParams)
						{
							return null;
						}

						@Override
						protected void onPostExecute(Void aResult)
						{
							super.onPostExecute(aResult);
							dismissProgress();
							if (succeeded)
								listener.onResult(Result.Success);
							else
								listener.onResult(Result.Fail);
						}

						@Override
						protected void onProgressUpdate(String... progress)
						{
							super.onProgressUpdate(progress);
						}

						@Override
						protected void onCancelled()
						{
							listener.onResult(Result.Cancel);
						}
					}.execute();
				}
				else
				{
					log("deleteFile error, code = " + result);
					dismissProgress();
					listener.onResult(Result.Fail);
				}
			}
		});
	}

	@Override
	public void copyFromRemote(final Context context, final AppFileListener listener)
	{

		handleCallback(new ConnectListener()
		{
			@Override
			public void onConnect(int result)
			{
				if (result == CONNECT_SUCCESS)
				{
					// Horizontal style gives a bar that setMax and setProgress calls from the
					// onProgress callbacks can fill.
					showProgress(context, context.getString(IdController.getIntstring("sodk_editor_downloading")), new CancelListener()
					{
						@Override
						public void onCancel()
						{
							task.cancel(true);
						}
					}, ProgressDialog.STYLE_HORIZONTAL, true);

					task = new AsyncTask<Void, String, Void>()
					{
						public boolean succeeded = false;

						@Override
						protected Void doInBackground(Void... aParams)
						{
							return null;
						}

						@Override
						protected void onPostExecute(Void aResult)
						{
							super.onPostExecute(aResult);
							dismissProgress();
							if (succeeded)
								listener.onResult(Result.Success);
							else
								listener.onResult(Result.Fail);
						}

						@Override
						protected void onProgressUpdate(String... progress)
						{
							super.onProgressUpdate(progress);
						}

						@Override
						protected void onCancelled()
						{
							listener.onResult(Result.Cancel);
						}
					}.execute();
				}
				else
				{
					// The connect code is logged so failures can be told apart.
					log("copyFromRemote error, code = " + result);
					dismissProgress();
					listener.onResult(Result.Fail);
				}
			}
		});
	}

	@Override
	public void copyToRemote(final Context context, final AppFileListener listener)
	{

		handleCallback(new ConnectListener()
		{
			@Override
			public void onConnect(int result)
			{
				if (result == CONNECT_SUCCESS)
				{
					showProgress(context, context.getString(IdController.getIntstring("sodk_editor_uploading")), new CancelListener()
					{
						@Override
						public void onCancel()
						{
							task.cancel(true);
						}
					}, ProgressDialog.STYLE_HORIZONTAL, false);

					// Progress is typed Integer here, unlike the String progress of the other
					// operations.
					task = new AsyncTask<Void, Integer, Void>()
					{
						public boolean succeeded = false;

						@Override
						protected Void doInBackground(Void... aParams)
						{
							return null;
						}

						@Override
						protected void onPostExecute(Void aResult)
						{
							super.onPostExecute(aResult);
							dismissProgress();
							if (succeeded)
								listener.onResult(Result.Success);
							else
								listener.onResult(Result.Fail);
						}

						@Override
						protected void onProgressUpdate(Integer... progress)
						{
							// progress[0] must exist; a publishProgress call with no values would
							// throw ArrayIndexOutOfBoundsException.
							progressDialog.setProgress(progress[0]);
							super.onProgressUpdate(progress);

						}

						@Override
						protected void onCancelled()
						{
							listener.onResult(Result.Cancel);
						}
					}.execute();
				}
				else
				{
					// The code is formatted into the message with %d before Fail is reported.
					log(String.format("AppFileBox copyToRemote connection failed %d", result));
					listener.onResult(Result.Fail);
				}
			}
		});
	}

	@Override
	public String getDisplayPath()
	{
		// A null displayPath returns path. The result is the text before the first '|', e.g. "a|b"
		// gives "a". split drops trailing empty strings, so a displayPath made only of '|' yields
		// an empty array and path is returned.
		if (displayPath == null)
			return path;
		String [] pieces=displayPath.split("\\|");
		if (pieces.length>=1)
			return pieces[0];
		else
			return path;
	}


	@Override
	public AppFile duplicate()
	{
		// duplicateBase copies the shared fields, and the cast assumes it returns an AppFileBox;
		// the three Box ids are copied here by reference.
		AppFileBox dup = (AppFileBox)duplicateBase(this);
		dup.fileId = fileId;
		dup.parentId = parentId;
		dup.mimeType = mimeType;
		return dup;
	}

	@Override
	public AppFile fromString(String str)
	{
		AppFileBox entry = (AppFileBox) baseFromString(str);
		// Pieces 7, 8 and 9 match the order toString appends the ids; a string split into fewer
		// than ten pieces throws ArrayIndexOutOfBoundsException.
		String [] pieces = str.split("\\|");
		entry.fileId = decodeField(pieces[7]);
		entry.parentId = decodeField(pieces[8]);
		entry.mimeType = decodeField(pieces[9]);
		return entry;
	}

	@Override
	public String buildPath()
	{
		// Example: path "a.pdf", fileId "f1", parentId null gives "Box/a.pdf|f1|null|a.pdf";
		// absent values are written as the text "null".
		String s = "Box/" + path;
		if (fileId == null)
			s = s + "|null";
		else
			s = s + '|' + fileId;

		if (parentId == null)
			s = s + "|null";
		else
			s = s + '|' + parentId;

		if (path == null)
			return s + "|null";
		else
			return s + '|' + path;
	}

	@Override
	public String toString()
	{
		String s = baseToString(this);
		// Each id is followed by '|', and fromString expects the base fields to fill pieces 0 to 6
		// ahead of them.
		s = s + encodeField(fileId) + '|';
		s = s + encodeField(parentId) + '|';
		s = s + encodeField(mimeType) + '|';
		return s;
	}

	@Override
	public boolean isSameAs(AppFile other)
	{
		if (other == null)
			return false;
		if (getType() != other.getType())
			return false;

		// Equal type codes are taken to mean the same class. Entries without a fileId are
		// compared by buildPath.
		AppFileBox ab = (AppFileBox) other;
		if (fileId == null || ab.fileId == null)
			return buildPath().equals(ab.buildPath());
		// With both ids present, equality needs an exact, case-sensitive match.
		if (fileId.compareTo(ab.fileId) == 0)
			return true;
		return false;
	}

	@Override
	public AppFile child(String fileName)
	{
		if (!isDir)
			return null;

		// The child comes from the plain constructor, so its fileId stays null and isSameAs
		// compares it by buildPath.
		AppFileBox newChild = new AppFileBox();
		newChild.path = fileName;
		newChild.parentId = fileId;
		newChild.displayPath = null;
		newChild.metadata = null;
		return newChild;
	}

	/**
	 * Neither Box's sign-in nor its calls are in this code: connecting succeeds at once, folders
	 * list empty and the operations report Fail.
	 */
	private void handleCallback(ConnectListener listener)
	{
		// onConnect runs synchronously on the caller's thread, so showProgress and task creation
		// happen before the calling method returns.
		listener.onConnect(CONNECT_SUCCESS);
	}

	@Override
	public boolean serviceAvailable()
	{
		return true;
	}

	@Override
	public String getLocalPath(Context context, String extra)
	{
		// Example: parentId "p", fileId "f", extra "doc.pdf" gives the local root followed by
		// "Box-p-f/doc.pdf"; a null id appears as "null" in the folder name.
		return AppFile.getLocalRoot(context) + File.separator + "Box-" + parentId + "-" + fileId + File.separator + extra;
	}

	@Override
	public void exists(ExistsListener listener)
	{
		// AppFileBox$6 starts the background listing when the result is 0.
		handleCallback(new AppFileBox$6(this, listener));
	}

	@Override
	public AppFile enumerateDir(EnumerateListener listener)
	{
		// The listener is kept in a static AppFile field, so a later enumerateDir on any entry
		// replaces it, and onPostExecute delivers to whichever listener is stored then; a null
		// listener drops the result.
		AppFile.enumerateListener = listener;
		handleCallback(new ConnectListener()
		{
			@Override
			public void onConnect(int result)
			{
				// Filled on the worker thread and read in onPostExecute only after doInBackground
				// has finished.
				final ArrayList<AppFile> entries = new ArrayList<AppFile>();

				if (result == CONNECT_SUCCESS)
				{
					new AsyncTask<Void, String, Void>()
					{
						public boolean succeeded = false;

						@Override
						protected Void doInBackground(Void... aParams)
						{
							// Lists the children of this folder's fileId with no path filter.
							addEntries(AppFileBox.this, fileId, null, entries);
							succeeded = true;
							return null;
						}

						@Override
						protected void onPostExecute(Void aResult)
						{
							super.onPostExecute(aResult);
							if (succeeded)
							{
								if (enumerateListener == null)
									return;
								enumerateListener.onEnumerated(entries);
							}
							else
							{
								if (enumerateListener == null)
									return;
								enumerateListener.onEnumerated(null);
							}
						}

						@Override
						protected void onProgressUpdate(String... progress)
						{
							super.onProgressUpdate(progress);
						}
					}.execute();
				}
				else
				{
					log("enumerateDir error, code = " + result);

					if (enumerateListener == null)
						return;

					enumerateListener.onEnumerated(null);
				}
			}
		});
		// Returns at once; the entries arrive later through the listener.
		return this;
	}

	/**
	 * Static route used by AppFileBox$6$1 to reach the private appendEntries.
	 */
	public static void addEntries(AppFileBox box, String parent, String path, ArrayList<AppFile> entries)
	{
		box.appendEntries(parent, path, entries);
	}

	private void appendEntries(String parent, String path, ArrayList<AppFile> entries)
	{
		// Adds no entries.
	}

	@Override
	public int getFolderResourceId()
	{
		String resource_name = "sodk_editor_icon_folder";
		// fileId "0" selects the cloud icon; any other id uses the plain folder icon.
		if (fileId.equalsIgnoreCase("0"))
			resource_name = "sodk_icon_cloud_box";

		return IdController.getIntdrawable(resource_name);
	}

	public static AsyncTask getTask(AppFileBox box)
	{
		return box.task;
	}

	/**
	 * Returns the stored task so the call can be chained.
	 */
	public static AsyncTask setTask(AppFileBox box, AsyncTask task)
	{
		box.task = task;
		return task;
	}

	public static String getFileId(AppFileBox box)
	{
		return box.fileId;
	}

	public static String getParentId(AppFileBox box)
	{
		return box.parentId;
	}



	public static Activity getActivity()
	{
		return mActivity;
	}

}
