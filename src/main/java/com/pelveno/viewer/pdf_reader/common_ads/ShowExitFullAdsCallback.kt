/*
 * Runs the optional done callback when invoked; null does nothing.
 */
package com.pelveno.viewer.pdf_reader.common_ads

class ShowExitFullAdsCallback (
    private val callbackDone: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callbackDone?.invoke()
    }
}
