// Stand-in for the viewer SDK's storage entry (pdfreader.file.ui.AppFile), outside code that no
// registry serves: the base of LocalAppFile and the cloud files. It holds the fields they share,
// their listener types, a '|' string form (the "foreign data" kept with a document's state), the
// progress dialog, and the helpers the explorer calls for copying between locations.
package pdfreader.file.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import pdfreader.file.ui.editor.Utilities;

public abstract class AppFile
{
    public enum Result { Success, Fail, Cancel }

    public interface AppFileListener
    {
        void onResult(Result result);
    }

    public interface ExistsListener
    {
        void onExists(boolean exists);
    }

    public interface EnumerateListener
    {
        /** files is null when the location could not be listed. */
        void onEnumerated(ArrayList<AppFile> files);
    }

    public interface LogoutListener
    {
        void onLogout();
    }

    public interface CloudPermissionChecked
    {
        void onPermissionChecked(boolean havePermission);
    }

    /** result 0 means connected. */
    public interface ConnectListener
    {
        void onConnect(int result);
    }

    public interface CancelListener
    {
        void onCancel();
    }

    public interface ProgressListener
    {
        void onProgress(long written, long total);
    }

    /** Counts the bytes written through it and reports them against total. */
    public static class ProgressOutputStream extends FilterOutputStream
    {
        private final long mTotal;
        private final ProgressListener mListener;
        private long mWritten;

        public ProgressOutputStream(long total, OutputStream out, ProgressListener listener)
        {
            super(out);
            mTotal = total;
            mListener = listener;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException
        {
            out.write(b, off, len);
            mWritten += len;
            if (mListener != null)
                mListener.onProgress(mWritten, mTotal);
        }

        @Override
        public void write(int b) throws IOException
        {
            write(new byte[]{(byte) b}, 0, 1);
        }
    }

    /** 1 local, 2 Google Drive, 3 Box, 4 Dropbox, 5 OneDrive. */
    public int type;
    public String name;
    public String path;
    public String displayPath;
    /** The local copy of a cloud file, once fetched. */
    public String localPath;
    public boolean isDir;
    public boolean hasParent;
    public long size;
    public long lastModified;
    public final AppFileDepot.Kind kind;
    public ProgressDialog progressDialog;

    /** The listener of the latest enumerateDir call. */
    public static EnumerateListener enumerateListener;
    /** Cloud folder data kept while browsing; dropped at the root. */
    public static Object cache;

    private static Context sContext;

    protected AppFile()
    {
        kind = isCloud() ? AppFileDepot.Kind.Cloud : AppFileDepot.Kind.Local;
    }

    public abstract boolean isCloud();

    public abstract AppFile enumerateDir(EnumerateListener listener);

    public abstract void rename(String newName, Context context, AppFileListener listener);

    public abstract void deleteFile(Context context, AppFileListener listener);

    public abstract void copyFromRemote(Context context, AppFileListener listener);

    public abstract void copyToRemote(Context context, AppFileListener listener);

    public abstract void exists(ExistsListener listener);

    public abstract AppFile child(String name);

    public abstract AppFile duplicate();

    public abstract AppFile fromString(String str);

    public abstract boolean isSameAs(AppFile other);

    public abstract void Logout(LogoutListener listener);

    public abstract int getFolderResourceId();

    public boolean serviceAvailable()
    {
        return isNetworkAvailable();
    }

    /** Dropbox and Box files keep their name in path. */
    public String getName()
    {
        return name != null ? name : path;
    }

    /** A cloud file once fetched is read from its local copy. */
    public String getPath()
    {
        return getLocalPath();
    }

    public String getFilePath()
    {
        return path;
    }

    public int getType()
    {
        return type;
    }

    public boolean isDirectory()
    {
        return isDir;
    }

    public long getSize()
    {
        return size;
    }

    public long getLastModified()
    {
        return lastModified;
    }

    public String getDisplayPath()
    {
        return displayPath != null ? displayPath : path;
    }

    /** Where the file's bytes are on this device. */
    public String getLocalPath()
    {
        return localPath != null ? localPath : path;
    }

    /** The cache path for a copy of this file named prefix. */
    public String getLocalPath(Context context, String prefix)
    {
        return getLocalRoot(context) + File.separator + prefix;
    }

    public static String getLocalRoot(Context context)
    {
        return new File(context.getCacheDir(), "cloud").getAbsolutePath();
    }

    /** The remote path in the '|' form the cloud files build. */
    public String buildPath()
    {
        return path;
    }

    public boolean isSupported(Context context)
    {
        return Utilities.isDocTypeSupported(context, getName());
    }

    public boolean isVisibleTo(Activity activity)
    {
        return isSupported(activity);
    }

    public int getColor(Context context)
    {
        return Utilities.colorForDocType(context, getName());
    }

    public int getIconResource()
    {
        return Utilities.iconForDocType(getName());
    }

    public int getIconRes()
    {
        return isDir ? getFolderResourceId() : getIconResource();
    }

    @Override
    public String toString()
    {
        return baseToString(this);
    }

    public static String encodeField(String value)
    {
        if (value == null)
            return "-";
        try {
            return "+" + URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decodeField(String field)
    {
        if (field == null || !field.startsWith("+"))
            return null;
        try {
            return URLDecoder.decode(field.substring(1), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seven base fields, each ending in '|'; a subclass appends its own from index 7. */
    public static String baseToString(AppFile f)
    {
        return f.type + "|" + encodeField(f.name) + "|" + encodeField(f.path) + "|"
                + encodeField(f.displayPath) + "|" + f.isDir + "|" + f.size + "|" + f.lastModified + "|";
    }

    /** A new file of the type named in str, with the base fields read from it. */
    public static AppFile baseFromString(String str)
    {
        String[] bits = str.split("\\|");
        AppFile f = newOfType(Integer.parseInt(bits[0]));
        if (f == null)
            return null;
        f.name = decodeField(bits[1]);
        f.path = decodeField(bits[2]);
        f.displayPath = decodeField(bits[3]);
        f.isDir = Boolean.parseBoolean(bits[4]);
        f.size = Long.parseLong(bits[5]);
        f.lastModified = Long.parseLong(bits[6]);
        return f;
    }

    /** A copy of src's base fields in a new file of its type. */
    public static AppFile duplicateBase(AppFile src)
    {
        AppFile f = newOfType(src.type);
        f.name = src.name;
        f.path = src.path;
        f.displayPath = src.displayPath;
        f.localPath = src.localPath;
        f.isDir = src.isDir;
        f.hasParent = src.hasParent;
        f.size = src.size;
        f.lastModified = src.lastModified;
        return f;
    }

    /** The file that toString wrote as foreignData. */
    public static AppFile fromForeignData(String foreignData)
    {
        AppFile f = baseFromString(foreignData);
        return f == null ? null : f.fromString(foreignData);
    }

    private static AppFile newOfType(int type)
    {
        switch (type) {
            case 1:
                return new LocalAppFile();
            case 2:
                return AppFileFactory.getGoogleDriveFile();
            case 3:
                return AppFileFactory.getBoxFile();
            case 4:
                return AppFileFactory.getDropboxFile();
            case 5:
                return AppFileFactory.getOneDriveFile();
            default:
                return null;
        }
    }

    public static void log(String message)
    {
        Log.d("AppFile", message);
    }

    public static void logError(Exception e)
    {
        Log.e("AppFile", String.valueOf(e.getMessage()), e);
    }

    /**
     * The root URL of the storage servers (Drive's and Graph's): the system property
     * pdfreader.cloud.root, else the storage replacement (stubs/cloud/CloudServer) on this
     * machine's port 8080.
     */
    public static String cloudRoot()
    {
        return System.getProperty("pdfreader.cloud.root", "http://127.0.0.1:8080/");
    }

    /** Keeps the application context that the network check needs. */
    public static void prepareCloud(Activity activity)
    {
        sContext = activity.getApplicationContext();
    }

    public static boolean isNetworkAvailable()
    {
        if (sContext == null)
            return false;
        ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Local files need nothing; a cloud file needs the network permission. */
    public static void checkCloudPermission(Activity activity, AppFile file, CloudPermissionChecked checked)
    {
        boolean ok = !file.isCloud()
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
        checked.onPermissionChecked(ok);
    }

    /** Copies file's local bytes to where a file of its name in depot keeps its local copy. */
    public static void copyFileToDepot(Activity activity, AppFile file, AppFile depot, AppFileListener listener)
    {
        AppFile dest = depot.child(file.getName());
        String destPath = dest.isCloud() ? dest.getLocalPath(activity, file.getName()) : dest.getLocalPath();
        new File(destPath).getParentFile().mkdirs();
        boolean ok = com.artifex.solib.a_2.a(file.getLocalPath(), destPath, true);
        listener.onResult(ok ? Result.Success : Result.Fail);
    }

    public void showProgress(Context context, String title, CancelListener cancel)
    {
        showProgress(context, title, cancel, ProgressDialog.STYLE_SPINNER, true);
    }

    /** showNumbers false hides the counts (an upload reports a percentage). */
    public void showProgress(Context context, String title, final CancelListener cancel, int style, boolean showNumbers)
    {
        dismissProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(title);
        progressDialog.setProgressStyle(style);
        if (!showNumbers)
            progressDialog.setProgressNumberFormat(null);
        progressDialog.setCancelable(false);
        if (cancel != null)
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancel.onCancel();
                        }
                    });
        progressDialog.show();
    }

    public void dismissProgress()
    {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }
}
