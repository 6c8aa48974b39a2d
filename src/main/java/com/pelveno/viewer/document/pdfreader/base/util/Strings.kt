/*
 * Holds shared constants for the file viewer: file extensions, MIME types, labels, marker file
 * names, a colour, a digit regex and a file-name pattern. All of them are reached through the
 * companion object, without an instance.
 */
package com.pelveno.viewer.document.pdfreader.base.util

@Suppress("unused")
class Strings {
    companion object {
        const val UNKNOWN: String = "unknown"
        const val EMPTY : String = ""
        const val EMPTY_ZERO : String = "00.00"

        const val SLASH = "/"
        const val ROOT_PATH = "/*/"
        const val PERCENT : String="%"
        /**
         * The escape is the degree sign, which gives a Celsius suffix.
         */
        const val PER_C : String="\u00b0C"
        const val DOT : String="."
        const val txt = "txt"
        const val mp4 = "mp4"
        const val mkv = "mkv"
        const val _3gp = "3gp"
        const val webm = "webm"
        const val mp3 = "mp3"
        const val wav = "wav"
        const val ogg = "ogg"
        const val m4a = "m4a"
        const val aac = "aac"
        const val flac = "flac"
        const val amr = "amr"
        const val html = "html"
        const val xml = "xml"
        const val js = "js"
        const val css = "css"
        const val dat = "dat"
        /**
         * Unlike the extension constants around it, this and zip hold a display label rather than
         * an extension.
         */
        const val apk = "Apk Files"
        const val vcf = "Vcf Files"
        const val xlsx = "xlsx"
        const val pdf = "pdf"
        const val jpg = "jpg"
        const val jpeg = "jpeg"
        const val png = "png"
        const val gif = "gif"
        const val bmp = "bmp"
        const val doc = "doc"
        const val docx = "docx"

        const val TXT_IMAGE = "image"
        const val TXT_VIDEO = "video"
        const val TXT_CONTENT = "content://"

        /**
         * The leading dot makes these names hidden in Unix-style file listings.
         */
        const val DUMMY_FILE = ".PDFReaderDummyFile.exfm"
        const val DUMMY_FILE_WRITE= ".PDFReaderDummyWriteFile.exfm"

        const val TXT_LAUNCHER = "launcher"
        const val TXT_DEVICE = "device"

        const val ALL_MIME_TYPES = "*/*"
        const val IMAGE_MIME_TYPE = "image/jpeg"
        const val VIDEO_MIME_TYPE = "video/mp4"
        const val AUDIO_MIME_TYPE = "audio/mp3"
        /**
         * This has the same value as ALL_MIME_TYPES and matches any MIME type.
         */
        const val DEFAULT_TYPE = "*/*"

        const val COLOR_HTML_RED = "#FF4848"

        const val ABOUT_BLANK = "about_blank"

        const val cache = "cache"
        const val nomedia = "nomedia"
        const val emptyshow = "emptyshow"

        /**
         * Each match is a single digit, so "copy12" gives two matches, "1" and "2".
         */
        val REGEX_GET_RENAME_NUMBER : Regex = Regex("([0-9])")

        const val COPY_PATH = "_copy_path_"
        const val COPY_NAME = "_copy."
        const val DOT_ZIP = ".zip"
        const val zip = "Zip Files"
        /**
         * As a regex, this matches runs of the characters | ? * < " : > + [ ] / and '; a backslash
         * is not in the set.
         */
        const val VALID_FILE_NAME = "[|\\?*<\\\":>+\\[\\]\\/']+"

        //EX_RECYCLE_BIN_FOLDER
        const val EX_RECYCLE_BIN_FOLDER = ".pdfRecycleBinFolder"
        const val EX_RECYCLE_BIN_TAG = "PDF_RECYCLE_BIN_TAG"

    }
}
