/*
 * Returns a lambda that does nothing until invoked, then hides viewGroup and runs callbackFail,
 * skipping either if null.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.view.View
import android.view.ViewGroup

internal fun bannerFailAction(viewGroup: ViewGroup?, callbackFail: (() -> Unit)?): () -> Unit = {
    viewGroup?.visibility = View.GONE
    callbackFail?.invoke()
}
