/*
 * Represents one Google Drive file or folder in the app's file list, and holds the static
 * connection state that all such files share: the current activity, the preferences object, the
 * cached account name, the Drive service, the connected flag and the pending AuthCallback. Every
 * remote operation starts with connect, which routes account-picker and authorization results from
 * BaseActivity into handleActivityResult and then runs connectWith, checkConnection and
 * isAuthorized. Either isAuthorized opens the account picker, or a background probe of the root
 * folder ends in success, an authorization prompt or failure, and the operation's ConnectListener
 * receives 0 or 1. On 0 the operation runs its Drive request on an AsyncTask and answers its own
 * listener from the main thread. Instances serialize as the base pipe-separated fields followed by
 * Drive id, parent id, MIME type and extension.
 */
package pdfreader.file.ui;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pdfreader.file.ui.editor.BaseActivity;
import pdfreader.file.ui.editor.Utilities;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

class AppFileGoogleDrive extends AppFile {
    /**
     * Keys of the ContentValues rows that queryFiles builds and that enumerateDir and isFolderMime
     * read. UploadTask and UploadProgressListener read the "mime" and "gdid" keys as literals, so
     * those two values must not change on their own.
     */
    private static final String NAME = "name";
    private static final String GDID = "gdid";
    private static final String MIME = "mime";
    private static final String SIZE = "size";
    private static final String DATE = "date";
    private static final String PRNT = "prnt";

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Maps a Drive MIME type to the extension the file gets locally and in the icon, color and
     * support checks. Each of the three Google-native types maps to the Office format that
     * convertGoogleMime exports it as, so a Google Doc is saved as docx. Lookup is an exact,
     * case-sensitive key match, and a type missing here leaves extension null so those checks fall
     * back to the file name.
     */
    private static final Map<String, String> mimeToExtensionMap = new HashMap<String, String>();

    static {
        mimeToExtensionMap.put("application/vnd.google-apps.document","docx");
        mimeToExtensionMap.put("application/vnd.google-apps.spreadsheet","xlsx");
        mimeToExtensionMap.put("application/vnd.google-apps.presentation","pptx");

        mimeToExtensionMap.put("application/vnd.ms-word.document.macroenabled.12","docm");
        mimeToExtensionMap.put("application/vnd.openxmlformats-officedocument.wordprocessingml.template", "dotx");
        mimeToExtensionMap.put("application/vnd.ms-word.template.macroenabled.12", "dotm");

        mimeToExtensionMap.put("application/vnd.ms-excel.sheet.macroenabled.12","xlsm");
        mimeToExtensionMap.put("application/vnd.openxmlformats-officedocument.spreadsheetml.template", "xltx");
        mimeToExtensionMap.put("application/vnd.ms-excel.template.macroenabled.12", "xltm");


        mimeToExtensionMap.put("application/vnd.ms-powerpoint", "pps");
        mimeToExtensionMap.put("application/vnd.ms-powerpoint.presentation.macroenabled.12", "pptm");
        mimeToExtensionMap.put("application/vnd.openxmlformats-officedocument.presentationml.template", "potx");
        mimeToExtensionMap.put("application/vnd.ms-powerpoint.template.macroenabled.12", "potm");
        mimeToExtensionMap.put("application/vnd.openxmlformats-officedocument.presentationml.slideshow", "ppsx");
        mimeToExtensionMap.put("application/vnd.ms-powerpoint.slideshow.macroenabled.12", "ppsm");

    }

    /**
     * Returns the static map itself as a raw Map, so callers cast values to String, and any change
     * made through it affects every later lookup.
     */
    public static Map getMimeExtensionMap() { return mimeToExtensionMap;}

    /**
     * Background job of the current rename, delete, download or upload on this file; the progress
     * dialog's cancel listener cancels whatever is stored here.
     */
    private AsyncTask task;

    /**
     * Drive file id. The top folder uses the id "root", which queryFiles and getFolderResourceId
     * treat specially; it is null for an entry made by child that does not exist remotely yet.
     */
    private String googleId;
    /**
     * Drive id of the containing folder, which is where a child, an upload or an exists check is
     * placed or searched.
     */
    private String parentId;
    /**
     * Drive MIME type from the listing; DownloadTask chooses export or plain download from it.
     */
    private String mimeType;
    /**
     * Derived from mimeType through the map; appended to the local path and to the name in the
     * support check.
     */
    private String extension;

    /**
     * Puts the object into a blank remote-file state whose Drive id is url; name, paths, size,
     * date, parent, MIME type and extension are all cleared.
     */
    private void reset(String url) {
        type = 2;
        name = null;
        localPath = null;
        path = null;
        isDir = false;
        size = 0;
        lastModified = 0;
        googleId = url;
        parentId = null;
        mimeType = null;
        extension = null;
    }

    /**
     * Static accessors give the callback and task classes of this package access to the private
     * per-file fields; each setter returns the value it has just stored.
     */
    public static AsyncTask getTask(AppFileGoogleDrive appFileGoogleDrive)
    { return appFileGoogleDrive.task; }

    public static AsyncTask setTask(AppFileGoogleDrive appFileGoogleDrive, AsyncTask t)
    { return appFileGoogleDrive.task = t; }

    public static String getMimeTypeOf(AppFileGoogleDrive appFileGoogleDrive)
    { return appFileGoogleDrive.mimeType; }

    public static String setMimeType(
            AppFileGoogleDrive appFileGoogleDrive, String mType)
    { return appFileGoogleDrive.mimeType = mType; }

    public static String getParentId(AppFileGoogleDrive appFileGoogleDrive)
    { return appFileGoogleDrive.parentId; }
    public static String setParentId(
            AppFileGoogleDrive appFileGoogleDrive, String pId)
    { return appFileGoogleDrive.parentId = pId; }

    public static String setExtension(AppFileGoogleDrive appFileGoogleDrive, String ext)
    { return appFileGoogleDrive.extension = ext; }

    /**
     * Holds a SharedPreferences before Android N, or the object returned by
     * Utilities.getPreferencesObject from N on. loadPreferences sets it, and saveAccount and
     * getAccount cast or pass it using the same SDK test.
     */
    private static Object mSharedPrefs = null;
    private static final String GOOGLE_PREF_ACC_NAME = "account_name";
    /**
     * In-memory copy of the saved account name, filled lazily by getAccount and updated by
     * saveAccount; null when none is loaded or saved.
     */
    private static String mGoogleCurrentAccount = null;

    /**
     * Shared Drive client, replaced each time isAuthorized finds an account; while it is null,
     * queryFiles returns no rows and checkConnection does not probe.
     */
    private static Drive mGoogleDriveService = null;

    public static Drive getDriveService() { return mGoogleDriveService; }
    
    public static String getGoogleId(AppFileGoogleDrive appFileGoogleDrive)
    { return appFileGoogleDrive.googleId; }
    public static String setGoogleId(AppFileGoogleDrive appFileGoogleDrive, String id)
    { return appFileGoogleDrive.googleId = id; }

    /**
     * True after the root probe in checkConnection succeeds or gets a 404, or after an account is
     * picked; checkConnection clears it before each probe, and queryFiles returns nothing while it
     * is false.
     */
    private static boolean mConnected = false;
    /**
     * Activity current at the last connect or Logout; authorization screens are started from it,
     * and DownloadTask uses it as the context for the local path.
     */
    private static Activity mActivity = null;

    public static Activity getActivity() { return mActivity; }
    
    /**
     * Sets type code 2, the value isSameAs compares before casting another file to this class.
     */
    public AppFileGoogleDrive()
    {
        super();
        type = 2;
    }

    public static boolean isConnected() { return mConnected; }
    public static boolean setConnected(boolean flag) { return mConnected = flag; }

    /**
     * url is the Drive id; reset clears everything else before name, folder flag and hasParent are
     * applied.
     */
    public AppFileGoogleDrive(String url, String name, boolean isfolder, boolean hasParent)
    {
        super();
        reset(url);
        this.name = name;
        isDir = isfolder;
        this.hasParent = hasParent;
    }

    @Override
    public boolean isCloud()
    {
        return true;
    }

    @Override
    public boolean serviceAvailable()
    {
        return true;
    }

    /**
     * Passes a probe failure to handleAuthError, which answers the callback stored by connectWith,
     * so a connect must already be under way.
     */
    public static void reportError(Exception e) {
        handleAuthError(e);
    }

    /**
     * Connects for one operation and reports 0 (connected) or 1 (failed) to callback. The result
     * handler is installed before connectWith because the flow may open the account picker (1001)
     * or an authorization screen (1002), whose results return through BaseActivity. Both outcomes
     * remove the handler, so later activity results go back to normal handling. When a screen is
     * opened, callback is answered only after handleActivityResult finishes the flow.
     */
    private void connect(final ConnectListener callback)
    {
        mActivity = BaseActivity.getCurrentActivity();
        loadPreferences();

        BaseActivity.setResultHandler(new BaseActivity.ResultHandler() {
            @Override
            public boolean handle(int requestCode, int resultCode, Intent data) {
                // 1001: account picker result, 1002: authorization result
                if(requestCode == 1001 || requestCode == 1002) {
                    handleActivityResult(requestCode, resultCode, data);
                    return true;
                }
                return false;
            }
        });

        connectWith(new AuthCallback() {
            @Override
            public void onSuccess() {
                BaseActivity.setResultHandler(null);
                callback.onConnect(0);
            }

            @Override
            public void onError(Exception e) {
                BaseActivity.setResultHandler(null);
                callback.onConnect(1);
            }
        });
    }

    /**
     * Public entry to isAuthorized. With no saved account it opens the account picker and returns
     * false; otherwise it rebuilds the Drive service and returns true.
     */
    public static boolean checkAuthorized() { return isAuthorized(); }

    /**
     * baseFromString reads the base fields. This relies on baseToString writing seven pipe-ended
     * fields, so that items 7 to 10 of the split are the four fields toString appends, in the same
     * order.
     */
    @Override
    public AppFile fromString(String string)
    {
        AppFileGoogleDrive appFile = (AppFileGoogleDrive) baseFromString(string);
        String bits[] = string.split("\\|");
        appFile.googleId = decodeField(bits[7]);
        appFile.parentId = decodeField(bits[8]);
        appFile.mimeType = decodeField(bits[9]);
        appFile.extension = decodeField(bits[10]);

        return appFile;
    }

    /**
     * Each extra field is encoded and closed by "|", matching the split in fromString.
     */
    @Override
    public String toString()
    {
        String str = "";

        str += baseToString(this);

        str += encodeField(googleId) + "|";
        str += encodeField(parentId) + "|";
        str += encodeField(mimeType) + "|";
        str += encodeField(extension) + "|";

        return str;
    }

    /**
     * duplicateBase copies the base fields and the four Drive fields are copied here; the running
     * task is not copied.
     */
    @Override
    public AppFile duplicate()
    {
        AppFileGoogleDrive af = (AppFileGoogleDrive)duplicateBase(this);

        af.googleId = googleId;
        af.parentId = parentId;
        af.mimeType = mimeType;
        af.extension = extension;

        return af;
    }

    /**
     * Returns rows for the children of parent; when name is given, only rows whose name equals it.
     * Connection problems and request errors both yield an empty list.
     */
    public static ArrayList<ContentValues> listFiles(String parent, String name) {
        return queryFiles(parent, name);
    }

    public static ArrayList<ContentValues> listChildren(String parent) {
        return queryChildren(parent);
    }

    private static ArrayList<ContentValues> queryChildren(String parent) {
        return queryFiles(parent, null);
    }

    /**
     * Builds a Drive query and reads every page into ContentValues rows keyed by the constants
     * above. When there is no service or no confirmed connection it returns an empty list without
     * making any request.
     */
    private static ArrayList<ContentValues> queryFiles(String parent, String name) {
        ArrayList<ContentValues> results = new ArrayList<ContentValues>();

        if (mGoogleDriveService == null)
            return results;

        if (!mConnected)
            return results;

        ContentValues cv;
        try {
            String q;
            // For the top folder, items shared with the user are listed alongside its own
            // children, and trashed items are always excluded. Example: parent "root" gives
            // (sharedWithMe or 'root' in parents) and trashed = false.
            if (parent.equalsIgnoreCase("root"))
                q = "(sharedWithMe or '" + parent + "' in parents) and trashed = false";
            else
                q = "'" + parent + "' in parents and trashed = false";

            if (name != null) {
                // escape backslashes and quotes for the Drive query syntax
                q += " and name = '" + name.replace("\\", "\\\\").replace("'", "\\'") + "'";
            }

            // fields limits each response to the six properties read below plus the page token;
            // each page holds at most 250 entries.
            Drive.Files.List queryReq = mGoogleDriveService.files().list()
                    .setQ(q)
                    .setFields("files(id, name, modifiedTime, size, mimeType, parents),nextPageToken")
                    .setPageSize(250);

            if (queryReq == null)
                return results;

            String pt = null;
            // Follows page tokens until Drive returns none or an empty one; 600 matches, for
            // instance, can arrive as pages of 250, 250 and 100, all added to the same list.
            do {
                FileList fileList = queryReq.execute();
                if (fileList != null) {
                    for (File file : fileList.getFiles()) {
                        cv = new ContentValues();
                        cv.put(NAME, file.getName());
                        cv.put(GDID, file.getId());
                        cv.put(MIME, file.getMimeType());
                        cv.put(SIZE, file.getSize());
                        // getModifiedTime().getValue() gives milliseconds since the epoch. PRNT
                        // records the folder that was queried, not the file's own parents list.
                        cv.put(DATE, file.getModifiedTime().getValue());
                        cv.put(PRNT, parent);
                        results.add(cv);
                    }
                    pt = fileList.getNextPageToken();
                    queryReq.setPageToken(pt);
                }
            } while (pt != null && pt.length() > 0);
        } catch (Exception e) {
            // Every failure, including authorization errors, is only logged, and rows from pages
            // already read stay in the result.
            logError(e);
        }

        return results;
    }

    /**
     * Saves account as the current one; null forgets it, so the next connect opens the account
     * picker. mSharedPrefs must already be set.
     */
    public static void setAccount(String account) {
        saveAccount(account);
    }

    /**
     * Compares case-insensitively with the Drive folder type; a row with no MIME type counts as a
     * file.
     */
    private static boolean isFolderMime(ContentValues cv) {
        String mimeType = cv.getAsString(MIME);
        return mimeType != null && mimeType.equalsIgnoreCase("application/vnd.google-apps.folder");
    }

    public static boolean isFolder(ContentValues cv)
    { return isFolderMime(cv); }

    /**
     * Guesses the type from the extension of path through Android's MimeTypeMap, for example
     * "/docs/a.pdf" gives "application/pdf", and returns null when the extension is unknown.
     * UploadTask uses it as the content type and the default remote type.
     */
    public static String getMimeType(String path) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * For 1001, the account picker, a returned account name is saved. If an account is then
     * available, the service is built and the requestor succeeds without a root probe; otherwise
     * isAuthorized has already reopened the picker and the requestor gets onError(null). For 1002,
     * the authorization screen, OK reruns the whole check. Other codes are ignored. mRequestor
     * must be set, which connectWith does.
     */
    public static void handleActivityResult(final int requestCode, int resultCode, Intent data) {
        String m;
        switch (requestCode) {
            case 1001:
                if (data != null) {
                    if (data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) != null)
                        saveAccount(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));

                    if (isAuthorized()) {
                        mConnected = true;
                        mRequestor.onSuccess();
                        return;
                    } else {
                        m = "act result - NO ACCOUNT";
                    }
                } else {
                    m = "connFail - UNSPECD 1";
                }
                log(m);
                mRequestor.onError(null);
                break;
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    // The retry reports its outcome to the requestor that started the flow.
                    connectWith(mRequestor);
                } else {
                    log("act result - NO AUTH");
                    mRequestor.onError(null);
                }
                break;
        }
    }

    /**
     * Maps the three Google-native types to the Office types passed to Drive export and returns
     * any other type unchanged. These match docx, xlsx and pptx in mimeToExtensionMap, so the
     * exported bytes fit the local extension.
     */
    private String convertGoogleMime(String mime) {
        String nmime;
        nmime = mime;
        if(mime.equalsIgnoreCase("application/vnd.google-apps.document") )
            nmime = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        else if (mime.equalsIgnoreCase("application/vnd.google-apps.spreadsheet") )
            nmime = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        else if (mime.equalsIgnoreCase("application/vnd.google-apps.presentation")  )
            nmime = "application/vnd.openxmlformats-officedocument.presentationml.presentation";

        return nmime;
    }

    /**
     * Static route from DownloadTask to the instance method.
     */
    public static String convertMime(AppFileGoogleDrive googleDrive, String mimeT)
    {  return googleDrive.convertGoogleMime(mimeT); }

    /**
     * Stores the account and updates the cached value; null clears it. mSharedPrefs must already
     * be set, which connect and Logout do.
     */
    private static void saveAccount(String accountName) {
        // Both branches write the name under GOOGLE_PREF_ACC_NAME and set the cache at once.
        // Before Android N the preferences are edited directly and apply writes them
        // asynchronously; from N on, Utilities performs the write.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            SharedPreferences.Editor editor = ((SharedPreferences) mSharedPrefs).edit();
            mGoogleCurrentAccount = accountName;
            editor.putString(GOOGLE_PREF_ACC_NAME, accountName).apply();
        } else
            Utilities.setStringPreference(mSharedPrefs, GOOGLE_PREF_ACC_NAME, mGoogleCurrentAccount = accountName);
    }

    /**
     * Reads the cache first and falls back to preferences. When no account is saved the cache
     * stays null, so each call rereads preferences.
     */
    private static String getAccount() {
        String acc;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            acc = mGoogleCurrentAccount;
            if (acc == null) {
                acc = ((SharedPreferences) mSharedPrefs).getString(GOOGLE_PREF_ACC_NAME, null);
                mGoogleCurrentAccount = acc;
            }
        } else {
            acc = mGoogleCurrentAccount;
            if (acc == null) {
                acc = Utilities.getStringPreference(mSharedPrefs, GOOGLE_PREF_ACC_NAME, null);
                mGoogleCurrentAccount = acc;
            }
        }
        return acc;
    }

    /**
     * Receives the end of one connection attempt. Only one is kept, in mRequestor, and a new
     * connectWith replaces it, so outcomes go to the latest requester.
     */
    public static interface AuthCallback {

        void onSuccess();

        void onError(Exception e);
    }

    private static AuthCallback mRequestor = null;

    /**
     * isAuthorized runs first. Without an account it opens the picker and nothing more happens
     * here; the flow continues in handleActivityResult. With an account and a service, it clears
     * mConnected and fetches the root folder's name on a background thread to test the credential.
     */
    private static void checkConnection() {
        isAuthorized();
        if (getAccount() != null && mGoogleDriveService != null) {
            mConnected = false;

            new AsyncTask<Void, String, Exception>() {

                boolean hadError = false;

                @Override
                protected Exception doInBackground(Void... params) {

                    try {
                        mGoogleDriveService.files().get("root")
                                .setFields("name")
                                .execute();

                        // Getting here means the request was authorized.
                        setConnected(true);
                    } catch (final UserRecoverableAuthIOException e) {
                        // These two are caught before IOException, which they extend, so they
                        // reach onPostExecute instead of being swallowed there.
                        return e;
                    } catch (final GoogleAuthIOException e) {
                        return e;
                    } catch (final IOException e) {
                        // A 404 for root still shows the call was authorized, so it counts as
                        // connected. Other I/O errors leave mConnected false and return null.
                        if ((e instanceof GoogleJsonResponseException) && (HttpURLConnection.HTTP_NOT_FOUND == ((GoogleJsonResponseException) e).getStatusCode())) {
                            setConnected(true);
                        }
                    } catch (Exception e) {
                        // Any other exception sets hadError, which makes onPostExecute forget the
                        // account and reopen the account picker.
                        logError(e);
                        hadError = true;
                    }

                    return null;
                }

                // Runs on the main thread. When connected, the requestor succeeds. With hadError,
                // the account is cleared and the picker reopened, and the result arrives through
                // request 1001. Otherwise the returned exception, or null for a non-auth I/O
                // error, goes to handleAuthError.
                @Override
                protected void onPostExecute(Exception e) {
                    super.onPostExecute(e);

                    if(isConnected()) {
                        notifyConnected();
                    } else {
                        if(hadError) {
                            setAccount(null);
                            checkAuthorized();
                        } else
                            reportError(e);
                    }
                }

            }.execute();
        }
    }

    /**
     * A null or non-recoverable exception ends the attempt with onError. A recoverable one starts
     * its consent screen with request 1002, and handleActivityResult then reruns the check on OK
     * or reports the error otherwise.
     */
    private static void handleAuthError(Exception e) {
        String m;
        if(e == null) {
            m = "connFail - UNSPECD 1";
            log(m);
            mRequestor.onError(e);
            return;
        }
        Intent intent;
        if (e instanceof UserRecoverableAuthIOException) {
            m = "connFail - has res";
            log(m);
            intent = ((UserRecoverableAuthIOException) e).getIntent();
            getActivity().startActivityForResult(intent, 1002);
        } else {
            if (e instanceof GoogleAuthIOException) {
                m = "connFail - SHA1?";
                log(m);
                m = e.getMessage();
            } else {
                m = "connFail - UNSPECD 2";
                log(m);
            }
            mRequestor.onError(e);
        }
    }
    
    /**
     * Without an account, starts the account picker (request 1001) and returns false. With one,
     * builds the Drive service on the account's credential, pointed at the storage server's root
     * URL. Sign-in is the CloudSignIn stand-in.
     */
    private static boolean isAuthorized() {
        String account = getAccount();
        if (account == null) {
            getActivity().startActivityForResult(CloudSignIn.intent(getActivity()), 1001);
            return false;
        }
        // A new transport and client are built on every call, so mGoogleDriveService always uses
        // the latest account.
        mGoogleDriveService = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(),
                CloudSignIn.google(account)).setRootUrl(cloudRoot()).setApplicationName("pdfreader").build();
        return true;
    }

    /**
     * mRequestor is set before checkConnection because every outcome, including those that come
     * back through handleActivityResult, reports through it.
     */
    private static void connectWith(AuthCallback requestor)
    {
        mRequestor = requestor;
        checkConnection();
    }

    /**
     * Reports success to the pending requestor; it is public so code outside this class can
     * complete a connection.
     */
    public static void notifyConnected() {
        onConnectSuccess();
    }

    private static void onConnectSuccess() {
        log("CONNECTED TO: " + getAccount());
        mRequestor.onSuccess();
    }

    /**
     * mActivity must be set first, as connect and Logout do. Chooses the preferences object type
     * with the same SDK test that saveAccount and getAccount use.
     */
    private static void loadPreferences()
    {
        Context context = mActivity.getApplicationContext();

        mSharedPrefs =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.N ?
                PreferenceManager.getDefaultSharedPreferences(context) :
                        Utilities.getPreferencesObject(context, PreferenceManager.getDefaultSharedPreferencesName(context));
    }

    /**
     * Clears the saved and cached account and calls the listener at once; the next connect finds
     * no account and opens the picker.
     */
    @Override
    public void Logout(final LogoutListener listener)
    {
        mActivity = BaseActivity.getCurrentActivity();
        loadPreferences();

        saveAccount(null);
        
        listener.onLogout();
    }

    /**
     * Returns null for a plain file. For a folder it returns a new entry with the given name, this
     * folder's id as parentId and no Drive id yet, so UploadTask and exists place and look it up
     * by parent and name.
     */
    @Override
    public AppFile child(String name)
    {
        if (!isDir)
            return null;

        AppFileGoogleDrive af = new AppFileGoogleDrive();
        af.name = name;
        af.parentId = googleId;
        af.path = null;
        af.localPath = null;
        return af;
    }

    /**
     * Stores listener, connects, then lists this folder's children on a background thread and
     * delivers the built entries on the main thread, returning this at once. On a connection
     * failure the listener gets null, while an empty or failed listing gives an empty list.
     */
    @Override
    public AppFile enumerateDir(final EnumerateListener listener)
    {
        enumerateListener = listener;

        connect(new ConnectListener() {
            @Override
            public void onConnect(int resultCode) {
                if (resultCode == 0) {
                    final ArrayList<AppFile> appFiles = new ArrayList<AppFile>();

                    new AsyncTask<Void, String, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {

                            for (ContentValues cv : listChildren(googleId)) {
                                String gid = cv.getAsString(GDID);
                                String nm = cv.getAsString(NAME);
                                String mimeType = cv.getAsString(MIME);
                                String prnt = cv.getAsString(PRNT);
                                // A missing size or date becomes 0.
                                long fsize = cv.getAsLong(SIZE) != null ? cv.getAsLong(SIZE) : 0;

                                boolean isFolder = isFolderMime(cv);
                                long lastModified = cv.getAsLong(DATE) != null ? cv.getAsLong(DATE) : 0;

                                AppFileGoogleDrive googleDriveFile = new AppFileGoogleDrive();
                                googleDriveFile.name = nm;
                                googleDriveFile.isDir = isFolder;
                                googleDriveFile.googleId = gid;
                                googleDriveFile.size = fsize;
                                googleDriveFile.lastModified = lastModified;
                                googleDriveFile.mimeType = mimeType;
                                googleDriveFile.parentId = prnt;
                                googleDriveFile.extension = (String) getMimeExtensionMap().get(mimeType);
                                // The path is built last because buildPath reads name, googleId
                                // and parentId.
                                googleDriveFile.path = googleDriveFile.buildPath();

                                appFiles.add(googleDriveFile);
                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            if (enumerateListener != null)
                                enumerateListener.onEnumerated(appFiles);
                        }

                        @Override
                        protected void onProgressUpdate(String... values) {
                            super.onProgressUpdate(values);
                        }
                    }.execute();
                } else {
                    log(String.format("AppFileGoogleDrive enumerateDir connection failed %d", resultCode));
                    if (enumerateListener != null)
                        enumerateListener.onEnumerated(null);
                }
            }
        });

        return this;
    }

    /**
     * Uses the MIME-derived extension when it is known; otherwise the color is chosen from the
     * name.
     */
    @Override
    public int getColor(Context context)
    {
        String ex;

        if ((ex = extension) == null)
            return Utilities.colorForDocType(context, getName());

        return Utilities.colorForDocExt(context, ex);
    }

    @Override
    public int getIconResource()
    {
        String ex;

        if ((ex = extension) == null)
            return Utilities.iconForDocType(getName());

        return Utilities.iconForDocExt(ex);
    }

    /**
     * With a known extension, the name is tested with it added: a Google spreadsheet named
     * "Budget" has extension xlsx and is tested as "Budget.xlsx".
     */
    @Override
    public boolean isSupported(Context context)
    {
        String ex;
        if((ex = extension) == null)
            return Utilities.isDocTypeSupported(context, getName());

        String s = getName() + "." + ex;

        return Utilities.isDocTypeSupported(context, s);
    }

    /**
     * Type codes are compared first, so the cast is only applied to a file with this class's type
     * code. Drive ids decide when both are known; otherwise the buildPath strings, which hold
     * name, id and parent id, must match.
     */
    @Override
    public boolean isSameAs(AppFile file)
    {
        if (file == null)
            return false;

        if (getType() != file.getType())
            return false;

        AppFileGoogleDrive other = (AppFileGoogleDrive) file;
        if (googleId == null || other.googleId == null)
            return buildPath().equals(other.buildPath());
        return googleId.compareTo(other.googleId) == 0;
    }

    @Override
    public void rename(final String newname, Context context, final AppFileListener listener)
    {
        // If nex is null or empty, ext (when present) is appended to newname. Otherwise nex must equal ext,
        // ignoring case, or the rename is refused with a message and Fail.
        final String ext = com.artifex.solib.a_2.h(getName());
        String nex = com.artifex.solib.a_2.h(newname);
        String s;

        if (nex == null || nex.isEmpty()) {
            s = (ext == null || ext.isEmpty()) ? newname : newname + "." + ext;
            nex = ext;
        } else
            s = newname;

        if (nex != null && !(nex.equalsIgnoreCase(ext))) {
            // Not allowed to change the extension
            String fmt = context.getString(IdController.getIntstring("sodk_editor_cant_change_extension"));
            String m = String.format(fmt, ext, nex);
            Utilities.showMessage((Activity)context, context.getString(IdController.getIntstring("sodk_editor_error")), m);
            if (listener != null)
                listener.onResult(Result.Fail);
            return;
        }

        // s is the final name sent to Drive.
        final String name = s;
        connect(new ConnectListener() {
            @Override
            public void onConnect(int resultCode) {
                if (resultCode == 0) {

                    showProgress(context, context.getString(IdController.getIntstring("sodk_editor_renaming")),
                            new CancelListener() {
                                @Override
                                public void onCancel() {
                                    // cancel(true) may interrupt the running request, after which
                                    // the task reports Cancel from onCancelled.
                                    task.cancel(true);
                                }
                            });

                    // Store off the task so it can be stopped if canceled
                    task = new AsyncTask<Void, Integer, Void>() {
                        boolean succeeded = false;

                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                // Only the name is set in the metadata, so the update changes the
                                // name and keeps content and parents.
                                File fileMetadata = new File();
                                fileMetadata.setName(name);

                                File file = getDriveService().files().update(getGoogleId(AppFileGoogleDrive.this), fileMetadata)
                                        .execute();
                                // Any IOException leaves succeeded false, which onPostExecute
                                // reports as Fail.
                                if (file != null)
                                    succeeded = true;

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onCancelled() {
                            listener.onResult(Result.Cancel);
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            dismissProgress();
                            if (succeeded)
                                listener.onResult(Result.Success);
                            else
                                listener.onResult(Result.Fail);
                        }

                        @Override
                        protected void onProgressUpdate(Integer... values) {
                            progressDialog.setProgress(values[0]);
                            super.onProgressUpdate(values);
                        }
                    }.execute();
                } else {
                    log(String.format("AppFileGoogleDrive rename connection failed %d", resultCode));
                    listener.onResult(Result.Fail);
                }
            }
        });
    }

    /**
     * Local copy path is <local root>/GoogleDrive-<parent id>-<Drive id>/<prefix>[.<extension>],
     * and the ids in the folder name keep same-named files from different folders apart. Example:
     * parent "p1", id "f9", prefix "Plan" and extension "docx" give
     * <root>/GoogleDrive-p1-f9/Plan.docx; a null id is written as "null".
     */
    @Override
    public String getLocalPath(Context context, String prefix)
    {
        String filePath = getLocalRoot(context) +
                java.io.File.separator +
                "GoogleDrive-" +
                pathComponent(parentId) +
                "-" +
                pathComponent(googleId) +
                java.io.File.separator +
                pathComponent(prefix);

        if (extension != null)
            filePath += "." + extension;

        return filePath;
    }

    /**
     * Makes a value fit in one path segment: slashes, backslashes and the platform separator
     * become "_", and "." or ".." become "_" or "__". Example: "a/b" gives "a_b". Null stays null.
     */
    private static String pathComponent(String s)
    {
        if (s == null)
            return null;
        String c = s.replace('/', '_').replace('\\', '_')
                .replace(java.io.File.separatorChar, '_');
        if (c.equals(".") || c.equals(".."))
            c = c.replace('.', '_');
        return c;
    }

    /**
     * Connects, then ExistsCallback searches the parent folder for this name.
     */
    @Override
    public void exists(final ExistsListener listener)
    {
        connect(new ExistsCallback(this, listener));
    }

    /**
     * The format is "Google Drive/<name>|<id>|<parent id>|<name>", with missing values written as
     * "null"; getDisplayPath shows the part before the first "|", and isSameAs compares whole
     * strings. Example: name "Notes", id "x1" and parent "root" give "Google
     * Drive/Notes|x1|root|Notes".
     */
    @Override
    public String buildPath()
    {
        String path = "Google Drive";

        String p = path + "/" + name;
        if (googleId == null)
            p += "|null";
        else
            p += "|" + googleId;
        if (parentId == null)
            p += "|null";
        else
            p += "|" + parentId;
        if (name == null)
            p += "|null";
        else
            p += "|" + name;

        return p;
    }

    /**
     * Returns the readable part of path before the first "|", such as "Google Drive/Notes", or
     * just the name when there is no path.
     */
    @Override
    public String getDisplayPath()
    {
        String s = path;
        if (s == null)
            return name;
        String pieces[] = s.split("\\|");
        if (pieces.length >= 1)
            return pieces[0];
        return name;
    }

    /**
     * The top folder (id "root", in any case) gets the Google Drive icon, and every other folder
     * gets the generic folder icon.
     */
    @Override
    public int getFolderResourceId()
    {
        String id = googleId;
        String res;
        if (id.equalsIgnoreCase("root"))
            res = "sodk_icon_cloud_googledrive";
        else
            res = "sodk_editor_icon_folder";

        return IdController.getIntdrawable(res);
    }

    /**
     * Connects and hands the upload of localPath to CopyToRemoteCallback and UploadTask.
     */
    @Override
    public void copyToRemote(Context context, final AppFileListener listener)
    {
        connect(new CopyToRemoteCallback(this, context, listener));
    }

    /**
     * Connects and hands the download to CopyFromRemoteCallback and DownloadTask, which sets
     * localPath on success.
     */
    @Override
    public void copyFromRemote(Context context, final AppFileListener listener)
    {
        connect(new CopyFromRemoteCallback(this, context, listener));
    }

    /**
     * Drive's files.delete removes the file permanently without moving it to the trash; progress
     * and cancelling work as in rename.
     */
    @Override
    public void deleteFile(final Context context, final AppFileListener listener)
    {
        connect(new ConnectListener() {
            @Override
            public void onConnect(int resultCode) {
                if (resultCode == 0) {
                    showProgress(context, context.getString(IdController.getIntstring("sodk_editor_deleting")),
                            new CancelListener() {
                                @Override
                                public void onCancel() {
                                    task.cancel(true);
                                }
                            });

                    // Store off the task so it can be stopped if canceled
                    task = new AsyncTask<Void, Integer, Void>() {
                        boolean succeeded = false;

                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                // Drive answers a delete with no content, so returning is the success.
                                getDriveService().files().delete(getGoogleId(AppFileGoogleDrive.this)).execute();
                                succeeded = true;

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onCancelled() {
                            listener.onResult(Result.Cancel);
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            dismissProgress();
                            if (succeeded)
                                listener.onResult(Result.Success);
                            else
                                listener.onResult(Result.Fail);
                        }

                        @Override
                        protected void onProgressUpdate(Integer... values) {
                            progressDialog.setProgress(values[0]);
                            super.onProgressUpdate(values);
                        }
                    }.execute();
                } else {
                    log(String.format("AppFileGoogleDrive deleteFile connection failed %d", resultCode));
                    listener.onResult(Result.Fail);
                }
            }
        });
    }
}
