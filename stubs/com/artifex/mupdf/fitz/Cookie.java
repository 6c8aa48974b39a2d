// Stand-in for the document engine's render cookie (com.artifex.mupdf.fitz.Cookie), a closed native
// library that no registry serves: a flag a running render checks to stop early.
package com.artifex.mupdf.fitz;

public class Cookie
{
    private volatile boolean mAborted;

    public void abort()
    {
        mAborted = true;
    }

    public boolean aborted()
    {
        return mAborted;
    }
}
