/*
 * Header data whose type is a HeaderType ordinal, which defaults to TYPE_ICON_PATH.
 */
package com.pelveno.viewer.document.pdfreader.base.model

data class HeaderDto(
    var title: String = "",
    var icon: Int = 0,
    val path: String = "",
    var type: Int = HeaderType.TYPE_ICON_PATH.ordinal,
)
