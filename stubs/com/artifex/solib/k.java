// Stand-in for the document engine's library entry point (com.artifex.solib), a closed library:
// the shared ConfigOptions and a library handle per document.
package com.artifex.solib;

import android.content.res.Configuration;

import android.app.Activity;

public class k
{
    private static ConfigOptions sConfigOptions;

    private k()
    {
    }

    public static synchronized ConfigOptions c()
    {
        if (sConfigOptions == null)
            sConfigOptions = new ConfigOptions();
        return sConfigOptions;
    }

    /** The library that opens the document at path; this stand-in has one for every type. */
    public static k a(Activity activity, String path)
    {
        return new k();
    }

    /** Opens the document at path (read in full; see SODoc). */
    public SODoc openDocument(String path) throws java.io.IOException
    {
        return new SODoc(path);
    }

    /** A render target of w by h pixels for a page of the document at path. */
    public static SOBitmap a(String path, int w, int h)
    {
        return new SOBitmap(w, h);
    }

    /** Whether pages are drawn for a dark theme, as the activity's night mode says. */
    public static boolean c(Activity activity)
    {
        int mode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
