package com.pelveno.viewer.document.pdfreader.base.util

import android.webkit.MimeTypeMap
import java.util.Locale

object MimeTypes {
    /** The mime type of the path's extension, or the any-type pattern when it is unknown. */
    fun getMimeType(path: String): String {
        val extension = path.substringAfterLast('/').substringAfterLast('.', "").lowercase(Locale.ROOT)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
    }
}
