/*
 * Pairs each file-type constant with a lowercase string, for example TYPE_PPT with "ppt".
 */
package com.pelveno.viewer.document.pdfreader.base.model

enum class TrackingFileTypeName(val value: String) {
    TYPE_PDF("pdf"),
    TYPE_WORD("word"),
    TYPE_EXCEL("excel"),
    TYPE_PPT("ppt"),
    TYPE_TXT("txt"),
    TYPE_OTHER("other")
}
