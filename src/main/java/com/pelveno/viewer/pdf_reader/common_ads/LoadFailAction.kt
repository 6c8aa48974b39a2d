/*
 * Hides an ad container after a failed load, then hides its shimmer placeholder later on the main
 * dispatcher, and runs the optional fail callback; a null container skips both hides.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.view.View
import android.view.ViewGroup
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelveno.viewer.document.pdfreader.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoadFailAction (
    private val viewGroup: ViewGroup?,
    private val callbackFail: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        viewGroup?.visibility = View.GONE
        GlobalScope.launch(Dispatchers.Main) {
            val shimmerLayout = viewGroup?.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
            shimmerLayout?.visibility = View.GONE
        }
        // Runs without waiting for the launched shimmer hide.
        callbackFail?.invoke()
    }
}
