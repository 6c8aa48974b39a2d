/*
 * A singleton () -> Unit whose invoke does nothing.
 */
package com.pelveno.viewer.pdf_reader.common_ads

object NoOpAction4 : () -> Unit {
    override fun invoke() {

    }
}
