/*
 * Exception type carrying the fixed message "Can't get stream".
 */
package com.pelveno.viewer.document.pdfreader.base.exceptions

class SCRStreamNotFoundException : Exception("Can't get stream")
