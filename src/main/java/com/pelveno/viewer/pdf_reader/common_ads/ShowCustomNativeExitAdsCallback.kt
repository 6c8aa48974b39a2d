/*
 * A shared no-op callback: invoking it does nothing.
 */
package com.pelveno.viewer.pdf_reader.common_ads

object ShowCustomNativeExitAdsCallback : () -> Unit {
    override fun invoke() {

    }
}
