/*
 * Starts the shimmer animation of the container found by id inside the receiver. A null receiver
 * or a missing container does nothing.
 */
package com.pelveno.viewer.pdf_reader.common_ads

import android.view.ViewGroup
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelveno.viewer.document.pdfreader.R

internal suspend fun ViewGroup?.startShimmer() {
    val bannerShimmerView = this?.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)

    bannerShimmerView?.startShimmer()
}
