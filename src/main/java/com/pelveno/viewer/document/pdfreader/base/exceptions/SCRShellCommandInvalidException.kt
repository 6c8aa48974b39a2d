/*
 * Exception for an invalid shell command whose message is always null.
 */
package com.pelveno.viewer.document.pdfreader.base.exceptions

class SCRShellCommandInvalidException : Exception() {
    override val message: String?
        get() = null
}
