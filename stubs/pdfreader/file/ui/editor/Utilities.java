// Stand-in for the viewer SDK's helpers (pdfreader.file.ui.editor.Utilities), outside code that no
// registry serves: message dialogs and the app's registered data-leak (print/export) handlers.
package pdfreader.file.ui.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import pdfreader.file.ui.IdController;

public class Utilities
{
    private static Object sDataLeakHandlers;

    public static void showMessage(Activity activity, String title, String body)
    {
        if (activity == null || activity.isFinishing())
            return;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void setDataLeakHandlers(Object handlers)
    {
        sDataLeakHandlers = handlers;
    }

    public static Object getDataLeakHandlers()
    {
        return sDataLeakHandlers;
    }

    private static final String[] SUPPORTED = {"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt"};
    private static String sFileStateForPrint;

    /** Shows a message; whenDone runs once it is dismissed. */
    public static void showMessageAndWait(Activity activity, String title, String body, final Runnable whenDone)
    {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(body)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (whenDone != null)
                            whenDone.run();
                    }
                })
                .show();
    }

    public static void yesNoMessage(Activity activity, String title, String body, String yes, String no,
                                    final Runnable onYes, final Runnable onNo)
    {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(body)
                .setCancelable(false)
                .setPositiveButton(yes, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (onYes != null)
                            onYes.run();
                    }
                })
                .setNegativeButton(no, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (onNo != null)
                            onNo.run();
                    }
                })
                .show();
    }

    public static void hideKeyboard(Activity activity)
    {
        View focus = activity.getCurrentFocus();
        hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(Activity activity, View view)
    {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /** Screens narrower than 600dp are phones. */
    public static boolean isPhoneDevice(Context context)
    {
        return context.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    public static boolean isChromebook(Context context)
    {
        return context.getPackageManager().hasSystemFeature("org.chromium.arc.device_management");
    }

    public static int convertDpToPixel(int dp)
    {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static File getDownloadDirectory(Context context)
    {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static File getRootDirectory(Context context)
    {
        return Environment.getExternalStorageDirectory();
    }

    /** The root of a removable card, or null when there is none. */
    public static String getSDCardPath(Context context)
    {
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null || !Environment.isExternalStorageRemovable(dir))
                continue;
            String path = dir.getAbsolutePath();
            int android = path.indexOf("/Android/");
            return android > 0 ? path.substring(0, android) : path;
        }
        return null;
    }

    private static String extension(String name)
    {
        return com.artifex.solib.a_2.h(name).toLowerCase(Locale.ROOT);
    }

    public static boolean isDocTypeSupported(Context context, String name)
    {
        return Arrays.asList(SUPPORTED).contains(extension(name));
    }

    public static String getMimeType(String url)
    {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(url));
        return type != null ? type : "application/octet-stream";
    }

    public static String getOpenErrorDescription(Context context, int code)
    {
        return context.getString(IdController.getIntstring("sodk_editor_open_error_desc"), code);
    }

    /** The kind of document an extension is: pdf, doc, xls, ppt, txt or other. */
    private static String kindOf(String ext)
    {
        ext = ext.toLowerCase(Locale.ROOT);
        if (ext.equals("pdf") || ext.equals("txt"))
            return ext;
        if (ext.startsWith("doc") || ext.startsWith("dot"))
            return "doc";
        if (ext.startsWith("xl"))
            return "xls";
        if (ext.startsWith("pp") || ext.startsWith("pot"))
            return "ppt";
        return "other";
    }

    public static int colorForDocType(Context context, String name)
    {
        return colorForDocExt(context, extension(name));
    }

    public static int colorForDocExt(Context context, String ext)
    {
        return ContextCompat.getColor(context, IdController.getIntcolor("sodk_doc_color_" + kindOf(ext)));
    }

    public static int iconForDocType(String name)
    {
        return iconForDocExt(extension(name));
    }

    public static int iconForDocExt(String ext)
    {
        return IdController.getIntdrawable("sodk_editor_icon_" + kindOf(ext));
    }

    /** The state of the document the print handler prints. */
    public static void setFileStateForPrint(String state)
    {
        sFileStateForPrint = state;
    }

    public static Object getPreferencesObject(Context context, String name)
    {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setStringPreference(Object preferences, String key, String value)
    {
        ((SharedPreferences) preferences).edit().putString(key, value).apply();
    }

    public static String getStringPreference(Object preferences, String key, String defaultValue)
    {
        return ((SharedPreferences) preferences).getString(key, defaultValue);
    }
}
