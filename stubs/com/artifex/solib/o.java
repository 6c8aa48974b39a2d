// Stand-in for the document engine's render-done callback (com.artifex.solib), a closed library.
package com.artifex.solib;

public interface o
{
    /** Called once a render into an SOBitmap has finished; 0 means success. */
    void a(int result);
}
