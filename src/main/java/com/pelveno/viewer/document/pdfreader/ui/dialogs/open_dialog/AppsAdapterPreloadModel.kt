/*
 * Holds a replaceable, nullable list of strings and the context of the fragment it is built from.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs.open_dialog

import android.content.Context
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

class AppsAdapterPreloadModel(
    fragment: Fragment,
    isDarkMode: Boolean
) {
    @JvmField
    var items: List<String>? = null

    @JvmField
    val mContext: Context = fragment.requireContext()

    init {
        // The built request is not kept
        val requestBuilder: RequestBuilder<*> =
            Glide.with(fragment).asDrawable().fitCenter()
    }

    /**
     * Stores the given list reference as it is, including null.
     */
    fun setItemList(items: List<String>?) {
        this.items = items
    }
}
