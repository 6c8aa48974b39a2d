/*
 * Wraps loadFailAction in a new lambda, so creating it runs nothing.
 */
package com.pelveno.viewer.pdf_reader.common_ads

internal fun nativeLoadFailAction3(loadFailAction: () -> Unit) = {

    loadFailAction.invoke()
}
