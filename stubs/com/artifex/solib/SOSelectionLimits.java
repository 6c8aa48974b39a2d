// Stand-in for the document engine's selection bounds type (com.artifex.solib), a closed library.
package com.artifex.solib;

import android.graphics.PointF;
import android.graphics.RectF;

public abstract class SOSelectionLimits
{
    public abstract void combineWith(SOSelectionLimits other);

    public abstract RectF getBox();

    public abstract PointF getEnd();

    public abstract boolean getHasSelectionEnd();

    public abstract boolean getHasSelectionStart();

    public abstract boolean getIsActive();

    public abstract boolean getIsCaret();

    public abstract PointF getStart();

    @Override
    public void finalize() throws Throwable
    {
    }
}
