/*
 * Wraps a fail action so that invoking this object simply runs it.
 */
package com.pelveno.viewer.pdf_reader.common_ads

class LoadFailActionCallback(
    private val loadFailAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        loadFailAction.invoke()
    }
}
