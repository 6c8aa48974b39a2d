// Stand-in for the document engine's render target (com.artifex.solib), a closed library: an
// ARGB bitmap that a page renders into.
package com.artifex.solib;

import android.graphics.Bitmap;

public class SOBitmap
{
    private final Bitmap mBitmap;

    public SOBitmap(int w, int h)
    {
        mBitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
    }

    public Bitmap a()
    {
        return mBitmap;
    }
}
