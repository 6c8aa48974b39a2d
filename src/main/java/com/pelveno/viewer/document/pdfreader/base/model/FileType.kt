/*
 * Enumerates document categories, with TYPE_ALL beside the concrete kinds and TYPE_OTHER.
 */
package com.pelveno.viewer.document.pdfreader.base.model

enum class FileType {
    TYPE_WORD,
    TYPE_CERTIFICATE,
    TYPE_CODE,
    TYPE_CONTACT,
    TYPE_EVENTS,
    TYPE_FONT,
    TYPE_PDF,
    TYPE_PPT,
    TYPE_EXCEL,
    TYPE_TEXT,
    TYPE_OTHER,
    TYPE_ALL
}
