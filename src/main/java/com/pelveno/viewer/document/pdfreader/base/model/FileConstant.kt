package com.pelveno.viewer.document.pdfreader.base.model

import com.pelveno.viewer.document.pdfreader.R
import java.util.Locale

/**
 * Maps a path to a FileType ordinal by its extension. Callers use both FileConstant.instance and
 * FileConstant.getInstance().
 */
class FileConstant private constructor() {

    /** A FileType ordinal; TYPE_OTHER for an extension that no list below names. */
    fun getTypeOfFile(path: String): Int {
        val extension = path.substringAfterLast('/').substringAfterLast('.', "").lowercase(Locale.ROOT)
        val type = when (extension) {
            "pdf" -> FileType.TYPE_PDF
            "doc", "docx" -> FileType.TYPE_WORD
            "xls", "xlsx" -> FileType.TYPE_EXCEL
            "ppt", "pptx" -> FileType.TYPE_PPT
            in TEXT_EXTENSIONS -> FileType.TYPE_TEXT
            else -> FileType.TYPE_OTHER
        }
        return type.ordinal
    }

    /** The drawable shown for a type; one plain icon serves every type. */
    fun loadMimeIcon(fileType: Int): Int {
        return R.drawable.ic_other
    }

    fun mapFileType(fileType: Int): String {
        return when (fileType) {
            FileType.TYPE_PDF.ordinal -> "PDF"
            FileType.TYPE_WORD.ordinal -> "Word"
            FileType.TYPE_EXCEL.ordinal -> "Excel"
            FileType.TYPE_PPT.ordinal -> "PowerPoint"
            FileType.TYPE_TEXT.ordinal -> "Text"
            else -> "Other"
        }
    }

    companion object {
        /** The other document extensions that the MediaStore scan of LoadFilesList asks for. */
        private val TEXT_EXTENSIONS = setOf(
            "txt", "rtf", "odt", "html", "xml", "def", "in", "rc", "list", "log", "pl", "prop",
            "properties", "msg", "pages", "wpd", "wps", "xps", "xhtml", "epub", "js", "json", "md"
        )

        @JvmField
        val instance = FileConstant()

        @JvmStatic
        fun getInstance(): FileConstant = instance
    }
}
