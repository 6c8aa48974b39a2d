package com.pelveno.viewer.document.pdfreader.base.util.filesystem

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileProperties {
    private const val DUMMY_FILE = ".PDFReaderDummyWriteFile.exfm"

    /**
     * Whether the folder can be written. The app keeps no storage-access grant of its own, so
     * this is the direct write probe.
     */
    fun isWritableNormalOrSaf(folder: File, context: Context): Boolean {
        return folder.isDirectory && isWritable(File(folder, DUMMY_FILE))
    }

    /** Probes by opening the file for appending; a file made by the probe is removed again. */
    fun isWritable(file: File): Boolean {
        val existed = file.exists()
        return try {
            FileOutputStream(file, true).close()
            file.canWrite()
        } catch (e: IOException) {
            false
        } finally {
            if (!existed) file.delete()
        }
    }
}
