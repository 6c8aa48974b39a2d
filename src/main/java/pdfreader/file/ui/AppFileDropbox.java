/*
 * Represents a Dropbox entry in the app's file abstraction and runs its remote operations. exists,
 * copyFromRemote, copyToRemote, rename, deleteFile and enumerateDir each go through authenticate
 * first. authenticate either reports success at once from a stored token or starts the sign-in
 * screen and continues in resume when the activity comes back. On success, an AsyncTask does the
 * work off the UI thread and reports to the caller's listener when it ends; transfers, rename and
 * delete also show a cancellable progress dialog. Sign-in state lives in static fields, so one
 * pending sign-in is tracked for all instances. toString and fromString store fileId, parentId and
 * mimeType after the base fields.
 */
package pdfreader.file.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;

import pdfreader.file.ui.editor.BaseActivity;
import pdfreader.file.ui.editor.Utilities;

class AppFileDropbox extends AppFile {
    /**
     * Task behind the visible progress dialog, kept in a field so the dialog's cancel listener can
     * cancel it; exists and enumerateDir use local tasks instead.
     */
    private AsyncTask task;
    /**
     * Listener waiting for sign-in to finish; it is static, so a second sign-in started before
     * resume runs replaces the first listener.
     */
    private static AppFile.ConnectListener mConnectListener;
    /**
     * Activity captured by authenticate and Logout, used to start sign-in and as the context for
     * the token preferences, so it must be set before either token method runs.
     */
    private static Activity mActivity;
    /**
     * Codes passed to ConnectListener.onConnect; callers treat any value other than
     * CONNECT_SUCCESS as failure.
     */
    private static final int CONNECT_SUCCESS = 0;
    private static final int CONNECT_FAIL = 2;
    /**
     * Set when the upload task in copyToRemote is cancelled.
     */
    private static boolean uploadCancelled = false;
    private String fileId;
    private String parentId;
    private String mimeType;
    /**
     * True only between starting the sign-in screen and the next resume, so resumes that are not a
     * return from sign-in are ignored.
     */
    private static boolean authenticating = false;

    /**
     * Name of the preference store that holds the "access-token" entry.
     */
    private static final String prefKey = "pdfreader.file.ui.dropboxintegration";

    private static final int CHUNKED_UPLOAD_MAX_ATTEMPTS = 5;

    private boolean readOnly;
    private Object cachedData;


    /**
     * Creates an entry with no fileId, path or parentId; child and fromString fill these in
     * afterwards.
     */
    public AppFileDropbox() {
        super();
        type = 4;
    }

    /**
     * Builds an entry for a known Dropbox id, with path, folder flag and read-only flag supplied
     * by the caller.
     */
    public AppFileDropbox(String fileId, String path, boolean isFolder, boolean readOnly) {
        super();
        type = 4;

        // reset clears path and isDir, so the assignments below must come after it or they
        // would be wiped.
        reset(fileId);

        this.path = path;
        this.isDir = isFolder;
        this.readOnly = readOnly;
    }

    /**
     * Clears cached metadata and size/time values and sets the id, leaving parentId and mimeType
     * null.
     */
    private void reset(String fileId) {
        this.path = null;
        this.isDir = false;
        this.cachedData = null;
        this.displayPath = null;
        this.size = 0;
        this.lastModified = 0;
        this.fileId = fileId;
        this.parentId = null;
        this.mimeType = null;
    }

    private void listEntries(String path, String continuationToken, ArrayList<AppFile> entries) {

    }

    /**
     * With a stored token, the listener is called synchronously, before this method returns.
     * Without one, no callback happens here: the sign-in screen starts, the listener is kept and
     * the resume handler continues the flow when the activity returns.
     */
    private void authenticate(ConnectListener connectListener) {
        // Captured first because loadAccessToken below and the sign-in intent both use mActivity.
        mActivity = BaseActivity.getCurrentActivity();
        // Installed before the token check so the return from the sign-in screen reaches resume;
        // the token path removes it again at once.
        BaseActivity.setResumeHandler(new BaseActivity.ResumeHandler() {
            @Override
            public void handle() {
                onResume();
            }
        });

        String accessToken = loadAccessToken();
        if (accessToken == null) {
            // Kept in the static field so resume, running later on activity return, can report to
            // this caller.
            mConnectListener = connectListener;
            authenticating = true;
            mActivity.startActivity(CloudSignIn.intent(mActivity));
        } else {
            handleToken(accessToken);

            // connected successfully, undo the activity resume handler
            BaseActivity.setResumeHandler(null);
            connectListener.onConnect(CONNECT_SUCCESS);

        }
    }

    /** Back from the sign-in screen: keeps the token it granted and reports the connection. */
    private static void resume() {
        // Clearing the flag first makes a second resume after the same sign-in a no-op.
        if (!authenticating)
            return;
        authenticating = false;
        String token = CloudSignIn.token("dropbox");
        // No token means sign-in did not grant access: nothing is stored and the waiting listener
        // gets CONNECT_FAIL.
        if (token == null) {
            BaseActivity.setResumeHandler(null);
            mConnectListener.onConnect(CONNECT_FAIL);
            return;
        }
        // Stored before reporting success so the next authenticate finds it and skips the sign-in
        // screen.
        saveAccessToken(token);
        handleToken(token);
        BaseActivity.setResumeHandler(null);
        mConnectListener.onConnect(CONNECT_SUCCESS);
    }

    private static void saveAccessToken(String token) {
        // Logout writes null through this method.
        Utilities.setStringPreference(Utilities.getPreferencesObject(mActivity, prefKey), "access-token", token);
    }

    private static String loadAccessToken() {
        // A null result here makes authenticate start the sign-in screen.
        return Utilities.getStringPreference(Utilities.getPreferencesObject(mActivity, prefKey), "access-token", null);
    }

    private static void handleToken(String access_token) {

    }


    /**
     * Entry point used by the resume handler that authenticate installs.
     */
    public static void onResume() {
        resume();
    }

    @Override
    public boolean serviceAvailable() {
        return true;
    }

    @Override
    public void Logout(LogoutListener listener) {
        // mActivity is refreshed first because saveAccessToken uses it as the preference context;
        // the listener is called synchronously after the token is cleared.
        mActivity = BaseActivity.getCurrentActivity();
        saveAccessToken(null);
        listener.onLogout();
    }

    @Override
    public AppFile child(String path) {

        // Only folders have children. The child's parentId is this folder's fileId, and its own
        // fileId stays null, so isSameAs compares it by buildPath.
        if (!isDir)
            return null;

        AppFileDropbox child = new AppFileDropbox();
        child.path = path;
        child.parentId = this.fileId;
        child.displayPath = null;
        child.cachedData = null;

        return child;
    }

    @Override
    public void exists(ExistsListener listener) {
        // The result arrives later, from onPostExecute on the UI thread; a failed connection
        // reports false straight away.
        final ExistsListener fListener = listener;

        authenticate(new AppFile.ConnectListener() {
            @Override
            public void onConnect(int code) {
                if (code == CONNECT_SUCCESS) {
                    // Held in a local variable, not the task field, so no progress dialog can
                    // cancel it.
                    AsyncTask task = new AsyncTask<Void, String, Void>() {
                        private boolean success = false;

                        protected Void doInBackground(Void... params) {

                            return null;
                        }

                        protected void onProgressUpdate(String... values) {
                            super.onProgressUpdate(values);
                        }

                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            fListener.onExists(success);
                        }
                    };

                    task.execute(new Void[0]);
                } else {
                    log("exists error, code = " + code);
                    fListener.onExists(false);
                }
            }
        });
    }

    @Override
    public void copyFromRemote(Context context, AppFileListener listener) {
        final Context appContext = context;
        final AppFileListener fListener = listener;

        authenticate(new AppFile.ConnectListener() {
            @Override
            public void onConnect(int code) {
                if (code == CONNECT_SUCCESS) {
                    // The cancel listener reads the task field only when invoked, by which time
                    // the task assigned below is in place.
                    showProgress(appContext, appContext.getString(IdController.getIntstring("sodk_editor_downloading")),
                            new CancelListener() {
                                @Override
                                public void onCancel() {
                                    task.cancel(true);
                                }
                            }, ProgressDialog.STYLE_HORIZONTAL, true);
                    task = new AsyncTask<Void, String, Void>() {
                        private boolean success = false;

                        protected Void doInBackground(Void... params) {
                            return null;
                        }

                        protected void onProgressUpdate(String... values) {
                            super.onProgressUpdate(values);
                        }

                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            dismissProgress();
                            // success is mapped to Result.Success, anything else to Result.Fail,
                            // after the dialog is dismissed.
                            fListener.onResult(success ? Result.Success : Result.Fail);
                        }

                        // After cancel(true), AsyncTask runs onCancelled instead of onPostExecute,
                        // so the listener gets exactly one result.
                        @Override
                        protected void onCancelled() {
                            fListener.onResult(Result.Cancel);
                        }
                    };

                    task.execute(new Void[0]);
                } else {
                    log("copyFromRemote error, code = " + code);
                    dismissProgress();
                    fListener.onResult(Result.Fail);
                }
            }
        });
    }

    @Override
    public void copyToRemote(Context context, AppFileListener listener) {
        final Context appContext = context;
        final AppFileListener fListener = listener;

        authenticate(new AppFile.ConnectListener() {
            @Override
            public void onConnect(int code) {
                if (code == CONNECT_SUCCESS) {
                    showProgress(appContext, appContext.getString(IdController.getIntstring("sodk_editor_uploading")),
                            new CancelListener() {
                                @Override
                                public void onCancel() {
                                    task.cancel(true);
                                }
                            }, ProgressDialog.STYLE_HORIZONTAL, false);
                    task = new AsyncTask<Void, Integer, Void>() {
                        private boolean success = false;

                        protected Void doInBackground(Void... params) {

                            return null;
                        }

                        // Runs on the UI thread; the first published value becomes the dialog
                        // position.
                        protected void onProgressUpdate(Integer... values) {
                            progressDialog.setProgress(values[0]);
                            super.onProgressUpdate(values);
                        }

                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            dismissProgress();
                            fListener.onResult(success ? Result.Success : Result.Fail);
                        }

                        @Override
                        protected void onCancelled() {
                            // Recorded before reporting so code reading uploadCancelled sees the
                            // cancel.
                            uploadCancelled = true;
                            fListener.onResult(Result.Cancel);
                        }
                    };

                    task.execute(new Void[0]);
                } else {
                    log(String.format("AppFileDropbox copyToRemote connection failed %d", code));
                    fListener.onResult(Result.Fail);
                }
            }
        });
    }

    private static void download(Object client, File outFile, String fileId, AppFileDropbox.UploadProgressListener listener) {

    }

    public static void upload(Object dbxClient, File file, String path, AppFileDropbox.UploadProgressListener progressListener) {


    }


    /**
     * Sleeps the calling thread for the given time; an interrupt ends the whole process with
     * status 1 rather than returning.
     */
    private static void backoff(long backoffMillis) {
        try {
            Thread.sleep(backoffMillis);
        } catch (InterruptedException iex) {
            System.err.println("Error uploading to Dropbox: interrupted during backoff.");
            System.exit(1);
        }
    }

    @Override
    public void rename(String inputNewName, Context context, AppFileListener listener) {
        String oldName = getName();

        String oldExt = com.artifex.solib.a_2.h(oldName);
        String newExt = com.artifex.solib.a_2.h(inputNewName);
        String newName = inputNewName;

        // When the new name has no extension, the old one is added: with newExt empty and oldExt
        // "pdf", "report" becomes "report.pdf" and newExt becomes "pdf".
        if (newExt == null || newExt.isEmpty()) {
            newName = (oldExt == null || oldExt.isEmpty()) ? inputNewName : inputNewName + "." + oldExt;
            newExt = oldExt;
        }

        // Compared ignoring case, so "PDF" against "pdf" passes, while "txt" against "pdf" shows
        // the error and reports Fail without authenticating.
        if (!newExt.equalsIgnoreCase(oldExt)) {
            String msg = String.format(context.getString(IdController.getIntstring("sodk_editor_cant_change_extension")), oldExt, newExt);
            // The cast requires context to be an Activity on this path.
            Utilities.showMessage((Activity) context, context.getString(IdController.getIntstring("sodk_editor_error")), msg);
            if (listener != null)
                listener.onResult(Result.Fail);
            return;
        }

        final Context appContext = context;
        final AppFileListener fListener = listener;
        final String fNewName = newName;

        authenticate(new AppFile.ConnectListener() {
            @Override
            public void onConnect(int code) {
                if (code == CONNECT_SUCCESS) {
                    // Same pattern as copyFromRemote: the dialog's cancel listener cancels
                    // whatever task the field holds when the user cancels.
                    showProgress(appContext, appContext.getString(IdController.getIntstring("sodk_editor_renaming")),
                            new CancelListener() {
                                @Override
                                public void onCancel() {
                                    task.cancel(true);
                                }
                            });
                    task = new AsyncTask<Void, String, Void>() {
                        private boolean success = false;

                        protected Void doInBackground(Void... params) {

                            return null;
                        }

                        protected void onProgressUpdate(String... values) {
                            super.onProgressUpdate(values);
                        }

                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            dismissProgress();
                            fListener.onResult(success ? Result.Success : Result.Fail);
                        }

                        @Override
                        protected void onCancelled() {
                            fListener.onResult(Result.Cancel);
                        }
                    };

                    task.execute(new Void[0]);
                } else {
                    log("rename error, code = " + code);
                    dismissProgress();
                    fListener.onResult(Result.Fail);
                }
            }
        });
    }

    @Override
    public void deleteFile(Context context, AppFileListener listener) {

        final Context appContext = context;
        final AppFileListener fListener = listener;

        authenticate(new AppFile.ConnectListener() {
            @Override
            public void onConnect(int code) {
                if (code == CONNECT_SUCCESS) {
                    // The progress dialog shows the deleting message while the task runs and is
                    // dismissed in onPostExecute.
                    showProgress(appContext, appContext.getString(IdController.getIntstring("sodk_editor_deleting")),
                            new CancelListener() {
                                @Override
                                public void onCancel() {
                                    task.cancel(true);
                                }
                            });
                    task = new AsyncTask<Void, String, Void>() {
                        private boolean success = false;

                        protected Void doInBackground(Void... params) {

                            return null;
                        }

                        protected void onProgressUpdate(String... values) {
                            super.onProgressUpdate(values);
                        }

                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            dismissProgress();
                            fListener.onResult(success ? Result.Success : Result.Fail);
                        }

                        @Override
                        protected void onCancelled() {
                            fListener.onResult(Result.Cancel);
                        }
                    };

                    task.execute(new Void[0]);
                } else {
                    log("deleteFile error, code = " + code);
                    dismissProgress();
                    fListener.onResult(Result.Fail);
                }
            }
        });

    }

    @Override
    public AppFile enumerateDir(EnumerateListener listener) {

        // enumerateListener is a static field of AppFile, so a later enumerateDir replaces it and
        // results from an earlier call go to the newer listener.
        enumerateListener = listener;

        authenticate(new AppFile.ConnectListener() {
            @Override
            public void onConnect(int code) {
                // Created on the connect callback, filled in the background by listEntries and
                // handed to the listener in onPostExecute.
                final ArrayList<AppFile> entries = new ArrayList<AppFile>();
                if (code == CONNECT_SUCCESS) {
                    AsyncTask task = new AsyncTask<Void, String, Object>() {
                        private boolean success = false;

                        protected Object doInBackground(Void... params) {

                            // A null continuation token starts the listing from the first page of
                            // this entry's id.
                            listEntries(fileId, null, entries);

                            success = true;
                            return null;
                        }

                        protected void onProgressUpdate(String... values) {
                            super.onProgressUpdate(values);
                        }

                        protected void onPostExecute(Object result) {
                            super.onPostExecute(result);
                            // null tells the listener the listing failed, as opposed to an empty
                            // list for an empty folder.
                            if (!success) {
                                if (AppFile.enumerateListener != null)
                                    AppFile.enumerateListener.onEnumerated(null);
                                return;
                            }

                            if (AppFile.enumerateListener != null)
                                AppFile.enumerateListener.onEnumerated(entries);
                        }
                    };
                    task.execute(new Void[0]);
                } else {
                    log("enumerateDir error, code = " + code);
                    if (AppFile.enumerateListener != null)
                        AppFile.enumerateListener.onEnumerated(null);
                }
            }
        });

        // Returns at once; entries arrive later through the listener.
        return this;
    }

    public interface UploadProgressListener {
        void onProgress(long progress, long total);
    }

    @Override
    public int getFolderResourceId() {
        // The entry whose fileId is "/" is the Dropbox root and gets the cloud icon; other folders
        // get the plain folder icon.
        boolean isRootFolder = fileId.equalsIgnoreCase("/");
        return isRootFolder ? IdController.getIntdrawable("sodk_icon_cloud_dropbox") : IdController.getIntdrawable("sodk_editor_icon_folder");
    }

    @Override
    public String buildPath() {
        // Example: path "docs/a.pdf", fileId "id1", parentId null gives
        // "Dropbox/docs/a.pdf|id1|null|docs/a.pdf"; a null path becomes "Dropbox/null" through
        // string concatenation.
        String path = "Dropbox/" + this.path;
        String ser = path;
        if (fileId == null)
            ser += "|null";
        else
            ser += "|" + fileId;
        if (parentId == null)
            ser += "|null";
        else
            ser += "|" + parentId;
        if (this.path == null)
            ser += "|null";
        else
            ser += "|" + this.path;
        return ser;
    }

    @Override
    public AppFile fromString(String str) {
        AppFileDropbox af = (AppFileDropbox) AppFile.baseFromString(str);

        String[] tokens;
        String delims = "\\|";
        tokens = str.split(delims);

        // Indices 7 to 9 assume baseToString writes seven fields before the three that toString
        // appends, in the order fileId, parentId, mimeType.
        af.fileId = decodeField(tokens[7]);
        af.parentId = decodeField(tokens[8]);
        af.mimeType = decodeField(tokens[9]);

        return af;
    }


    @Override
    public AppFile duplicate() {
        // The base fields come from duplicateBase; the three Dropbox ids are copied over it.
        AppFileDropbox af = (AppFileDropbox) AppFile.duplicateBase(this);
        af.fileId = fileId;
        af.parentId = parentId;
        af.mimeType = mimeType;
        return af;
    }

    @Override
    public String getLocalPath(Context context, String ext) {

        String path = getLocalRoot(context);

        // Example: root "/r", parentId "p", fileId "f", ext "pdf" gives "/r/Dropbox-p-f/pdf" with
        // "/" as separator, so ext becomes a path segment; null ids appear as "null".
        path += File.separator + "Dropbox-" + parentId + "-" + fileId + File.separator + ext;
        return path;
    }

    @Override
    public String getDisplayPath() {
        String[] tokens;
        String delims = "\\|";
        // A null displayPath returns path. split drops trailing empty fields, so "||" yields no
        // tokens and path is returned, while "a|b" yields "a".
        if (displayPath == null)
            return path;
        tokens = displayPath.split(delims);
        if (tokens.length >= 1)
            return tokens[0];
        return path;
    }

    @Override
    public boolean isCloud() {
        return true;
    }

    @Override
    public boolean isSameAs(AppFile gf) {

        // The cast below relies on an equal getType meaning the other entry is also an
        // AppFileDropbox.
        if (gf == null)
            return false;

        if (getType() != gf.getType())
            return false;

        // Identity is the fileId alone, compared case-sensitively. Entries without a fileId are
        // compared by buildPath.
        if (fileId == null || ((AppFileDropbox) gf).fileId == null)
            return buildPath().equals(gf.buildPath());
        // compareTo returns 0 only for equal strings, so this is a case-sensitive equality test.
        int result = this.fileId.compareTo(((AppFileDropbox) gf).fileId);
        if (result == 0)
            return true;

        return false;
    }

    @Override
    public String toString() {
        String ret = "";

        // The field order must match the token indices read in fromString.
        ret += baseToString(this);

        ret += encodeField(fileId) + "|";
        ret += encodeField(parentId) + "|";
        ret += encodeField(mimeType) + "|";
        return ret;
    }
}
