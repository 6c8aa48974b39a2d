/*
 * Represents one remote drive item, a file or a folder, as an AppFile and carries out listing,
 * download, upload, existence checks, rename and delete against item URLs under cloudRoot(), with
 * outcomes delivered through Volley listeners. Each of these operations first calls connect, which
 * stores the listener and reports CONNECT_SUCCESS at once. It then sends its request with the
 * token from fetchAccessToken and passes the result to the caller's listener. Listing builds child
 * objects that carry their parent's fileId and buildPath string, and getDisplayPath later splits
 * that string. toString and fromString persist fileId, parentId and mimeType after the base
 * fields, and the static helpers expose private members to the Auth classes in this package.
 */
package pdfreader.file.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import pdfreader.file.ui.editor.BaseActivity;
import pdfreader.file.ui.editor.Utilities;

class AppFileOneDrive extends AppFile 
{    
    /**
     * connect only ever passes CONNECT_SUCCESS, and every operation treats any other code as
     * failure; CONNECT_FAIL (2) is the value AuthRefresh.onRefreshed hands to the stored listener.
     */
    private static final int CONNECT_SUCCESS      = 0;
    private static final int CONNECT_FAIL         = 2;

    /**
     * Remote item id; the value "/" marks the drive root, which listChildren lists through the
     * root URL and getFolderResourceId draws with the cloud icon. Objects made by child() or the
     * no-argument constructor leave it null.
     */
    private String fileId;
    /**
     * Id of the containing folder; copyToRemote and exists send "/" as "root", and buildPath
     * writes a null value as "/".
     */
    private String parentId;
    /**
     * Only copied, persisted and set to "" for listed children; no request reads it.
     */
    private String mimeType;

    /**
     * Static, so all instances share one activity; connect overwrites it with BaseActivity's
     * current activity before each operation, and requests get it through getActivity.
     */
    private static Activity mActivity;

    /**
     * Listener from the latest connect call; AuthRefresh reaches it through getListener.
     */
    private ConnectListener mListener;

    private boolean restoreMode;
    /** Whether the latest listChildren request failed. */
    private boolean listFailed;
    /** The parent folder's buildPath. */
    private String folderPath;
        
    public AppFileOneDrive() 
    {
        // storage type id of OneDrive files
        type = 5;
    }

    /**
     * resetFields runs first because it nulls name and clears isDir; assigning them before the
     * call would lose the values passed in.
     */
    public AppFileOneDrive(String id, String path, boolean isFolder, boolean restore_mode)
    {
        type = 5;
        resetFields(id);

        name = path;
        isDir = isFolder;
        restoreMode = restore_mode;
    }

    /**
     * Returns the object to an empty state: the base fields are cleared, size and lastModified go
     * to 0, and only the given id is kept.
     */
    private void resetFields(String id)
    {
        name = null;
        isDir = false;
        localPath = null;
        folderPath = null;
        size = 0;
        lastModified = 0;

        fileId = id;
        parentId = null;
        mimeType = null;
    }

    public static Activity setActivity(Activity activity)
    {
        mActivity = activity;
        return activity;
    }

    public static Activity getActivity()
    {
        return mActivity;
    }

    /**
     * These static forwarders let other classes in the package, such as AuthRefresh and
     * AuthSignOutListener, reach an instance's private state; each setter returns the value it
     * stored.
     */
    public static void signOut(AppFileOneDrive oneDrive)
    {
        oneDrive.clearSession();
    }

    public static String getFileId(AppFileOneDrive oneDrive) {
        return oneDrive.fileId;
    }

    public static void updateProgress(AppFileOneDrive oneDrive, int current, int total) {
        oneDrive.updateProgress(current, total);
    }

    public static void listChildren(AppFileOneDrive oneDrive, String fileId, String parent, ArrayList<AppFile> result, Runnable onDone) {
        oneDrive.listChildren(fileId, parent, result, onDone);
    }

    /**
     * org.json's getJSONObject throws when "folder" is missing or is not an object; the catch
     * turns that into false, so only items with a "folder" object count as folders.
     */
    private boolean isFolder(JSONObject obj) {
        boolean isFolder = false;
        try {
            if (obj.getJSONObject("folder") != null)
                isFolder = true;
        }
        catch (Exception e) {
        }

        return isFolder;
    }

    public static boolean isFolder(AppFileOneDrive oneDrive, JSONObject obj) {
        return oneDrive.isFolder(obj);
    }

    public static long parseDate(AppFileOneDrive oneDrive, String date) {
        return oneDrive.parseDateTime(date);
    }

    public static String getAccessToken(AppFileOneDrive oneDrive){
        return oneDrive.fetchAccessToken();
    }

    public static String getParentId(AppFileOneDrive oneDrive) {
        return oneDrive.parentId;
    }

    public static String setParentId(AppFileOneDrive oneDrive, String parentId) {
        oneDrive.parentId = parentId;
        return parentId;
    }

    public static String setMimeType(AppFileOneDrive oneDrive, String mimeType) {
        oneDrive.mimeType = mimeType;
        return mimeType;
    }

    public static String setFileId(AppFileOneDrive oneDrive, String fileId) {
        oneDrive.fileId = fileId;
        return fileId;
    }

    public static void refreshState(AppFileOneDrive oneDrive) {
        oneDrive.onRefresh();
    }

    public static ConnectListener getListener(AppFileOneDrive oneDrive)
    {
        return oneDrive.mListener;
    }

    public static String[] getScopes(AppFileOneDrive oneDrive) {
        return oneDrive.buildScopes();
    }

    private String[] buildScopes() {
        String SCOPES = "Files.ReadWrite Files.ReadWrite.All";

        // Lower-cases and splits on spaces, giving {"files.readwrite", "files.readwrite.all"}.
        return SCOPES.toLowerCase().split(" ");
    }

    private void clearSession() {
    }

    private void onRefresh() {
    }

    /** The token the Microsoft sign-in (the CloudSignIn stand-in) grants. */
    private String fetchAccessToken()
    {
        // The token is fetched again for every request rather than kept in a field.
        return CloudSignIn.token("microsoft");
    }

    /**
     * The patterns are tried in order with a new formatter each time. A value with fractional
     * seconds fails the first pattern at the '.' and matches the second. If neither matches, the
     * value is logged and 0 is returned.
     */
    private long parseDateTime(String dateStr)
    {
        final String[] formats = {"yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"};

        for (int i = 0; i < formats.length; i++) {
            try {
                DateFormat formatter = new SimpleDateFormat(formats[i]);
                // The trailing 'Z' is quoted as a literal, so the pattern itself fixes no zone;
                // UTC must be set here or the time would be read in the device zone.
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                return formatter.parse(dateStr).getTime();
            }
            catch(ParseException e) {
            }
        }

        log("AppFileOneDrive cannot parse date: " + dateStr);

        return 0;
    }

    /**
     * Stores the listener before calling it, so getListener already returns it while onConnect
     * runs.
     */
    private void connect(final ConnectListener listener)
    {
        mActivity = BaseActivity.getCurrentActivity();

        BaseActivity.setResumeHandler(new BaseActivity.ResumeHandler() {
            @Override
            public void handle() {

            }
        });

        mListener = listener;

        // notifyDone runs the runnable directly, so onConnect, and every request it starts, runs
        // on the calling thread before connect returns.
        notifyDone(new Runnable() {
            @Override
            public void run() {
                listener.onConnect(CONNECT_SUCCESS);
            }
        });
    }

    /** Runs once signed in; the sign-in stand-in signs in at once. */
    private void notifyDone(Runnable runnable)
    {
        runnable.run();
    }

    /**
     * Scales to a 0..100 bar, e.g. 512 of 2048 gives 25. nTotalSize must be non-zero.
     * The product is computed as a long, so any int size is scaled correctly.
     */
    private void updateProgress(int nUploadedSize, int nTotalSize) {
        // With no dialog shown, progress is dropped; copyFromRemote and copyToRemote start their
        // transfers before showProgress, so early reports land here.
        if (progressDialog != null) {
            int progress = (int) ((long) nUploadedSize * 100 / nTotalSize);
            progressDialog.setMax(100);
            progressDialog.setProgress(progress);
        }
    }

    /**
     * token "/" lists the drive root. Any other value is used as an item id. onDone runs on
     * success, parse failure, request error and thrown exception; the last two set listFailed.
     * After a parse failure, the children added before it stay in result.
     */
    private void listChildren(String token, final String parent, final ArrayList<AppFile> result, final Runnable onDone) {
        String url = cloudRoot() + "beta/me/drive/root/children";
        if (!token.equals("/"))
            url = cloudRoot() + "beta/me/drive/items/" + token + "/children";

        // Reset before the request so a failure from an earlier listing on this object does not
        // make enumerateDir report null for this one.
        listFailed = false;
        try {
            DriveRequests.getJson(mActivity, url, fetchAccessToken(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject r) {
                    try {
                        // "value" holds one JSON object per child. A missing key or wrong type in
                        // any entry throws JSONException, which ends the loop at that entry.
                        JSONArray childFiles = r.getJSONArray("value");
                        for (int i = 0 ; i < childFiles.length(); i++) {
                            JSONObject childFile = childFiles.getJSONObject(i);

                            AppFileOneDrive childObj = new AppFileOneDrive();
                            childObj.name = childFile.getString("name");
                            childObj.setFileId(childObj, childFile.getString("id"));
                            childObj.isDir = isFolder(AppFileOneDrive.this, childFile);
                            childObj.size = childFile.getInt("size");
                            childObj.lastModified = parseDate(AppFileOneDrive.this, childFile.getString("lastModifiedDateTime"));

                            // Each child stores this folder's buildPath, for example
                            // "Onedrive/Docs|A1|/|Docs", which its getDisplayPath cuts back to
                            // "Onedrive/Docs".
                            childObj.folderPath = buildPath();
                            // The child's parentId is this object's fileId, the same link child()
                            // sets up, so uploads and exists checks from a child target this
                            // folder.
                            childObj.setParentId(childObj, getFileId(AppFileOneDrive.this));
                            childObj.setMimeType(childObj, "");

                            result.add(childObj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Reached after a full or a partial parse. listFailed stays false in both
                    // cases, so enumerateDir hands over whatever children were added rather than
                    // null.
                    onDone.run();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError requestError) {
                    requestError.printStackTrace();
                    listFailed = true;
                    onDone.run();
                }
            });
        } catch (Exception e) {
            // Also covers exceptions thrown before any request is sent, such as while fetching the
            // token inside the getJson call.
            e.printStackTrace();
            listFailed = true;
            onDone.run();
        }
    }
    
    @Override
    public boolean serviceAvailable()
    {
        return true;
    }

    @Override
    public boolean isCloud()
    {
        return true;
    }

    @Override
    public AppFile duplicate() 
    {
        // duplicateBase copies only the base fields. The three OneDrive fields are copied here.
        AppFileOneDrive newOneDrive = (AppFileOneDrive)duplicateBase(this);

        newOneDrive.fileId = fileId;
        newOneDrive.parentId = parentId;
        newOneDrive.mimeType = mimeType;

        return newOneDrive;
    }

    @Override
    public void Logout(final LogoutListener listener)
    {
        notifyDone(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void deleteFile(final Context context, final AppFileListener listener)
    {
        connect(new ConnectListener() {
            @Override
            public void onConnect(int error) {
                if (error == CONNECT_SUCCESS) {
                    // Deletes the item by its fileId; the listener hears Success only from the
                    // response callback and Fail from the error callback.
                    String url = cloudRoot() + "beta/me/drive/items/" + getFileId(AppFileOneDrive.this);
                    DriveRequests.deleteJson(getActivity(), url, getAccessToken(AppFileOneDrive.this), null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject r) {
                            listener.onResult(Result.Success);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError requestError) {
                            requestError.printStackTrace();
                            listener.onResult(Result.Fail);
                        }
                    });
                } else {
                    log("deleteFile error, code = " + error);
                    listener.onResult(Result.Fail);
                }
            }
        });
    }

    @Override
    public void copyFromRemote(final Context context, final AppFileListener listener)
    {
        connect(new ConnectListener() {
            @Override
            public void onConnect(int error) {
                if (error == CONNECT_SUCCESS) {
                    // The file lands in a folder unique to the parent and item ids; for example,
                    // with parentId "P", fileId "F" and name "a.pdf" the path is <local
                    // root>/Onedrive-P-F/a.pdf.
                    final String downloadPath = getLocalPath(getActivity(), name);
                    File dlFile = new File(downloadPath);
                    File dlPath = dlFile.getParentFile();
                    // Creates that per-item folder before the downloader writes into it.
                    dlPath.mkdirs();

                    final FileDownloader fd = new FileDownloader(getActivity(),
                            getAccessToken(AppFileOneDrive.this),
                            getFileId(AppFileOneDrive.this),
                            downloadPath, 0,
                            new FileDownloader.ProgressListener() {
                                @Override
                                public void onProgress(int nCompletedSize,
                                                       int nFullSize) {
                                    updateProgress(AppFileOneDrive.this, nCompletedSize, nFullSize);
                                }

                                @Override
                                public void onComplete()
                                {
                                    dismissProgress();

                                    // localPath is set only on success, so a later copyToRemote on
                                    // this object uploads the downloaded copy.
                                    localPath = downloadPath;
                                    listener.onResult(Result.Success);
                                }

                                @Override
                                public void onError(Exception exc)
                                {
                                    dismissProgress();
                                    exc.printStackTrace();
                                    com.artifex.solib.a_2.f(downloadPath);
                                    listener.onResult(Result.Fail);
                                }

                                @Override
                                public void onCancelled()
                                {
                                    dismissProgress();
                                    com.artifex.solib.a_2.f(downloadPath);
                                    listener.onResult(Result.Cancel);
                                }
                            });

                    // The transfer starts before the dialog exists, so progress reported before
                    // showProgress is discarded by updateProgress.
                    fd.fetchMetadata();

                    // Cancelling the horizontal dialog calls fd.cancel on the downloader.
                    showProgress(context, context.getString(IdController.getIntstring("sodk_editor_downloading")), new CancelListener() {
                        @Override
                        public void onCancel() {
                            fd.cancel();
                        }
                    }, ProgressDialog.STYLE_HORIZONTAL, true);
                } else {
                    log("copyFromRemote error, code = " + error);
                    dismissProgress();
                    listener.onResult(Result.Fail);
                }
            }
        });
    }

    @Override
    public void copyToRemote(final Context context, final AppFileListener listener)
    {
        connect(new ConnectListener() {
            @Override
            public void onConnect(int error) {
                if (error == CONNECT_SUCCESS) {
                    // The root arrives as "/" but item URLs name it "root", as listChildren's root
                    // URL does.
                    String folderId = getParentId(AppFileOneDrive.this);
                    if (folderId != null && folderId.equals("/"))
                        folderId = "root";
                    // Uploads the file at localPath into folderId under this item's name.
                    final FileUploader fu = new FileUploader(getActivity(), getAccessToken(AppFileOneDrive.this),
                            localPath, folderId,
                            name, 0, new FileUploader.UploadListener() {
                        @Override
                        public void onProgress(int nUploadedSize, int nTotalSize) {
                            updateProgress(AppFileOneDrive.this, nUploadedSize, nTotalSize);
                        }

                        @Override
                        public void onComplete() {
                            dismissProgress();
                            listener.onResult(Result.Success);
                        }

                        @Override
                        public void onError(Exception exc) {
                            dismissProgress();
                            exc.printStackTrace();
                            listener.onResult(Result.Fail);
                        }

                        @Override
                        public void onCancelled() {
                            dismissProgress();
                            listener.onResult(Result.Cancel);
                        }
                    });

                    // Started before showProgress, so early progress is dropped by updateProgress.
                    fu.start();

                    showProgress(context, context.getString(IdController.getIntstring("sodk_editor_uploading")), new CancelListener() {
                        @Override
                        public void onCancel() {
                            fu.cancel();
                        }
                    }, ProgressDialog.STYLE_HORIZONTAL, true);
                }
                else {
                    log(String.format("AppFileOneDrive copyToRemote connection failed %d", error));
                    listener.onResult(Result.Fail);
                }
            }
        });
    }

    @Override
    public void exists(final ExistsListener listener)
    {
        connect(new ConnectListener() {
            @Override
            public void onConnect(int error) {
                if (error == CONNECT_SUCCESS) {
                    String folderId = getParentId(AppFileOneDrive.this);
                    if (folderId != null && folderId.equals("/"))
                        folderId = "root";
                    // Looks the item up by path under its parent; for example, folder "root" and
                    // name "My File.pdf" give items/root:/My%20File.pdf. Any error, including a
                    // network failure, reports false.
                    String url = cloudRoot() + "beta/me/drive/items/" + folderId + ":/" + Uri.encode(name);
                    DriveRequests.getJson(getActivity(), url, getAccessToken(AppFileOneDrive.this), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject r) {
                            listener.onExists(true);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError requestError) {
                            requestError.printStackTrace();
                            listener.onExists(false);
                        }
                    });
                }
                else {
                    log("exists error, code = " + error);
                    listener.onExists(false);
                }
            }
        });
    }

    @Override
    public AppFile enumerateDir(EnumerateListener listener)
    {
        // The callback reads the enumerateListener field, not the parameter, so a later
        // enumerateDir call on this object replaces the listener. The method returns this at once
        // and delivers the results later.
        enumerateListener = listener;

        connect(new ConnectListener() {
            @Override
            public void onConnect(int error) {
                final ArrayList<AppFile> result = new ArrayList<AppFile>();
                if (error == CONNECT_SUCCESS) {

                    // An empty list means an empty folder. null is passed when connecting or the
                    // listing request fails, so callers can tell the two cases apart.
                    listChildren(getFileId(AppFileOneDrive.this), null, result, new Runnable() {
                        @Override
                        public void run() {

                            if (enumerateListener != null) {
                                enumerateListener.onEnumerated(listFailed ? null : result);
                            }
                        }
                    });
                } else {
                    log("enumerateDir error, code = " + error);

                    if (enumerateListener != null)
                        enumerateListener.onEnumerated(null);
                }
            }
        });

        return this;
    }

    @Override
    public String getDisplayPath()
    {
        // folderPath is written by buildPath of the parent, so its first '|' segment is
        // "Onedrive/<parent name>".
        if (folderPath == null)
            return name;
        // For a child listed from folder "Docs", folderPath "Onedrive/Docs|A1|/|Docs" yields
        // "Onedrive/Docs"; items without folderPath show their bare name.
        String[] bits = folderPath.split("\\|");
        if (bits.length >= 1)
            return bits[0];
        else
            return name;
    }

    @Override
    public int getFolderResourceId()
    {
        // A fileId of "/" is the drive root, which gets the cloud icon instead of a folder icon.
        if (fileId != null && fileId.equalsIgnoreCase("/"))
            return IdController.getIntdrawable("sodk_icon_cloud_onedrive");

        return IdController.getIntdrawable("sodk_editor_icon_folder");
    }

    @Override
    public String buildPath()
    {
        // Produces "Onedrive/<name>|<fileId>|<parentId>|<name>"; for example, name "Docs", fileId
        // "A1" and no parent give "Onedrive/Docs|A1|/|Docs".
        String flatString = "Onedrive/" + name;

        if (fileId == null)
            flatString += "|null";
        else
            flatString += ("|" + fileId);

        if (parentId == null)
            flatString += "|/";
        else
            flatString += ("|" + parentId);

        if (name == null)
            flatString += "|null";
        else
            flatString += ("|" + name);

        return flatString;
    }

    @Override
    public String toString()
    {
        // Appends fileId, parentId and mimeType in that order, each followed by '|'; fromString
        // reads them back by position, so the order here and the indexes there must change
        // together.
        String flat_str = AppFile.baseToString(this);

        flat_str += encodeField(fileId);
        flat_str += "|";
        flat_str += encodeField(parentId);
        flat_str += "|";
        flat_str += encodeField(mimeType);
        flat_str += "|";

        return flat_str;
    }

    @Override
    public AppFile fromString(String flatString)
    {
        // The cast needs baseFromString to build an AppFileOneDrive from this string.
        AppFileOneDrive newOneDrive = (AppFileOneDrive)AppFile.baseFromString(flatString);

        // split into main parts
        String[] bits = flatString.split("\\|");

        // grab our fields
        newOneDrive.fileId = decodeField(bits[7]);
        // Indexes 7 to 9 follow the base part, so this relies on baseToString filling indexes 0 to
        // 6.
        newOneDrive.parentId = decodeField(bits[8]);
        newOneDrive.mimeType = decodeField(bits[9]);

        return newOneDrive;
    }

    @Override
    public boolean isSameAs(AppFile appfile)
    {
        if (appfile == null)
            return false;

        // it its a different type, it can't be the same file
        if (getType() != appfile.getType())
            return false;

        // The type check above is what makes this cast hold.
        AppFileOneDrive appOneDrive = (AppFileOneDrive)appfile;

        // Identity rests only on fileId, compared exactly and case-sensitively; an object without
        // an id, such as one made by child(), never matches anything, itself included.
        if (fileId == null)
            return false;

        if (appOneDrive.fileId == null)
            return false;

        if (fileId.compareTo(appOneDrive.fileId) == 0)
            return true;

        return false;
    }

    @Override
    public void rename(String newName, final Context context, final AppFileListener listener)
    {
        String newNameExt = com.artifex.solib.a_2.h(newName);
        final String oldNameExt = com.artifex.solib.a_2.h(getName());

        // If h yields nothing for the new name, the old name's value (when present) is appended
        // after a dot and used for the check below.
        if (newNameExt == null || newNameExt.isEmpty())
        {
            newName = (oldNameExt == null || oldNameExt.isEmpty()) ? newName : newName + "." + oldNameExt;
            newNameExt = oldNameExt;
        }

        // The values are compared ignoring case; on a mismatch the rename is refused with an error
        // message and Fail, and no request is sent.
        if (!newNameExt.equalsIgnoreCase(oldNameExt))
        {
            String msg = String.format(context.getString(IdController.getIntstring("sodk_editor_cant_change_extension")), oldNameExt, newNameExt);
            // The cast requires the given context to be an Activity.
            Utilities.showMessage(
                    (Activity) context,
                    context.getString(IdController.getIntstring("sodk_editor_error")),
                    msg);

            if (listener != null)
            {
                listener.onResult(Result.Fail);
            }
            return;
        }

        final String finalNewName = newName;

        connect(new ConnectListener() {
            @Override
            public void onConnect(int error) {
                if (error == CONNECT_SUCCESS) {
                    String url = cloudRoot() + "beta/me/drive/items/" + getFileId(AppFileOneDrive.this);

                    try {
                        JSONObject postData = new JSONObject();
                        // The PATCH body carries only the new name, for example
                        // {"name":"summary.pdf"}.
                        postData.put("name", finalNewName);

                            DriveRequests.requestJson(getActivity(), Request.Method.PATCH, url, getAccessToken(AppFileOneDrive.this), postData,
                                    new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject res) {
                                    listener.onResult(Result.Success);
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError requestError) {
                                    requestError.printStackTrace();
                                    listener.onResult(Result.Fail);
                                }
                            });
                        // Returning here stops the Fail below from firing once the request is
                        // queued; that Fail is reached only on a connect failure or an exception
                        // while building the request.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                listener.onResult(Result.Fail);
            }
        });
    }

    @Override
    public AppFile child(String name)
    {
        // Files have no children, so this returns null.
        if (!isDir)
            return null;

        // The child has no fileId yet, and its parentId is this folder's id, so an upload or
        // exists check goes to this folder.
        AppFileOneDrive newOneDriveFile = new AppFileOneDrive();

        newOneDriveFile.name = name;
        newOneDriveFile.parentId = fileId;
        newOneDriveFile.folderPath = null;
        newOneDriveFile.localPath = null; // local filepath has changed

        return newOneDriveFile;
    }

    @Override
    public String getLocalPath(Context context, String remoteFilePath)
    {
        // Null ids are written as "null" by string concatenation, so an item without ids maps to
        // <local root>/Onedrive-null-null/<name>.
        return AppFile.getLocalRoot(context) + File.separator
                + "Onedrive"
                + "-" + parentId + "-" + fileId + File.separator + remoteFilePath;
    }
}
