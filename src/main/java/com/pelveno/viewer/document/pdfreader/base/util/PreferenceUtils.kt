/*
 * Keeps one flag in a preferences file of its own. isFirstStart reads true until setFirstStart
 * writes false, and no code here sets it back.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import android.content.Context

/** The first-run flag of the policy screen. */
object PreferenceUtils {
    private const val PREFERENCES_NAME = "pdf_reader_first_start"
    private const val KEY_FIRST_START = "KEY_FIRST_START"

    fun isFirstStart(context: Context): Boolean {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_FIRST_START, true)
    }

    fun setFirstStart(context: Context) {
        // apply saves in the background, but a following isFirstStart already reads false.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_FIRST_START, false).apply()
    }
}
