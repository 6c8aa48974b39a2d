/*
 * Holds a rectangular selection in integer coordinates, built from two points or copied from a
 * Rect; getters report the top-left corner as start, the bottom-right as end and the bounds as a
 * float RectF.
 */
package com.artifex.solib;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class RectSelectionLimits extends SOSelectionLimits {

    private boolean mActive;
    private Rect mBox = null;

    public RectSelectionLimits(PointF start, PointF end, boolean active) {
        // Casting truncates toward zero, so start (2.7, -1.5) and end (10.2, 8.9) give left 2, top
        // -1, right 10, bottom 8; the points are not reordered.
        mBox = new Rect((int) start.x, (int) start.y, (int) end.x, (int) end.y);
        mActive = active;
    }

    public RectSelectionLimits(Rect box, boolean active) {
        // Copies box so later changes to the caller's Rect leave this selection unchanged.
        mBox = new Rect(box);
        mActive = active;
    }

    // from SOSelectionLimits

    @Override
    public void combineWith(SOSelectionLimits other) {
        // no-op
    }

    @Override
    public RectF getBox() {
        return new RectF(mBox.left, mBox.top, mBox.right, mBox.bottom);
    }

    @Override
    public PointF getEnd() {

        return new PointF(mBox.right, mBox.bottom);
    }

    @Override
    public boolean getHasSelectionEnd() {
        // Each constructor sets mBox, so this follows mActive.
        return (mActive && mBox != null);
    }

    @Override
    public boolean getHasSelectionStart() {
        return (mActive && mBox != null);
    }

    @Override
    public boolean getIsActive() {
        return mActive;
    }

    @Override
    public boolean getIsCaret() {
        // Never a caret, even for a zero-size box.
        return false;
    }

    @Override
    public PointF getStart() {
        return new PointF(mBox.left, mBox.top);
    }

    @Override
    public void finalize() throws Throwable
    {
    }

}
