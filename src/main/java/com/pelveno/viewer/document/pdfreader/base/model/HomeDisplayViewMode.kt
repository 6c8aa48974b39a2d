/*
 * Three display modes: documents, recent or favorite.
 */
package com.pelveno.viewer.document.pdfreader.base.model

enum class HomeDisplayViewMode {
    MODE_DOCUMENT, MODE_RECENT, MODE_FAVORITE
}
