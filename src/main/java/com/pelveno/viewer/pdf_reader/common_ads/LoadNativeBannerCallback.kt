/*
 * Runs an optional callback when invoked; a null callback does nothing.
 */
package com.pelveno.viewer.pdf_reader.common_ads

class LoadNativeBannerCallback(
    private val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
