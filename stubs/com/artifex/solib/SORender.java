// Stand-in for the document engine's render handle (com.artifex.solib), a closed library. The
// native handle is kept only as a number; subclasses such as CookieRender do the aborting.
package com.artifex.solib;

public class SORender
{
    protected long mHandle;

    public SORender(long handle)
    {
        mHandle = handle;
    }

    public void abort()
    {
    }

    public void destroy()
    {
        mHandle = 0;
    }

    @Override
    public void finalize() throws Throwable
    {
    }
}
