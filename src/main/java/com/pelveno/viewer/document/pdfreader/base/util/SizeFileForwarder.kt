/*
 * Wraps a string callback as a Function1 that forwards each file size string as is.
 */
package com.pelveno.viewer.document.pdfreader.base.util

class SizeFileForwarder(private val callback: (String) -> Unit) : Function1<String, Unit> {
    override fun invoke(fileSize: String) {
        callback(fileSize)
    }
}
