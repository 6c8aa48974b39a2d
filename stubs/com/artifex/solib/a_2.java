// Stand-in for the document engine's file helpers (com.artifex.solib.a_2), a closed library: file
// names, copies and deletes, the app's own documents folder, and the bundled templates (assets
// copied out to a templates folder before they are opened).
package com.artifex.solib;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class a_2
{
    /** The extension of name, without the dot; "" when it has none. */
    public static String h(String name)
    {
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot < name.lastIndexOf('/'))
            return "";
        return name.substring(dot + 1);
    }

    public static boolean c(String path)
    {
        return path != null && new File(path).exists();
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void f(String path)
    {
        delete(new File(path));
    }

    private static void delete(File file)
    {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                delete(child);
        file.delete();
    }

    public static boolean a(String src, String dst, boolean overwrite)
    {
        File to = new File(dst);
        if (to.exists() && !overwrite)
            return false;
        try (InputStream in = new FileInputStream(src)) {
            // a file copied onto itself would be emptied
            if (new File(src).getCanonicalPath().equals(to.getCanonicalPath()))
                return false;
            return copy(in, to);
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies src to dst, replacing it. */
    public static boolean a(String src, String dst)
    {
        return a(src, dst, true);
    }

    /** The size of the file in bytes. */
    public static long a(String path)
    {
        return new File(path).length();
    }

    private static boolean copy(InputStream in, File to) throws IOException
    {
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
        }
        return true;
    }

    /** The app's own documents folder. */
    public static File b(Context context)
    {
        return new File(context.getFilesDir(), "Documents");
    }

    /** The folder that templates are copied to before they open. */
    public static String c(Context context)
    {
        return new File(context.getFilesDir(), "templates").getAbsolutePath();
    }

    /**
     * A path to open for name: the file itself when it exists, else a fresh copy of the bundled
     * asset of that name in the templates folder; null when there is neither.
     */
    public static String b(Context context, String name)
    {
        if (c(name))
            return name;
        File to = new File(c(context), new File(name).getName());
        to.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(name)) {
            copy(in, to);
            return to.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** Whether shared storage can be browsed. */
    public static boolean d(Context context)
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Office lock and temporary files, which are not listed. */
    public static boolean j(String name)
    {
        return name.startsWith("~$") || name.toLowerCase().endsWith(".tmp");
    }

    /** Makes the app's documents and templates folders. */
    public static void a(Context context)
    {
        b(context).mkdirs();
        new File(c(context)).mkdirs();
    }
}
