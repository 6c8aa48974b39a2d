/*
 * A progress listener for Long values that ignores every update.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import com.pelveno.viewer.document.pdfreader.base.OnProgressUpdate

class DownloadSizeProgress : OnProgressUpdate<Long> {
    override fun onUpdate(current: Long) {
    }
}
