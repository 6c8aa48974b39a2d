/*
 * Keeps a weak reference to the most recently created or started activity using the activity
 * lifecycle callbacks, and forwards every activity pause and resume to Adjust. One instance is
 * created lazily and shared through the companion object. mApplication must be assigned before
 * context() is called. A standalone helper capitalizes the first letter of each
 * whitespace-separated word.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.adjust.sdk.Adjust
import java.lang.ref.WeakReference

class MyAdsApp : Application.ActivityLifecycleCallbacks {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so context()
     * fails until it is set.
     */
    lateinit var mApplication: Application
    /**
     * Set on create and start, cleared when that activity stops or is destroyed, so readers must
     * handle null.
     */
    var mCurrentActivity: WeakReference<Activity?>? = null
    var mDeviceModel: String = "unknown"

    /**
     * Null or empty input is returned unchanged. Otherwise the first letter at the start or after
     * any whitespace is uppercased; non-letters in between keep the flag set, so "hi  (x)" becomes
     * "Hi  (X)".
     */
    fun capitalize(s: String?): String? {
        if (TextUtils.isEmpty(s)) {
            return s
        }
        val arr = s!!.toCharArray()
        var capitalizeNext = true

        val phrase = StringBuilder()
        try {
            for (c in arr) {
                // Whitespace re-arms capitalization, and only a letter clears it.
                if (capitalizeNext && Character.isLetter(c)) {
                    phrase.append(Character.toUpperCase(c))
                    capitalizeNext = false
                    continue
                } else if (Character.isWhitespace(c)) {
                    capitalizeNext = true
                }
                phrase.append(c)
            }
        } catch (ex: Exception) {
        }
        return phrase.toString()
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        mCurrentActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a late destroy of an older activity from clearing a newer one
        // already recorded.
        if (mCurrentActivity?.get() === activity) mCurrentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
        // Every activity's pause and resume becomes an Adjust pause and resume, so Adjust follows
        // whichever activity is in front.
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        mCurrentActivity = WeakReference(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (mCurrentActivity?.get() === activity) mCurrentActivity = null
    }

    companion object {
        private var mInstance: MyAdsApp? = null

        /**
         * Synchronized so that concurrent first calls still create only one instance.
         */
        @Synchronized
        fun getInstance(): MyAdsApp {
            if (mInstance == null) mInstance = MyAdsApp()
            return mInstance!!
        }

        val instance: MyAdsApp
            @JvmName("instance") get() = getInstance()

        fun context(): Context = getInstance().mApplication.applicationContext
    }
}
