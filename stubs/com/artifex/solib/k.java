// Stand-in for the document engine's library entry point (com.artifex.solib), a closed library:
// the shared ConfigOptions and a library handle per document.
package com.artifex.solib;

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
}
