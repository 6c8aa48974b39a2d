/*
 * Names the per-file and viewing options as plain enum constants, with no data.
 */
package com.pelveno.viewer.document.pdfreader.base.model

enum class FileOptionType {
    FAVORITE,
    UN_FAVORITE,
    RENAME,
    CREATE_SHORTCUT,
    SHARE,
    FILE_INFO,
    DELETE,
    GO_PAGE,
    DARK_MODE,
    HORIZONTAL_VIEW,
    PRINT
}
