/*
 * Describes one entry: id, type, label, icon and an optional action callback.
 */
package com.pelveno.viewer.document.pdfreader.base.model

data class MoreAppDto(
    var id: Int = 0,
    var type: ActionMoreType,
    var label: String = "",
    var icon: Int,
    var action: (() -> Unit)? = null,
)
