// Stand-in for the document engine's page-change callback (com.artifex.solib), a closed library.
package com.artifex.solib;

import android.graphics.RectF;

public interface SOPageListener
{
    void update(RectF area);
}
