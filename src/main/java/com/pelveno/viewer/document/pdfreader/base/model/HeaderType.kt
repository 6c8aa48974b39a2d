/*
 * Header kinds. HeaderDto stores one as an ordinal, so reordering these constants changes what
 * stored values mean.
 */
package com.pelveno.viewer.document.pdfreader.base.model

enum class HeaderType {
    TYPE_TXT,
    TYPE_ICON,
    TYPE_ICON_PATH,
}
