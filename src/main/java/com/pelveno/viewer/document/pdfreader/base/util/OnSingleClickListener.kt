/*
 * Drops any click that arrives within 400 ms of the previous one, and passes the rest to
 * onSingleClick.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import android.os.SystemClock
import android.view.View

abstract class OnSingleClickListener : View.OnClickListener {

    private var mLastClickTime: Long = 0
    abstract fun onSingleClick(v: View?)
    override fun onClick(v: View?) {
        val currentTime = SystemClock.uptimeMillis()
        val elapsedTime = currentTime - mLastClickTime
        // Updated even for dropped clicks, so taps at 0, 300 and 600 ms fire only the first.
        mLastClickTime = currentTime
        if (elapsedTime <= MIN_CLICK_INTERVAL)
            return
        onSingleClick(v)
    }

    companion object {
        private const val MIN_CLICK_INTERVAL: Long = 400
    }
}
